package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class even on SDK 35, whose framework
 * lacks it, so WallpaperManager fails to load in tests without this empty placeholder.
 */
public final class WallpaperDescription {
}
