/*
 * Adapts RequestMultiplePermissions to an untyped contract: the input must be a String array of
 * permission names, and each method forwards to the library contract. The kind argument is not
 * stored.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Kind 0, the one the app uses: asks for several permissions; the result maps each to whether it was granted. */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContracts.RequestMultiplePermissions permissions = new ActivityResultContracts.RequestMultiplePermissions();

    public ResultContract(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return permissions.createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // Lets the launcher answer at once, with no dialog, when the library can decide without
        // asking.
        return (SynchronousResult) permissions.getSynchronousResult(context, (String[]) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Returns the library's map from each permission name to whether it was granted.
        return permissions.parseResult(resultCode, intent);
    }
}
