/*
 * Each call rewinds first, so repeated reads see the same data from its beginning.
 */
package input;

/** The fetched data a decode path reads, from its start. */
public interface DataInput {
    Object rewindAndGet();
}
