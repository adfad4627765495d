/*
 * Plain data holder for one wallpaper entry. selected is the per-item selection state that
 * AdapterSavedWallpaper toggles, counts and reads when deleting, and isVideo decides the video
 * marker and is passed to the viewer; both default to false.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter;

/**
 * Hold model of Wallpapers
 */
public class ModelApptopWallpapers {
    public String name;
    public String link;
    public boolean selected;
    public boolean isVideo;


    public ModelApptopWallpapers() {
    }
    public ModelApptopWallpapers(String link, String name) {
        this.link = link;
        this.name = name;
    }
    public ModelApptopWallpapers(String link, String name, boolean selected) {
        this.link = link;
        this.name = name;
        this.selected = selected;
    }

    public ModelApptopWallpapers(String link, String name, boolean selected, boolean isVideo) {
        this.link = link;
        this.name = name;
        this.selected = selected;
        this.isVideo = isVideo;
    }
}
