/*
 * Shows the children of the database's Category node as a two-column grid. onAttach stores the
 * host context, then onCreateView inflates the layout, builds the grid and attaches a
 * DataLoadListener in mode 0. On each data change that listener refills items from the snapshot
 * and installs a new CategoryAdapter.
 */
package app.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {
    public ArrayList items;
    public DatabaseReference categoryRef;
    public RecyclerView recyclerView;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        categoryRef = FirebaseDatabase.getInstance().getReference("Category");
        recyclerView = view.findViewById(R.id.recycler_view_categories);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);
        // Created before the listener is attached, because DataLoadListener clears and fills this
        // list in place.
        items = new ArrayList<>();
        categoryRef.addValueEventListener(new DataLoadListener(0, this));
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and adapters; the fragment lifecycle calls onAttach before
        // onCreateView, so it is set when they read it.
        this.context = context;
    }
}
