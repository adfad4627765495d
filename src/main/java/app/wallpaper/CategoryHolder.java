/*
 * Holds one category row's image and label. A tap on the image goes to a GridClickListener in mode
 * 2, which is built with this holder and its adapter.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView label;
    public final CategoryAdapter adapter;

    public CategoryHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = view.findViewById(R.id.image_categories);
        label = view.findViewById(R.id.clickstag);
        image.setOnClickListener(new GridClickListener(this, 2, adapter));
    }
}
