package about;

import android.util.Log;
import android.widget.Toast;

import u3.k_2;
import u3.l_2;

/**
 * requestCode picks the branch in d: 0 may start the update flow or show a toast, and any other
 * value only relaunches the flow when info.a is 3.
 */
public final class UpdateListener implements Q2.f_2, e.b_2 {
    public final int requestCode;
    public final AboutFragment fragment;

    public UpdateListener(AboutFragment fragment, int requestCode) {
        this.requestCode = requestCode;
        this.fragment = fragment;
    }

    @Override
    public void c(Object obj) {
        e.a_2 result = (e.a_2) obj;
        fragment.getClass();
        // -1 is Activity.RESULT_OK; any other result code shows a toast and is logged.
        if (result.i != -1) {
            Toast.makeText(fragment.Q(), fragment.s(2131886172), Toast.LENGTH_SHORT).show();
            Log.e("update", "Update flow failed! Result code: " + result.i);
        }
    }

    @Override
    public void d(Object obj) {
        int requestCode = this.requestCode;
        u3.a_2 info = (u3.a_2) obj;
        switch (requestCode) {
            case 0:
                AboutFragment fragment = this.fragment;
                fragment.getClass();
                // The flow starts only when info.a is 2 and info.a returns non-null for the
                // default options; otherwise availability 1 and 0 each get their own message.
                if (info.a == 2 && info.a(l_2.a().a()) != null) {
                    u3.e_2 updateManager = fragment.appUpdateManager;
                    k_2 builder = l_2.a();
                    builder.a = true;
                    builder.b = (byte) (builder.b | 2);
                    l_2 options = builder.a();
                    updateManager.getClass();
                    u3.e_2.b(info, fragment.activityLauncher, options);
                    return;
                } else {
                    int availability = info.a;
                    if (availability == 1) {
                        Toast.makeText(fragment.Q(), fragment.s(2131886473), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (availability == 0) {
                        Toast.makeText(fragment.Q(), fragment.s(2131886172), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Any other availability value is ignored without feedback.
                        return;
                    }
                }
            default:
                AboutFragment fragment2 = this.fragment;
                fragment2.getClass();
                if (info.a == 3) {
                    u3.e_2 resumeManager = fragment2.appUpdateManager;
                    k_2 resumeBuilder = l_2.a();
                    resumeBuilder.a = true;
                    resumeBuilder.b = (byte) (resumeBuilder.b | 2);
                    l_2 resumeOptions = resumeBuilder.a();
                    resumeManager.getClass();
                    u3.e_2.b(info, fragment2.activityLauncher, resumeOptions);
                    return;
                }
                return;
        }
    }
}
