/*
 * Holds up to three classes as one map key, so a lookup on a pair or triple of classes can use one
 * object. equals and hashCode both cover all three fields, so equal keys always hash alike.
 */
package key;

import java.util.Objects;

/** Up to three classes looked up together. */
public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        // third may be null here, because Objects.equals counts two nulls as equal.
        return first.equals(other.first) && second.equals(other.second) && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
