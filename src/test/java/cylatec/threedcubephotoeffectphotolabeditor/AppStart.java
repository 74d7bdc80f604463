/*
 * Renders screens into PNG files for viewing and asserts nothing. It builds MainActivity and draws
 * its window. Only when the photo property is set does it replay the picker round trip and draw
 * the editor that MainActivity would open. Paths are relative to the working directory, and
 * target/ must exist or FileOutputStream throws.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric and saves pictures of its screens under target/; not a test.
 * With -Dphoto=FILE it hands FILE back as the system's picker would and lets the editor open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        save(main, "target/start-main.png");
        String photo = System.getProperty("photo");
        if (photo == null) {
            return;
        }
        main.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Feeds a file URI back as the picker's result, which makes MainActivity decode it and
        // start the editor.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo))));
        save(Robolectric.buildActivity(Image_Edit_Screen.class, shadow.getNextStartedActivity()).setup().get(),
                "target/start-editor.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; PNG ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
