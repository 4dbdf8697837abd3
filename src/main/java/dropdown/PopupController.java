/*
 * Holds one mutable flag; setShowing only stores it and notifies nobody.
 */
package dropdown;

/** Whether a popup shows. */
public class PopupController {
    public boolean showing;

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
