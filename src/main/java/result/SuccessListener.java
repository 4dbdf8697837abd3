/*
 * Lets one success handler also serve as an activity result callback: the default onActivityResult
 * passes the returned value straight to onSuccess.
 */
package result;

import androidx.activity.result.ActivityResultCallback;

/** Takes a successful result; as an activity result callback, the value the activity returns. */
public interface SuccessListener extends ActivityResultCallback<Object> {
    void onSuccess(Object result);

    @Override
    default void onActivityResult(Object result) {
        onSuccess(result);
    }
}
