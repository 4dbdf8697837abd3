/*
 * Robolectric tests of bidirectional text handling and of the several jobs
 * TextDirectionHeuristicImpl does. BidiFormatter is checked for wrapping text of the opposite
 * direction in embedding and mark characters, and for finding the direction in which text enters
 * and leaves. TextDirectionHeuristics is checked for falling back to its locale default when no
 * character is strong. TextDirectionHeuristicImpl is then used as a comma joiner for IntSet.visit,
 * as a recycler that runs or posts jobs on the main looper, and as a sub-menu callback that
 * reports to a window callback through ActionBarHost.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appbar.ActionBarHost;
import engine.Recyclable;
import ints.IntSet;

@RunWith(RobolectricTestRunner.class)
public class TextDirectionTest {
  /**
   * Four right-to-left letters, used as the strongly right-to-left sample throughout the tests.
   */
  private static final String HEBREW = "\u05e9\u05dc\u05d5\u05dd";

  @Test
  public void wrapsTextOfTheOtherDirectionAndBack() {
    // Right-to-left text in a left-to-right context is embedded between U+202B and U+202C and
    // flanked on both sides by the left-to-right mark U+200E.
    assertEquals("\u200e\u202b" + HEBREW + "\u202c\u200e", BidiFormatter.ltr.unicodeWrap(HEBREW).toString());
    // The mirror case: left-to-right text in the right-to-left formatter gets U+202A and U+202C,
    // flanked by right-to-left marks U+200F.
    assertEquals("\u200f\u202aabc\u202c\u200f", BidiFormatter.rtl.unicodeWrap("abc").toString());
    // Text already in the formatter's direction comes back unchanged.
    assertEquals("abc", BidiFormatter.ltr.unicodeWrap("abc").toString());
    // Starts left-to-right but ends right-to-left: only a mark after it.
    assertEquals("abc " + HEBREW + "\u200e", BidiFormatter.ltr.unicodeWrap("abc " + HEBREW).toString());
    // null in gives null out rather than an exception.
    assertNull(BidiFormatter.ltr.unicodeWrap(null));
  }

  @Test
  public void entryAndExitDirectionOfEmbeddedText() {
    // 1 means right-to-left, -1 left-to-right and 0 unknown; here the U+202B embedding decides the
    // entry even though the abc inside it is left-to-right.
    assertEquals(1, BidiFormatter.getEntryDirection("\u202babc\u202c"));
    // The leading space is skipped to reach the first strong letter.
    assertEquals(-1, BidiFormatter.getEntryDirection(" abc"));
    // Spaces only: there is no strong character, so the result is 0.
    assertEquals(0, BidiFormatter.getEntryDirection("  "));
    // The exit is read from the end, where U+202C closes a U+202A embedding, so the result is -1.
    assertEquals(-1, BidiFormatter.getExitDirection("\u202a123\u202c"));
    // The trailing digit is weak, so the last strong character, which is right-to-left, decides
    // the exit.
    assertEquals(1, BidiFormatter.getExitDirection("abc " + HEBREW + " 1"));
    // A right-to-left character outside the BMP, read as one code point both ways.
    assertEquals(1, BidiFormatter.getEntryDirection("\ud802\udd00"));
    assertEquals(1, BidiFormatter.getExitDirection("\ud802\udd00"));
  }

  @Test
  public void heuristicsFallBackToTheirDefault() {
    // Digits alone decide nothing, so localeRtl falls back to its default, right-to-left.
    assertTrue(TextDirectionHeuristics.localeRtl.isRtlText("123", 3));
    // The strong a makes the text left-to-right whatever the default is.
    assertEquals(false, TextDirectionHeuristics.localeRtl.isRtlText("12a", 3));
    // Only the first two characters are read: the digit is weak, and the first right-to-left
    // letter decides.
    assertTrue(TextDirectionHeuristics.localeLtr.isRtlText("1" + HEBREW, 2));
    try {
      // A count of 3 runs past the end of a two-character string and is rejected with
      // IllegalArgumentException.
      TextDirectionHeuristics.localeLtr.isRtlText("ab", 3);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void ordinalJoinerGivesCommaSeparatedList() {
    StringBuilder builder = new StringBuilder();
    // 0b1010 has bits 1 and 3 set; they are visited in increasing order and joined with a comma
    // and a space.
    new IntSet(0b1010).visit(new TextDirectionHeuristicImpl(builder));
    assertEquals("1, 3", builder.toString());
  }

  @Test
  public void recyclerPostsForcedAndNestedRecyclesToTheMainThread() {
    TextDirectionHeuristicImpl recycler = new TextDirectionHeuristicImpl();
    List<String> log = new ArrayList<>();
    Recyclable inner = () -> log.add("inner");
    // Not forced, the outer job runs at once; the inner job, asked for while outer is running, is
    // posted instead.
    recycler.runOrPost(() -> {
      log.add("outer");
      recycler.runOrPost(inner, false);
    }, false);
    // Forced, this job is posted even though nothing else is running.
    recycler.runOrPost(() -> log.add("forced"), true);
    assertEquals(List.of("outer"), log);
    shadowOf(Looper.getMainLooper()).idle();
    // Posted jobs run in the order they were posted: inner first, then forced.
    assertEquals(List.of("outer", "inner", "forced"), log);
  }

  @Test
  public void toolbarMenuReportsToTheWindowCallback() {
    List<String> calls = new ArrayList<>();
    // A proxy callback that logs each call's name with its first argument, and answers true to
    // boolean methods and null to the rest.
    Window.Callback callback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
          calls.add(method.getName() + " " + args[0]);
          return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    // Toolbar reads AppCompat theme attributes, so the application context is wrapped in an
    // AppCompat theme.
    ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light);
    Toolbar toolbar = new Toolbar(context);
    ActionBarHost host = new ActionBarHost(toolbar, callback);
    MenuBuilder menu = (MenuBuilder) toolbar.getMenu();
    // The expected log requires closing the menu to reach the callback as onPanelClosed before
    // onOpenSubMenu reports onMenuOpened, both with 108, and onOpenSubMenu must return true.
    menu.close(true);
    assertTrue(new TextDirectionHeuristicImpl(4, host).onOpenSubMenu(menu));
    assertEquals(List.of("onPanelClosed 108", "onMenuOpened 108"), calls);
  }
}
