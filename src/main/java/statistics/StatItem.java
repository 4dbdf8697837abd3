/*
 * A mutable holder for one entry's text; it starts empty rather than null, so an untouched field
 * binds as blank.
 */
package statistics;

/** One statistics entry: the text typed into its field. */
public final class StatItem {
    public String value = "";
}
