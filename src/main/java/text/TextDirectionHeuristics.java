package text;

/**
 * Heuristics for the direction of text
 */
public abstract class TextDirectionHeuristics {

  /**
   * Always decides that the direction of the text is Left To Right
   */
  public static final TextDirectionHeuristicImpl ltr =
            new TextDirectionHeuristicImpl((FirstStrong)
                    null, false);

  /**
   * Always decides that the direction of the text is Right To Left
   */
  public static final TextDirectionHeuristicImpl rtl =
          new TextDirectionHeuristicImpl((FirstStrong) null, true);

  /**
   * Decides the direction from the first strong directional character in the text. Defaults to
   * left-to-right if no strong direction occurs.
   */
  public static final TextDirectionHeuristicImpl localeLtr =
          new TextDirectionHeuristicImpl(FirstStrong.INSTANCE, false);

  /**
   * Decides the direction from the first strong directional character in the text. Defaults to
   * right-to-left if no strong direction occurs.
   */
  public static final TextDirectionHeuristicImpl localeRtl =
          new TextDirectionHeuristicImpl(FirstStrong.INSTANCE, true);

}
