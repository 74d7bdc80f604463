/*
 * Robolectric tests of saving and sharing. The editor's save writes a framed JPEG under DCIM
 * without sticker handles, broadcasts its file URI, hands it to ShareActivity and finishes. A
 * failed write reports the failure and stays in the editor. trimTransparentBorder crops to the
 * non-transparent bounds. ShareActivity sends the saved file through a content URI.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.StickerTextiimageView;
import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.TextDemoActivity;
import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private static boolean near(int expected, int actual) {
        // JPEG is lossy, so colours match within 40 per channel; alpha is not compared.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void saveWritesTheFramedPictureWithoutHandlesAndOpensShare() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppData.sourceBitmap = photo;
        Image_Edit_Screen screen = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
        // Position 1 lays cube2.
        screen.frameList.performItemClick(null, 1, 1);
        TextDemoActivity.textBitmap = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
        TextDemoActivity.textBitmap.eraseColor(Color.YELLOW);
        // Request code 100 with RESULT_OK makes the editor add a text sticker from
        // TextDemoActivity.textBitmap; the data may be null for it.
        screen.onActivityResult(100, Activity.RESULT_OK, null);
        // Runs the work queued on the main looper before the sticker is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The new sticker sits at child index 3 of frm_sticker.
        View sticker = screen.frm_sticker.getChildAt(3);
        assertTrue(sticker instanceof StickerTextiimageView);
        // Handles are visible before saving, so their absence in the file comes from the save
        // itself.
        assertTrue(StickerTest.handlesShown(sticker));

        screen.btnFrameSave.performClick();

        File saved = new File(AppData.savedImagePath);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppData.folderName);
        // Saved in the folderName folder under DCIM, under a name of 8 digits, an underscore and 6
        // digits with a .jpeg extension.
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(screen.frm_sticker.getWidth(), jpeg.getWidth());
        int frameColor = ((BitmapDrawable) screen.getDrawable(R.drawable.cube2)).getBitmap().getPixel(0, 0);
        // The corner takes the frame's top left colour, so the frame lies over the photo, and the
        // middle is the yellow sticker.
        assertTrue(near(frameColor, jpeg.getPixel(2, 2)));
        assertTrue(near(Color.YELLOW, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2)));
        float density = screen.getResources().getDisplayMetrics().density;
        // When handles are drawn, the point 12 dp across and 4 dp down from the sticker's corner
        // lies in the red delete circle, which has radius 12 dp and is centred at 12 dp, 12 dp.
        int handle = jpeg.getPixel(sticker.getLeft() + (int) (12 * density), sticker.getTop() + (int) (4 * density));
        // The photo, not the delete handle, is under the sticker's top left corner.
        assertTrue(near(Color.BLUE, handle));

        assertEquals(jpeg.getWidth(), AppData.resultBitmap.getWidth());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // The first broadcast after saving carries the saved file's URI as its data.
        Intent scan = shadowOf(screen.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(ShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndStaysInTheEditor() throws Exception {
        AppData.sourceBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Image_Edit_Screen screen = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
        screen.frameList.performItemClick(null, 1, 1);
        // A file where the save folder goes, so the JPEG can't be written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppData.folderName);
        // DCIM must exist for createNewFile, which returns true only when it makes the file.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());

        screen.btnFrameSave.performClick();

        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void trimKeepsOnlyTheNonTransparentBounds() {
        // Built without setup, so onCreate has not run and only the trimming method is used.
        Image_Edit_Screen screen = Robolectric.buildActivity(Image_Edit_Screen.class).get();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // All 1200 pixels are transparent, which gives null, not an empty bitmap.
        assertNull(screen.trimTransparentBorder(bitmap));
        // Alpha 1 is enough to count as content.
        bitmap.setPixel(10, 5, Color.argb(1, 0, 0, 0));
        bitmap.setPixel(19, 24, Color.RED);
        // Content spans x 10 to 19 and y 5 to 24, so the crop is 10 by 20. The red pixel moves to
        // 19 - 10, 24 - 5, that is 9, 19.
        Bitmap trimmed = screen.trimTransparentBorder(bitmap);
        assertEquals(10, trimmed.getWidth());
        assertEquals(20, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(9, 19));
    }

    @Test
    public void shareSendsTheSavedJpegThroughAChooser() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // As on a device, DCIM stands in the external storage that the provider's paths name.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppData.folderName);
        // Moving external storage leaves the public DCIM folder where it was.
        assertEquals(new File(dcim, AppData.folderName), folder);
        folder.mkdirs();
        File saved = new File(folder, "20261215_120000.jpeg");
        // Any bytes will do; they need only come back unchanged through the URI.
        byte[] bytes = {1, 2, 3};
        Files.write(saved.toPath(), bytes);
        AppData.savedImagePath = saved.getAbsolutePath();
        AppData.resultBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(AppData.resultBitmap,
                ((BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.iv_result)).getDrawable()).getBitmap());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the bytes back through the resolver proves the URI leads to the saved file.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertNotNull(in);
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
