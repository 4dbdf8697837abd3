/*
 * Builds text that displays correctly next to other text of either direction. unicodeWrap finds
 * the text's overall direction with TextDirectionHeuristics.localeLtr. It adds an LRM or RLM mark
 * where the start or end of the text would run into the surrounding context, and wraps text whose
 * direction differs from the context in an embedding. getEntryDirection and getExitDirection
 * supply the start and end directions by scanning forward and backward with a
 * DirectionalityEstimator while tracking embedding depth. A formatter's only state is the context
 * direction set at construction.
 */
package text;

import android.text.SpannableStringBuilder;

/**
 * Wraps text in Unicode directional marks and embeddings so that it displays correctly
 * inside a left-to-right or right-to-left context.
 */
public final class BidiFormatter {

  public static final String LRM_STRING = Character.toString('\u200e');
  public static final String RLM_STRING = Character.toString('\u200f');

  /**
   * A pre-instantiated BidiFormatter for a left-to-right context.
   */
  public static final BidiFormatter ltr = new BidiFormatter(/* isRtlContext= */false);

  /**
   * A pre-instantiated BidiFormatter for a right-to-left context.
   */
  public static final BidiFormatter rtl = new BidiFormatter(/* isRtlContext= */true);

  // Whether render within a RTL context
  public final boolean isRtl;

  public BidiFormatter(boolean isRtlContext) {
    this.isRtl = isRtlContext;
  }

  /**
   * Estimates the direction at the start of the text: 1 for right-to-left, -1 for
   * left-to-right, 0 when it cannot be determined.
   */
  public static int getEntryDirection(CharSequence sequence) {
    DirectionalityEstimator estimator = new DirectionalityEstimator(sequence);
    // The forward scan advances this index, and the backward pass later resumes from wherever the
    // forward scan stopped.
    estimator.charIndex = 0;
    int firstNonEmptyEmbeddingLevel = 0;
    int embeddingLevelDir = 0;
    int embeddingLevel = 0;
    // Runs until a strong character decides at depth 0, or until a character other than an
    // embedding control or boundary neutral appears inside an embedding and sets
    // firstNonEmptyEmbeddingLevel. Spaces or digits at depth 0 leave that level at 0, so the scan
    // goes on past them.
    while (estimator.charIndex < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
      byte directionality;
      char ch = estimator.text.charAt(estimator.charIndex);
      estimator.lastChar = ch;
      // A valid surrogate pair is read as one code point and advances the index by two.
      if (Character.isHighSurrogate(ch)) {
        int codePoint = Character.codePointAt(estimator.text, estimator.charIndex);
        estimator.charIndex += Character.charCount(codePoint);
        directionality = Character.getDirectionality(codePoint);
      } else {
        estimator.charIndex++;
        // Directionality of characters below U+0700 comes from the cache
        if (ch < '\u0700') {
          directionality = DirectionalityEstimator.DIR_TYPE_CACHE[ch];
        } else {
          directionality = Character.getDirectionality(ch);
        }
      }
      switch (directionality) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          embeddingLevel++;
          embeddingLevelDir = -1;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          embeddingLevel++;
          embeddingLevelDir = 1;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          embeddingLevel--;
          embeddingLevelDir = 0;
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (embeddingLevel == 0) {
            return -1;
          }
          firstNonEmptyEmbeddingLevel = embeddingLevel;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (embeddingLevel == 0) {
            return 1;
          }
          firstNonEmptyEmbeddingLevel = embeddingLevel;
          break;
        default:
          firstNonEmptyEmbeddingLevel = embeddingLevel;
          break;
      }
    }
    if (firstNonEmptyEmbeddingLevel == 0) {
      return 0;
    }
    // If the last control seen opened an embedding, its direction is the answer. For RLE followed
    // by 'a', the scan stops at depth 1 with embeddingLevelDir 1, so 1 is returned.
    if (embeddingLevelDir != 0) {
      return embeddingLevelDir;
    }
    // Walk back to find the embedding that opened the first non-empty level
    while (estimator.charIndex > 0) {
      switch (estimator.dirTypeBackward()) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
            return -1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
            return 1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          // Read backward, a PDF closes a level that comes later in the text, so depth rises; an
          // opener at the recorded depth is the one that encloses the first content.
          embeddingLevel++;
          break;
        default:
          break;
      }
    }
    return 0;
  }

  /**
   * Estimates the direction at the end of the text: 1 for right-to-left, -1 for
   * left-to-right, 0 when it cannot be determined.
   */
  public static int getExitDirection(CharSequence sequence) {
    DirectionalityEstimator estimator = new DirectionalityEstimator(sequence);
    // Starts past the last character and walks backward, so here a PDF raises depth and an opener
    // lowers it.
    estimator.charIndex = estimator.length;
    int embeddingLevel = 0;
    int lastNonEmptyEmbeddingLevel = 0;
    while (estimator.charIndex > 0) {
      switch (estimator.dirTypeBackward()) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (embeddingLevel == 0) {
            return -1;
          }
          // Only the content nearest the end sets the level, and the opener matching that level
          // decides. Example: 'a', RLE, 'b', PDF read backward gives depth 1 at the PDF, 'b'
          // records level 1, and the RLE at level 1 returns 1.
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
            return -1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (embeddingLevel == 0) {
            return 1;
          }
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
            return 1;
          }
          embeddingLevel--;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          embeddingLevel++;
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          break;
        default:
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
      }
    }
    // Reached when no strong character sits at depth 0 and no opener matches the recorded level,
    // including for empty text.
    return 0;
  }

  /**
   * Returns the text wrapped in the directional marks and embedding needed to display it
   * correctly in this formatter's context, or null for null input.
   */
  public final SpannableStringBuilder unicodeWrap(CharSequence chunk) {
    TextDirectionHeuristicImpl textDir = TextDirectionHeuristics.localeLtr;
    if (chunk == null) {
      return null;
    }

    boolean isRTLText = textDir.isRtlText(chunk, chunk.length());
    SpannableStringBuilder result = new SpannableStringBuilder();
    boolean isRTLContext = isRtl;

    // Mark before the text
    {
      // The ltr and rtl heuristics have no algorithm and return their fixed default, so isRTLEntry
      // always equals isRTLText.
      boolean isRTLEntry = (isRTLText ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr).isRtlText(chunk, chunk.length());
      // In a left-to-right context an LRM is added when the text is right-to-left or starts
      // right-to-left; in a right-to-left context an RLM is added when it is left-to-right or
      // starts left-to-right. Otherwise no mark is added.
      final String mark = (!isRTLContext && (isRTLEntry || getEntryDirection(chunk) == 1)) ? LRM_STRING : (isRTLContext && (!isRTLEntry || getEntryDirection(chunk) == -1)) ? RLM_STRING : "";
      result.append(mark);
    }

    // Text matching the context goes in unwrapped. For example, 'abc' with the ltr formatter comes
    // back as just 'abc', because both marks are empty as well.
    if (isRTLContext == isRTLText) {
      result.append(chunk);
    } else {
      // RLE or LRE, then the text, then PDF
      result.append(isRTLText ? '\u202b' : '\u202a').append(chunk).append('\u202c');
    }

    // Mark after the text
    {
      boolean isRTLExit = (isRTLText ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr).isRtlText(chunk, chunk.length());
      final String exitMark = (!isRTLContext && (isRTLExit || getExitDirection(chunk) == 1)) ? LRM_STRING :
          (isRTLContext && (!isRTLExit || getExitDirection(chunk) == -1)) ? RLM_STRING : "";
      result.append(exitMark);
    }

    return result;
  }
}
