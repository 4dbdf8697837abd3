/*
 * Walks text backwards and reports each character's Unicode directionality. Chars below U+0700 are
 * looked up in a table filled once at class load; all other chars and surrogate pairs are computed
 * by Character.
 */
package text;

/**
 * A cursor over text that reads the Unicode directionality of its characters.
 */
final class DirectionalityEstimator {
  /** Directionality of each char below U+0700. */
  static final byte[] DIR_TYPE_CACHE = new byte[0x700];

  static {
    for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
      DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
    }
  }

  final CharSequence text;
  final int length;
  /**
   * Starts at 0; callers have to move it forward before stepping back, because dirTypeBackward
   * reads the char before it.
   */
  int charIndex;
  char lastChar;

  DirectionalityEstimator(CharSequence text) {
    this.text = text;
    this.length = text.length();
  }

  /** Steps back over the char (or whole code point) before the cursor and returns its directionality. */
  byte dirTypeBackward() {
    // Needs charIndex above 0, or charAt throws IndexOutOfBoundsException.
    lastChar = text.charAt(charIndex - 1);
    if (Character.isLowSurrogate(lastChar)) {
      int codePoint = Character.codePointBefore(text, charIndex);
      // A full surrogate pair steps back two chars; a lone low surrogate is returned as its own
      // code point and steps back one.
      charIndex -= Character.charCount(codePoint);
      return Character.getDirectionality(codePoint);
    }
    charIndex--;
    return lastChar < DIR_TYPE_CACHE.length ? DIR_TYPE_CACHE[lastChar] : Character.getDirectionality(lastChar);
  }
}
