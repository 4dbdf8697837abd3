/*
 * Fills the activity's content view with an AboutFragment, but only on a first start, because
 * after recreation the fragment manager restores the fragment that was already there.
 */
package about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Hosts the about screen. */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
