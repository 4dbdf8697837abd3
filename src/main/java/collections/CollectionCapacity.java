/*
 * Sizes a hash collection so the entries fit: 2 gives 3, 9 gives 12.
 */
package collections;

/** Initial capacity of a hash collection that will hold the given number of entries. */
public final class CollectionCapacity {
    public static int forSize(int size) {
        return size < 3 ? size + 1 : size + size / 3;
    }
}
