/*
 * FinishBehaviors produces only NEVER, ALWAYS and ADJACENT, for the values 0, 1 and 2.
 */
package embedding;

/** Finish behaviours of a split, and the layout directions its attributes name. */
public enum SplitFinishBehavior {
    NEVER, ALWAYS, ADJACENT, LOCALE, LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
}
