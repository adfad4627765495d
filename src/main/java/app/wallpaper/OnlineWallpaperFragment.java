/*
 * Fragment that shows a three-column grid of wallpapers for one database category and leaves the
 * loading to DeferredViewUpdater runs posted from onCreateView. onCreateView fills the public view
 * and reference fields those runs read. It then posts the instance held in reloadTask after 100 ms
 * and a new mode 0 instance after 1000 ms. isNetworkAvailable gives the connectivity check, using
 * the context stored in onCreateView.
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

public class OnlineWallpaperFragment extends Fragment {
    public LottieAnimationView noInternetView;
    public ProgressBar horizontalProgress;
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList wallpapers;
    public DatabaseReference dbReference;
    public WallpaperAdapter adapter;
    public ProgressBar progressBar;
    public final static int START_PAGE = 0;
    /**
     * isVideo stays false unless the key_video argument is true.
     */
    public boolean isVideo;
    public String category="OnlineWallpaper";
    /**
     * Mode 2 instance, kept as one object for the whole fragment; onCreateView posts it after 100
     * ms.
     */
    public final DeferredViewUpdater reloadTask = new DeferredViewUpdater(this,2);

    public OnlineWallpaperFragment() {
    }

     @Override
     public final void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         Bundle arguments = getArguments();
         // When arguments exist, a missing key_category sets category to null and a missing
         // key_video gives false.
         if (arguments != null) {
             category = arguments.getString("key_category");
             isVideo = getArguments().getBoolean("key_video");
         }
     }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wallpaper_online, container, false);
        context = getContext();
        noInternetView = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progress_bar);
        horizontalProgress = view.findViewById(R.id.hori_prog_bar);
        dbReference = FirebaseDatabase.getInstance()
                .getReference(category);
        recyclerView = view.findViewById(R.id.recycler_wallpaper);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        wallpapers = new ArrayList<>();
        // The spinner is shown only when a network is present at view creation.
        if(isNetworkAvailable()){progressBar.setVisibility(View.VISIBLE);}
        new Handler().postDelayed(reloadTask, 100);
        new Handler().postDelayed(new DeferredViewUpdater(this,0), 1000);
        return view;
    }

    /**
     * Reads context, which is set in onCreateView, so it must not be called before then; a network
     * that is present but not connected counts as unavailable.
     */
    public final boolean isNetworkAvailable() {
        final ConnectivityManager connMgr = (ConnectivityManager)
        context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
