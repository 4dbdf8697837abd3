package O0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import P0.c_2;
import P0.g_2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds dynamic proxies for Consumer and Predicate, with each interface loaded through the given
 * class loader.
 */
public final class b_2 {
  public final ClassLoader a;

  public b_2(ClassLoader classLoader) {
    this.a = classLoader;
  }

  public void a(
      Object builderObject,
      KClass onStart,
      Function1 onComplete
  ) {
    try {
      Class<?> builderClass = builderObject.getClass();
      // The parameter type must be the exact Consumer class the builder sees, so it is loaded
      // through the same loader.
      Method method = builderClass.getMethod(
          "setSplitInfoCallback",
          new Class[]{a.loadClass(("java.util.function.Consumer"))}
      );
      c_2 handler = new c_2(onStart, onComplete);
      Object callbackProxy = Proxy.newProxyInstance(
          a,
          new Class[]{a.loadClass("java.util.function.Consumer")},
          handler
      );
      // A builder without this method or with a failing call ends up in the catch below.
      method.invoke(builderObject, new Object[]{callbackProxy});
    } catch (Throwable thrown) {
      // rethrow always throws. The throw keyword only satisfies the compiler.
      throw rethrow(thrown);
    }
  }

  public Object b(
      KClass onProgress,
      KClass shouldContinue,
      Function2 getExecutor
  ) throws ClassNotFoundException {
    g_2 predicateHandler = new g_2(
        onProgress,
        shouldContinue,
        getExecutor
    );
    return Proxy.newProxyInstance(
        a,
        new Class[]{a.loadClass(("java.util.function.Predicate"))},
        predicateHandler
    );
  }

  public Object c(
      KClass executeAsync,
      Function1 setResult
  ) throws ClassNotFoundException {
    P0.h_2 redactPredicateHandler = new P0.h_2(
        executeAsync,
        setResult
    );
    return Proxy.newProxyInstance(
        a,
        new Class[]{a.loadClass(("java.util.function.Predicate"))},
        redactPredicateHandler
    );
  }

  /**
   * Returns null instead of throwing when the loader cannot find Predicate.
   */
  public Class<?> d() {
    Class<?> cls;
    try {
      cls = a.loadClass(("java.util.function.Predicate"));
      Intrinsics.checkNotNullExpressionValue(cls, "loader.loadClass(\"java.util.function.Predicate\")");
    } catch (ClassNotFoundException exception) {
      cls = null;
    }
    return cls;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
