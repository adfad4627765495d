package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are fragments, destroyed by fragment.
 */
public abstract class PageAdapter extends PagerAdapter {
    public abstract void destroyItem(Fragment fragment);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((Fragment) object);
    }
}
