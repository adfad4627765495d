/*
 * Fragment that shows a three-column grid of wallpapers for one database category, taken from its
 * arguments, and hands loading to LiveReloadTask runs posted from onCreateView. onCreateView fills
 * the public view and reference fields that those tasks and DataLoadListener read. It then posts
 * the retrying task after 100 ms and the one-shot network check after 1000 ms. When a network is
 * present at both times, both runs attach a listener to the same reference. isNetworkAvailable is
 * the shared connectivity check used by the view setup and by the posted tasks.
 */
package app.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class LiveWallpaperFragment extends Fragment {
    public LottieAnimationView noInternetView;
    public ProgressBar horizontalProgress;
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList wallpapers;
    public DatabaseReference dbReference;
    public WallpaperAdapter adapter;
    public ProgressBar progressBar;
    public final static int START_PAGE = 0;
    public boolean isVideo=true;
    public String category="LiveWallpaper";
    /**
     * Mode 2 starts a load when online; offline, it posts itself again every second until a
     * network appears or the view is gone.
     */
    public final LiveReloadTask reloadTask = new LiveReloadTask(this,2);

    public LiveWallpaperFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // When arguments exist, a missing key_category gives a null category and a missing
        // key_video gives false, so the field defaults hold only when no arguments were set.
        if (arguments != null) {
            category = arguments.getString("key_category");
            isVideo = getArguments().getBoolean("key_video");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_wall, container, false);
        // context must be set before isNetworkAvailable runs, since that method reads it; the
        // posted tasks run later, so they see it set.
        context = getContext();
        noInternetView = view.findViewById(R.id.no_internet_v);
        progressBar = view.findViewById(R.id.progress_bar_v);
        horizontalProgress = view.findViewById(R.id.hori_prog_bar_v);
        dbReference = FirebaseDatabase.getInstance()
                .getReference(category);
        recyclerView = view.findViewById(R.id.recycler_wallpaper_v);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        wallpapers = new ArrayList<>();
        // The spinner is shown only when online; offline, the no-internet view is shown later by
        // the mode 0 task.
        if(isNetworkAvailable()){progressBar.setVisibility(View.VISIBLE);}
        new Handler().postDelayed(reloadTask, 100);
        new Handler().postDelayed(new LiveReloadTask(this,0), 1000);
        return view;
    }

    public final boolean isNetworkAvailable() {
        final ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
