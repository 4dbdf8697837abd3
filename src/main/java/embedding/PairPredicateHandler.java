/*
 * Adapts a two-argument Kotlin function to a one-argument Predicate proxy whose argument is a
 * kotlin Pair. test unpacks the pair, casts first and second to their own classes and returns the
 * function's result as the answer. Other calls go to PredicateHandler.objectMethod.
 */
package embedding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

/**
 * Backs a java.util.function.Predicate proxy over pairs: test(pair) casts the pair's two values to
 * the two classes and returns the function's answer for them.
 */
public final class PairPredicateHandler implements InvocationHandler {
  public final KClass firstClass;
  public final KClass secondClass;
  public final Function2 predicate;

  public PairPredicateHandler(KClass firstClass, KClass secondClass, Function2 predicate) {
    this.firstClass = firstClass;
    this.secondClass = secondClass;
    this.predicate = predicate;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (method.getName().equals("test") && args != null && args.length == 1) {
      // The argument must be a Pair; anything else fails here with ClassCastException before the
      // function runs, and a null argument passes this cast but fails on getFirst.
      Pair pair = (Pair) args[0];
      return predicate.invoke(JvmClassMappingKt.getJavaClass(firstClass).cast(pair.getFirst()),
          JvmClassMappingKt.getJavaClass(secondClass).cast(pair.getSecond()));
    }
    return PredicateHandler.objectMethod(proxy, method, args, predicate);
  }
}
