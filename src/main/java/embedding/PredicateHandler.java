/*
 * Adapts a one-argument Kotlin function to a Predicate proxy. It also supplies objectMethod, the
 * shared answer to Object methods used by all three handlers in this package. invoke matches by
 * method name and argument count only, so any one-argument method named test reaches the function.
 */
package embedding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Backs a java.util.function.Predicate proxy: test(value) casts the value to the class and returns
 * the function's answer for it.
 */
public final class PredicateHandler implements InvocationHandler {
  public final KClass clazz;
  public final Function1 predicate;

  public PredicateHandler(KClass clazz, Function1 predicate) {
    this.clazz = clazz;
    this.predicate = predicate;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (method.getName().equals("test") && args != null && args.length == 1) {
      return predicate.invoke(JvmClassMappingKt.getJavaClass(clazz).cast(args[0]));
    }
    return objectMethod(proxy, method, args, predicate);
  }

  /** equals is identity, hashCode and toString are the function's; any other method is refused. */
  static Object objectMethod(Object proxy, Method method, Object[] args, Object function) {
    // Reflection passes a null args array for no-argument methods, so null counts as zero here.
    int count = args == null ? 0 : args.length;
    if (method.getName().equals("equals") && count == 1) {
      // Two proxies are equal only when they are the same object, even when they wrap the same
      // function; equals(null) gives false.
      return proxy == args[0];
    }
    if (method.getName().equals("hashCode") && count == 0) {
      // The hash comes from the function, so two distinct proxies over one function share a hash
      // while being unequal, which the equals/hashCode contract allows.
      return function.hashCode();
    }
    if (method.getName().equals("toString") && count == 0) {
      return function.toString();
    }
    // Any other method ends here, including Predicate default methods such as and or negate,
    // because a proxy routes those to the handler too.
    throw new UnsupportedOperationException("Unexpected method call object:" + proxy + ", method: " + method);
  }
}
