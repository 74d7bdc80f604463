/*
 * Robolectric tests drive Image_Edit_Screen through its text-sticker flow. A frame is picked, the
 * text button starts TextDemoActivity for a result, and that result is fed back so a
 * StickerTextiimageView is appended to frm_sticker. The tests check that the sticker shows
 * TextDemoActivity.textBitmap, that Done without text keeps the text screen open, that taps move
 * the handles between stickers, and that the top-left handle deletes a sticker. Whether handles
 * are showing is judged by drawing the view into a bitmap and sampling one pixel.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.StickerTextiimageView;
import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.TextDemoActivity;
import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private Image_Edit_Screen screen;

    @Before
    public void openEditorWithFrame() {
        // This is set before the activity is built, so the editor already has a 100x100 source
        // bitmap when setup() runs its lifecycle.
        AppData.sourceBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        screen = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
        // Selects the frame at position 0, with id 0, before each test.
        screen.frameList.performItemClick(null, 0, 0);
    }

    /** Types the text in TextDemoActivity, presses Done and hands its result back to the editor. */
    private StickerTextiimageView addText(String text) {
        screen.btnFrameText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The request code must be 100, the same code the cancel test passes to onActivityResult
        // directly.
        assertEquals(100, request.requestCode);
        // Builds the text screen from the exact intent the editor sent, so it receives any extras
        // the editor put in that intent.
        TextDemoActivity textScreen = Robolectric.buildActivity(TextDemoActivity.class, request.intent).setup().get();
        ((EditText) textScreen.findViewById(R.id.et_text)).setText(text);
        textScreen.findViewById(R.id.btn_done).performClick();
        assertTrue(textScreen.isFinishing());
        // The result data is null, so the editor can only reach the typed text through the static
        // TextDemoActivity.textBitmap.
        shadowOf(screen).receiveResult(request.intent, shadowOf(textScreen).getResultCode(), null);
        // Runs work the editor posted while handling the result, before the test reads
        // frm_sticker's children.
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on each new sticker being added as the last child of frm_sticker.
        return (StickerTextiimageView) screen.frm_sticker.getChildAt(screen.frm_sticker.getChildCount() - 1);
    }

    /** The delete handle is a red disc at the sticker's top left corner. */
    static boolean handlesShown(View sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        float density = sticker.getResources().getDisplayMetrics().density;
        // The sample point is 12dp across and 4dp down. At density 2 that is pixel (24, 8). Only
        // an exact, opaque Color.RED counts as a shown handle.
        return bitmap.getPixel((int) (12 * density), (int) (4 * density)) == Color.RED;
    }

    @Test
    public void typedTextBecomesASticker() {
        StickerTextiimageView sticker = addText("Hello");
        assertTrue(((BitmapDrawable) sticker.getDrawable()).getBitmap().sameAs(TextDemoActivity.textBitmap));
        Bitmap text = TextDemoActivity.textBitmap;
        // A short single-line word is expected to give a bitmap wider than it is tall.
        assertTrue(text.getWidth() > text.getHeight());
        // Compares against a blank bitmap of the same size, so text must have been drawn.
        assertFalse(text.sameAs(Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(handlesShown(sticker));
    }

    @Test
    public void doneWithoutTextStaysAndBackAddsNothing() {
        int children = screen.frm_sticker.getChildCount();
        // Built without the editor's intent, so this checks the text screen on its own.
        TextDemoActivity textScreen = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        textScreen.findViewById(R.id.btn_done).performClick();
        assertFalse(textScreen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(textScreen).getResultCode());
        assertEquals(textScreen.getString(R.string.no_text), ShadowToast.getTextOfLatestToast());
        // Stands in for pressing Back: a cancelled result with null data must add no child.
        screen.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals(children, screen.frm_sticker.getChildCount());
    }

    private static void tap(View view, float x, float y) {
        // Down and up at the same point with zero times form a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapsShowAndHideHandles() {
        StickerTextiimageView first = addText("One");
        StickerTextiimageView second = addText("Two");
        // Clicking the container clears the handles on every sticker.
        screen.frm_sticker.performClick();
        assertFalse(handlesShown(first));
        assertFalse(handlesShown(second));
        tap(second, second.getWidth() / 2f, second.getHeight() / 2f);
        assertTrue(handlesShown(second));
        // Selection is exclusive: tapping the first sticker hides the second sticker's handles.
        tap(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertTrue(handlesShown(first));
        assertFalse(handlesShown(second));
    }

    @Test
    public void deleteHandleRemovesTheSticker() {
        StickerTextiimageView sticker = addText("Gone");
        // Point (2, 2) lies inside the delete disc, so the sticker is detached from its parent.
        tap(sticker, 2, 2);
        assertNull(sticker.getParent());
    }
}
