package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of every screen: an AppCompat activity with short names for the support fragment manager
 * and action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public final FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public final ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
