/*
 * The values are static and mutable, so every reader sees the same current cap.
 */
package paging;

/**
 * How many rows the 4K and video grids show; each grows by 30 when its last row is reached.
 */
public final class PageLimits {
    public static int onlineLimit = 30;
    public static int liveLimit = 30;
}
