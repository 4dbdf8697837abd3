/*
 * Checks ProxyAdapter, which wraps Kotlin function objects in java.util.function proxies. The
 * proxies checked are a Consumer installed through a builder's setSplitInfoCallback, a
 * one-argument Predicate, and a Predicate that unpacks a Kotlin Pair into a two-argument function.
 * Calls on the proxies are expected to reach the function, and hashCode and toString to answer as
 * the function does.
 */
package embedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;

public class ProxiesTest {
  private final ProxyAdapter adapter = new ProxyAdapter(getClass().getClassLoader());

  /** A builder in the shape the consumer adapter is given. */
  public static final class Builder {
    Consumer<Object> callback;

    public void setSplitInfoCallback(Consumer<Object> callback) {
      this.callback = callback;
    }
  }

  @Test
  public void consumerProxyForwardsAcceptToTheFunction() {
    List<Object> received = new ArrayList<>();
    Builder builder = new Builder();
    Function1<Object, Object> function = value -> received.add(value);
    // The adapter installs the callback on the builder, and the accept call below shows that it
    // forwards its argument to function unchanged.
    adapter.setSplitInfoCallback(builder, Reflection.getOrCreateKotlinClass(List.class), function);
    builder.callback.accept(List.of("split"));
    assertEquals(List.of(List.of("split")), received);
    // The proxy answers hashCode with the function's own hash and is equal to itself.
    assertEquals(function.hashCode(), builder.callback.hashCode());
    assertTrue(builder.callback.equals(builder.callback));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void predicateProxiesForwardTestToTheFunction() throws Exception {
    Function1<Object, Object> isLong = value -> ((String) value).length() > 3;
    Predicate<Object> single = (Predicate<Object>) adapter.buildPredicate(Reflection.getOrCreateKotlinClass(String.class), isLong);
    assertTrue(single.test("long"));
    assertFalse(single.test("abc"));
    assertEquals(isLong.toString(), single.toString());

    Function2<Object, Object, Object> sameLength = (a, b) -> ((String) a).length() == ((Integer) b);
    Predicate<Object> pair = (Predicate<Object>) adapter.buildPairPredicate(Reflection.getOrCreateKotlinClass(String.class),
        Reflection.getOrCreateKotlinClass(Integer.class), sameLength);
    // The Pair's first and second values become the function's two arguments. "ab" has length 2,
    // so 2 matches and 3 does not.
    assertTrue(pair.test(new Pair<>("ab", 2)));
    assertFalse(pair.test(new Pair<>("ab", 3)));
    assertNotEquals(single, pair);
    // With java.util.function.Predicate loadable, the adapter reports that class rather than null.
    assertEquals(Predicate.class, adapter.predicateClassOrNull());
  }
}
