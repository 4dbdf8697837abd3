/*
 * Handler callback that claims only messages whose what is 1 and recycles their obj. It returns
 * false for every other message, so the Handler deals with those itself.
 */
package engine;

import android.os.Handler;
import android.os.Message;

/** Recycles the resource carried by a message 1 on the handler's thread. */
public final class RecyclerCallback implements Handler.Callback {
  public final int kind;

  public RecyclerCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean handleMessage(Message message) {
    if (message.what == 1) {
      ((Recyclable) message.obj).recycle();
      return true;
    }
    return false;
  }
}
