/*
 * Turns Kotlin functions into objects of java.util.function interfaces looked up by name through
 * one class loader, so the types match what code from that loader expects. buildPredicate and
 * buildPairPredicate return the proxy itself. setSplitInfoCallback builds a Consumer proxy and
 * passes it by reflection to a builder's setSplitInfoCallback method. predicateClassOrNull lets a
 * caller check first whether the loader can supply Predicate at all.
 */
package embedding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds dynamic proxies for Consumer and Predicate, with each interface loaded through the given
 * class loader.
 */
public final class ProxyAdapter {
  /**
   * Every interface lookup and every proxy creation uses this loader, so it must be able to see
   * java.util.function.
   */
  public final ClassLoader loader;

  public ProxyAdapter(ClassLoader loader) {
    this.loader = loader;
  }

  /**
   * Failures from the lookup, the class loading or the call are rethrown as caught, with checked
   * ones included; an exception thrown by the builder's method itself arrives wrapped in
   * InvocationTargetException.
   */
  public void setSplitInfoCallback(
      Object builderObject,
      KClass clazz,
      Function1 consumer
  ) {
    try {
      Class<?> builderClass = builderObject.getClass();
      // The parameter type must be the exact Consumer class the builder sees, so it is loaded
      // through the same loader.
      Method method = builderClass.getMethod(
          "setSplitInfoCallback",
          new Class[]{loader.loadClass("java.util.function.Consumer")}
      );
      ConsumerHandler handler = new ConsumerHandler(clazz, consumer);
      // Same loader and same name as the getMethod lookup, so the proxy implements the parameter
      // type that lookup found.
      Object callbackProxy = Proxy.newProxyInstance(
          loader,
          new Class[]{loader.loadClass("java.util.function.Consumer")},
          handler
      );
      // A builder without this method or with a failing call ends up in the catch below.
      method.invoke(builderObject, new Object[]{callbackProxy});
    } catch (Throwable thrown) {
      // rethrow always throws. The throw keyword only satisfies the compiler.
      throw rethrow(thrown);
    }
  }

  /**
   * Throws ClassNotFoundException when the loader has no Predicate; the result is typed Object
   * because the interface is only known at run time.
   */
  public Object buildPairPredicate(
      KClass firstClass,
      KClass secondClass,
      Function2 predicate
  ) throws ClassNotFoundException {
    PairPredicateHandler handler = new PairPredicateHandler(
        firstClass,
        secondClass,
        predicate
    );
    return Proxy.newProxyInstance(
        loader,
        new Class[]{loader.loadClass("java.util.function.Predicate")},
        handler
    );
  }

  /**
   * Works like buildPairPredicate but for a one-argument function, so test hands the value itself
   * to the function.
   */
  public Object buildPredicate(
      KClass clazz,
      Function1 predicate
  ) throws ClassNotFoundException {
    PredicateHandler handler = new PredicateHandler(
        clazz,
        predicate
    );
    return Proxy.newProxyInstance(
        loader,
        new Class[]{loader.loadClass("java.util.function.Predicate")},
        handler
    );
  }

  /**
   * Returns null instead of throwing when the loader cannot find Predicate.
   */
  public Class<?> predicateClassOrNull() {
    Class<?> cls;
    try {
      cls = loader.loadClass("java.util.function.Predicate");
      // This check fails at once if loadClass ever gave null; only ClassNotFoundException turns
      // into a null result.
      Intrinsics.checkNotNullExpressionValue(cls, "loader.loadClass(\"java.util.function.Predicate\")");
    } catch (ClassNotFoundException exception) {
      cls = null;
    }
    return cls;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so this cast does nothing at run time and the original throwable, checked or
    // not, leaves unchanged; the declared RuntimeException is never actually returned.
    throw (T) thrown;
  }
}
