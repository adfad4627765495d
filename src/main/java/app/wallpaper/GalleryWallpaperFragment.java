/*
 * Lets the user pick a video from the device. A click on the select_video layout goes to a
 * PickVideoClickListener, and the result of the GetContent contract comes back to a
 * VideoPickedCallback; both are built with this fragment.
 */
package app.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class GalleryWallpaperFragment extends androidx.fragment.app.Fragment {

    // Launch the video selection from gallery
    public final ActivityResultLauncher<String> pickVideoLauncher;
    public static final int requestCode = 0;

    public GalleryWallpaperFragment() {

        ActivityResultContracts.GetContent pickVideo = new ActivityResultContracts.GetContent();
        VideoPickedCallback resultCallback = new VideoPickedCallback(3, this);
        // Registering in the constructor meets the rule that registerForActivityResult must be
        // called before the fragment is created; registering later throws.
        pickVideoLauncher = registerForActivityResult(pickVideo, resultCallback);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery_wallpaper, container, false);

        LinearLayout selectVideo = view.findViewById(R.id.select_video);

        selectVideo.setOnClickListener(new PickVideoClickListener(6, this));
        return view;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

}
