package android.app.wallpaper;

/**
 * Host shim: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its method
 * signatures, so WallpaperManager cannot load on SDK 35 without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
