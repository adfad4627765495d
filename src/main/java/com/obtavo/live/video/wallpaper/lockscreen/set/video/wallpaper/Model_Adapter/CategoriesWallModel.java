/*
 * Plain data holder for a wallpaper category: a name and up to two links, filled by whichever
 * constructor matches how many links are known; fields not passed stay null.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter;

/**
 * Hold model of Categories Wallpapers
 */
public class CategoriesWallModel {
    public String name;
    public String link;
    public String link1;
    public CategoriesWallModel() {
    }
    public CategoriesWallModel(String link, String name) {
        this.link = link;
        this.name = name;
    }
    public CategoriesWallModel(String link,String link1, String name) {
        this.link1 = link1;
        this.link = link;
        this.name = name;
    }
}
