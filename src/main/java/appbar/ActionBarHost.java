/*
 * Puts a toolbar into action bar service: it is wrapped as the DecorToolbar, and its menu
 * callbacks are a TextDirectionHeuristicImpl built with this host, which can reach the window
 * callback through the public field.
 */
package appbar;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import text.TextDirectionHeuristicImpl;

/** An action bar shown by a toolbar; its menus report to the window callback. */
public final class ActionBarHost {
  public final DecorToolbar decorToolbar;
  public final Window.Callback windowCallback;

  public ActionBarHost(Toolbar toolbar, Window.Callback windowCallback) {
    this.decorToolbar = new ToolbarWidgetWrapper(toolbar, false);
    this.windowCallback = windowCallback;
    toolbar.setMenuCallbacks(new TextDirectionHeuristicImpl(4, this), null);
  }
}
