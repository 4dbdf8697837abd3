package collection;

import java.util.LinkedHashSet;

/** The set of registered rules, kept in registration order. */
public final class ObservableSet<E> extends LinkedHashSet<E> {
}
