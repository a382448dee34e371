// Test-only stand-in for an Android 16 class: Robolectric 4.18.1's ShadowWallpaperManager names it
// in its fields and methods, and android-all 15 (sdk 35) lacks it, so without this empty class
// WallpaperManager can't load under Robolectric. Nothing in the app uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
