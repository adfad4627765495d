/*
 * Shows a two-column grid for the "Wall_double" database node. onCreateView inflates the layout,
 * finds the views, opens that database reference and an empty list, and shows the spinner only
 * when a connected network is found. The loading itself is handed to loadRunnable, which is posted
 * 100 ms later on the current thread's looper, so it runs after the view has been returned.
 * onAttach supplies the context that both the grid and the connectivity check use.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class DoubleWallpaperFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ArrayList wallpapers;
    public DatabaseReference databaseReference;

    public Context context;

    public LottieAnimationView noInternet;
    /**
     * Built once for each fragment, with this instance as its owner; onCreateView posts this same
     * object every time the view is created.
     */
    public final DelayedTask loadRunnable = new DelayedTask(15, this);

    public DoubleWallpaperFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_double, container, false);

        noInternet = view.findViewById(R.id.no_internet);
        progressBar = view.findViewById(R.id.progress_bar);

        databaseReference = FirebaseDatabase.getInstance().getReference("Wall_double");

        recyclerView = view.findViewById(R.id.recycler_double);
        // Uses the context field set in onAttach; the second argument is the span count, which
        // gives two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        wallpapers = new ArrayList();

        // Connectivity here only decides whether the spinner is shown. context stays null until
        // onAttach runs, and then this counts as not connected.
        boolean connected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                connected = activeNetwork != null && activeNetwork.isConnected();
            }
        }

        if (connected) {
            progressBar.setVisibility(View.VISIBLE);
        }

        new Handler().postDelayed(loadRunnable, 100);

        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept in a field because onCreateView reads it for the grid and for the connectivity
        // check.
        this.context = context;
    }
}
