/*
 * Checks MainActivity's picker round trip. A picked file reaches the editor through
 * AppData.sourceBitmap with its size intact, and a cancelled pick starts nothing.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoReachesTheEditor() throws Exception {
        // A real 30 by 20 PNG on disk, so the decode has something to read and the size proves it
        // arrived.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The result carries the file's URI as its data, which onActivityResult opens through the
        // content resolver.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Image_Edit_Screen.class.getName(), next.getComponent().getClassName());
        // Built from the very intent MainActivity started, so the editor shows what was decoded.
        Image_Edit_Screen editor = Robolectric.buildActivity(Image_Edit_Screen.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        // RESULT_CANCELED with null data fails the result check before any decode.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }
}
