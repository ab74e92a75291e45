// Stand-in for the runtime library's File: the folders that the app reads and writes.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

public class File {
    /** Marker for the APK's assets folder; loaders that get it read through the AssetManager. */
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }
}
