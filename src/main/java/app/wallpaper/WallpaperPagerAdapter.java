/*
 * ViewPager adapter that shows fragments registered through addFragment and keeps them alive by
 * detaching and attaching them instead of removing them. startUpdate checks the container id,
 * instantiateItem and destroyItem queue their work in one lazily begun transaction, and
 * finishUpdate commits that transaction at once and clears it for the next pass. Pages are tagged
 * from the container id and position, so a fragment the FragmentManager already holds under that
 * tag is reused in place of the one in the list.
 */
package app.wallpaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class WallpaperPagerAdapter  extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * addFragment fills fragments and titles together, so the same index gives a page's fragment
     * and its title.
     */
    public final ArrayList fragments;
    public final ArrayList titles;
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimary = null;
    public boolean primaryChanged;

    public WallpaperPagerAdapter(FragmentManager fm) {
        this.fragmentManager=fm;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if(this.currentTransaction==null) {
            this.currentTransaction=fragmentManager.beginTransaction();
        }
        // detach throws for a fragment attached to another FragmentManager.
        currentTransaction.detach(fragment);
        // Dropping the reference means a later setPrimaryItem with that fragment counts as a
        // change again.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        // A page detached by destroyItem is found again by its tag and attached once more.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = (Fragment) fragments.get(position);
            currentTransaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != currentPrimary) {
            currentPrimary = (Fragment) object;
            primaryChanged = true;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // commitNowAllowingStateLoss applies the queued attach, add and detach calls before it
            // returns, and it does not throw if the state was already saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // The container must have an id before pages are added.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
