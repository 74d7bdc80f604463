package unnamed;

import android.graphics.Bitmap;

/**
 * Values that the screens hand to each other.
 */
public class AppData {
    /** The photo picked in MainActivity, which Image_Edit_Screen edits. */
    public static Bitmap sourceBitmap;
    /** The picture that Image_Edit_Screen saved, which ShareActivity shows. */
    public static Bitmap resultBitmap;
    /** The folder under DCIM that saved pictures go to. */
    public static String folderName = "CubePhotoFrames";
    /** Absolute path of the last saved picture, which ShareActivity shares. */
    public static String savedImagePath;
}
