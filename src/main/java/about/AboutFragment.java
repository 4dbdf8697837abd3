package about;

import L2.c0_2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import n0.m_2;
import n0.p_2;
import n0.t_2;

/**
 * Binds AboutClickListener selectors 0 to 8 to one view each, and gives the version label a
 * long-click toast.
 */
public class AboutFragment extends t_2 {

    public final m_2 activityLauncher;

    public final m1.c_2 customTabsIntent;
    public u3.e_2 appUpdateManager = null;

    public AboutFragment() {
        // A title-visibility value of 1 makes custom tabs opened with this intent show the page
        // title.
        final c0_2 builder = new c0_2();
        ((Intent) builder.k).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY",
                1);
        customTabsIntent = builder.i();

        // Register the update result launcher; this is only allowed before the fragment is created
        final f.a_2 contract = new f.a_2(2);
        final UpdateListener callback = new UpdateListener(this, 2);
        final b1.e_2 registryProvider = new b1.e_2(24, this);
        if (i > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The registration and activityLauncher share this one reference.
        final AtomicReference reference = new AtomicReference<>();
        final p_2 registration = new p_2(this, registryProvider, reference, contract, callback);
        if (i >= 0) {
            registration.a();
        } else {
            b0.add(registration);
        }
        activityLauncher = new m_2(reference);
    }

    @Override
    public final void I() {
        K = true;
        if (appUpdateManager != null) {
            Q2.p_2 task = appUpdateManager.a();
            UpdateListener updateListener = new UpdateListener(this, 1);
            task.getClass();
            task.c(Q2.j.a, updateListener);
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131492935, container, false);
    }

    @Override
    public final void E() {
        K = true;
        appUpdateManager = null;
    }

    @Override
    public final void M(View view, Bundle savedInstanceState) {

        view.findViewById(2131296284).setOnClickListener(
                new AboutClickListener(
                        this,
                        3
                )
        );
        view.findViewById(2131296285).setOnClickListener(
                new AboutClickListener(
                        this,
                        6
                )
        );
        view.findViewById(2131296278).setOnClickListener(
                new AboutClickListener(
                        this,
                        7
                )
        );
        view.findViewById(2131296280).setOnClickListener(new AboutClickListener(
                this,
                8
        ));
        view.findViewById(2131296279).setOnClickListener(
                new AboutClickListener(
                        this,
                        0
                )
        );
        view.findViewById(2131296283).setOnClickListener(
                new AboutClickListener(
                        this,
                        1
                )
        );
        // The version label is the only view with a long-click handler.
        TextView tv = view.findViewById(2131296277);
        tv.setOnLongClickListener(new VersionLongClickListener(this));

        view.findViewById(2131296275).setOnClickListener(
                new AboutClickListener(
                        this,
                        2
                )
        );

        try {
            // The PackageInfoFlags overload of getPackageInfo exists only from API 33, so older
            // levels use the int flags overload.
            if (Build.VERSION.SDK_INT >= 33) {
                tv.setText(String.format(
                        "%s %s", s(2131886136),
                        Q().getPackageManager().getPackageInfo(
                                Q().getPackageName(),
                                CompatApi.defaultPackageInfoFlags()
                        ).versionName
                ));
            } else {
                tv.setText(String.format(
                        "%s %s", s(2131886136),
                        Q().getPackageManager().getPackageInfo(
                                Q().getPackageName(),
                                0
                        ).versionName
                ));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label is still shown, followed by a single space and no
            // version.
            tv.setText(String.format("%s %s", s(2131886136), ""));
        }

        view.findViewById(2131296274).setOnClickListener(
                new AboutClickListener(
                        this,
                        4
                )
        );

        view.findViewById(2131296276).setOnClickListener(
                new AboutClickListener(
                        this,
                        5
                )
        );
    }
}
