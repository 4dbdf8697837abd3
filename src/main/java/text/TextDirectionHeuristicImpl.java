/*
 * Serves several unrelated roles chosen by the constructor, each reading target as a different
 * type and giving done its own meaning. Built with a FirstStrong algorithm it decides text
 * direction, with done holding the default. Built with a StringBuilder it joins ordinals into a
 * comma list, with done marking the first item. Built with no arguments it recycles resources or
 * posts them to a main-looper handler, with done guarding re-entry. Other instances close
 * action-bar menus, hold a bottom sheet with a hidden flag, or refill the licenses list; each
 * method casts target, so only methods matching the constructed role may be called.
 */
package text;

import ints.IntSet;
import ints.IntSetVisitor;

import engine.Recyclable;
import engine.RecyclerCallback;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.lifecycle.Observer;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import appbar.ActionBarHost;

import java.util.List;

import licenses.LicensesLoader;

/**
 * Multi-purpose helper; {@code kind} tells which role an instance plays.
 */
public final class TextDirectionHeuristicImpl implements IntSetVisitor, MenuPresenter.Callback, Observer {

  public int kind;

  public final Object target;
  public boolean done;

  public TextDirectionHeuristicImpl(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public TextDirectionHeuristicImpl() {
    this.kind = 2;
    this.target = new Handler(Looper.getMainLooper(), new RecyclerCallback(0));
  }

  public TextDirectionHeuristicImpl(FirstStrong algorithm, boolean defaultIsRtl) {
    this(0, algorithm);
    this.done = defaultIsRtl;
  }

  // Recycles right away unless already recycling or forced; otherwise posts to the main thread
  public synchronized void runOrPost(Recyclable resource, boolean forceNextFrame) {
        // A forced call, or a nested call made while recycle() is running, is posted as message 1
        // carrying the resource instead of recursing.
        if (forceNextFrame || done) {
            ((Handler) target).obtainMessage(1, resource).sendToTarget();
        } else {
            done = true;
            resource.recycle();
            done = false;
        }
  }

  public TextDirectionHeuristicImpl(LicensesLoader loader, OssLicensesMenuActivity activity) {
    this.kind = 5;
            this.done = false;
            this.target = activity;
  }

  @Override
  public boolean onOpenSubMenu(MenuBuilder menu) {
    ((ActionBarHost) target).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            return true;
  }

  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    // done blocks re-entry: if dismissing the popups closes this menu again, the inner call
    // returns at once.
    if (!done) {
            done = true;
            ((ActionBarHost) target).decorToolbar.dismissPopupMenus();
            ((ActionBarHost) target).windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            done = false;
    }
  }

  public TextDirectionHeuristicImpl(StringBuilder builder) {

    this.kind = 1;
    this.target = builder;
    // Starts true so that the first appended ordinal gets no separator.
    this.done = true;

  }

  public TextDirectionHeuristicImpl(BottomSheetBehavior behavior, boolean hidden) {

    this.kind = 3;
    this.target = behavior;
    this.done = hidden;

  }

  public boolean isDone() {
    return done;
  }

  /**
   * Returns true when the first strong character among the first {@code count} characters is
   * right-to-left; without an algorithm or a strong character, returns the default direction.
   */
  public boolean isRtlText(CharSequence s, int count) {
    // count must not exceed the text length; a null text or a negative count throws
    // IllegalArgumentException.
    if (s == null || count < 0 || (s.length() - count < 0)) {
      throw new IllegalArgumentException();
    }
    if ((FirstStrong) target == null) {
      return isDone();
    }
    int result = 2;
    // Only the first strong character counts, and embedding and override controls count as strong
    // too; neutrals and numbers keep result at 2. Example: "12ab" stops at 'a' with result 0 and
    // returns false, while "123" ends at 2 and returns the default.
    for (int i = 0; i < count && result == 2; i++) {
      final int directionality = Character.getDirectionality(s.charAt(i));
      switch (directionality) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE: {
          result = 0;
          break;
        }
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE: {
          result = 1;
          break;
        }
        default:
          result = 2;
          break;
      }
    }
    if (!(result == 0 || result == 1)) {
      return isDone();
    }
    return result == 1;
  }

  @Override
  public void onChanged(Object value) {
    OssLicensesMenuActivity ossLicensesMenuActivity = (OssLicensesMenuActivity) target;
    List list = (List) value;
    ossLicensesMenuActivity.adapter.clear();
    ossLicensesMenuActivity.adapter.addAll(list);
    ossLicensesMenuActivity.adapter.notifyDataSetChanged();
    // done records that a list has been delivered to the adapter.
    done = true;
  }

  @Override
  public void appendItem(IntSet set, int ordinal) {
    StringBuilder builder = (StringBuilder) this.target;
    if (this.done) {
        this.done = false;
      } else {
        // Example: ordinals 1, 4 and 7 build "1, 4, 7".
        builder.append(", ");
      }
    builder.append(ordinal);
  }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 5:
                return ((OssLicensesMenuActivity) this.target).toString();
            default:
                return super.toString();
        }
    }
}
