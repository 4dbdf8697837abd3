/*
 * Lets a Kotlin one-argument function be called through a Consumer proxy. invoke routes accept
 * with exactly one argument to the function after a checked cast and returns null, since accept is
 * void. Every other call goes to PredicateHandler.objectMethod.
 */
package embedding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Backs a java.util.function.Consumer proxy: accept(value) casts the value to the class and hands
 * it to the function; equals, hashCode and toString answer for the proxy itself.
 */
public final class ConsumerHandler implements InvocationHandler {
  public final KClass clazz;
  public final Function1 consumer;

  public ConsumerHandler(KClass clazz, Function1 consumer) {
    this.clazz = clazz;
    this.consumer = consumer;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (method.getName().equals("accept") && args != null && args.length == 1) {
      // The cast throws ClassCastException when the value is not of clazz's Java class, so the
      // function never sees a wrong type.
      consumer.invoke(JvmClassMappingKt.getJavaClass(clazz).cast(args[0]));
      return null;
    }
    return PredicateHandler.objectMethod(proxy, method, args, consumer);
  }
}
