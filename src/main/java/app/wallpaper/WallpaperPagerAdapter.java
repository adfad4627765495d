package app.wallpaper;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.y0_2;

import java.util.ArrayList;

import pager.PageAdapter;

/**
 * Page adapter with two parallel lists; addFragment keeps fragments and titles at matching
 * indexes.
 */
public final class WallpaperPagerAdapter  extends PageAdapter {
    public final FragmentManager fragmentManager;
    public final ArrayList fragments;
    public final ArrayList titles;
    public a_2 currentTransaction = null;
    public Fragment currentPrimary = null;
    public boolean primaryChanged;

    public WallpaperPagerAdapter(FragmentManager fm) {
        this.fragmentManager=fm;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final void destroyItem(Fragment fragment) {
        // One transaction is created lazily and reused by every later destroyItem while it is
        // non-null, so removals batch together.
        if(this.currentTransaction==null) {
            FragmentManager fragmentManager=this.fragmentManager;
            this.currentTransaction=new a_2(fragmentManager);
        }
        a_2 fragmentTransaction=this.currentTransaction;
        FragmentManager fragmentManager = fragment.A;
        // A fragment tied to another manager cannot be detached through this one. A fragment with
        // no manager passes the check.
        if (fragmentManager != null && fragmentManager!= fragmentTransaction.p) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            fragmentTransaction.b(new y0_2(6, fragment));
            // Keeps currentPrimary from pointing at a fragment that is being removed.
            if (fragment.equals(this.currentPrimary)) {
                this.currentPrimary = null;
            }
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
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID; the container must have an id before pages are added.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
