/*
 * Robolectric tests of the editor screen, driven through its views. They cover choosing frames
 * from the strip, dragging and pinching the photo, closing panels, going back, refusing actions
 * until a frame is chosen, applying colour effects and clearing the interstitial ad. Each test
 * starts from a fresh editor opened on a blank 100 by 100 photo, and several read the editor's
 * fields directly.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Image_Edit_Screen screen;

    @Before
    public void openEditor() {
        // Set before the activity is built, since the editor takes its photo from this static
        // field.
        AppData.sourceBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        screen = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
    }

    private void assertFrame(int resId) {
        // Compares pixels with sameAs, not the identity of the bitmap objects.
        Bitmap expected = ((BitmapDrawable) screen.getDrawable(resId)).getBitmap();
        assertTrue(((BitmapDrawable) screen.frameImageView.getDrawable()).getBitmap().sameAs(expected));
    }

    @Test
    public void tappingAThumbnailLaysItsFrame() {
        assertEquals(View.VISIBLE, screen.panel2.getVisibility());
        assertEquals(50, screen.frameList.getCount());
        assertFalse(Image_Edit_Screen.frameSelected);
        // Strip positions start at 0 and frame drawables at 1, so position 4 lays cube5.
        screen.frameList.performItemClick(null, 4, 4);
        assertTrue(Image_Edit_Screen.frameSelected);
        assertFrame(R.drawable.cube5);
    }

    @Test
    public void framesButtonReopensTheStripAndANewPickReplacesTheFrame() {
        screen.frameList.performItemClick(null, 0, 0);
        screen.btnFrameEffect.performClick();
        // Opening effects first shows that the frame button must also hide the effects panel and
        // its close button.
        screen.btnFrameOpen.performClick();
        assertEquals(View.VISIBLE, screen.panel2.getVisibility());
        assertEquals(View.VISIBLE, screen.frameList.getVisibility());
        assertEquals(View.GONE, screen.effects_thumb.getVisibility());
        assertEquals(View.GONE, screen.btnCancel1.getVisibility());
        // Position 49 is the last of the 50 frames, and it replaces the frame laid at position 0.
        screen.frameList.performItemClick(null, 49, 49);
        assertFrame(R.drawable.cube50);
    }

    /**
     * Builds an event with one pointer per x,y pair, ids counting up from 0, all at time 0 with
     * precision 1 and no meta state. An odd trailing value is ignored.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() {
        ImageView photo = screen.imageView;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Raw positions equal local ones here, so the move adds 40 - 10 and 30 - 10 to the
        // translation.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // The index shift marks pointer 1 as the one going down; the spacing of 20 at scale 1
        // becomes the reference.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 30, 60, 30));
        // The spacing grows to 40, twice the reference, so both scales become 2.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 80, 30));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
    }

    @Test
    public void closeButtonsHideWhatTheyName() {
        // Everything is shown first, so each close button's effect shows up as a change to GONE.
        View[] panels = {screen.effects_thumb, screen.panel2, screen.stickers_thumb, screen.btnCancel3};
        for (View panel : panels) {
            panel.setVisibility(View.VISIBLE);
        }
        screen.btnCancel1.performClick();
        assertEquals(View.GONE, screen.effects_thumb.getVisibility());
        assertEquals(View.GONE, screen.panel2.getVisibility());
        assertEquals(View.VISIBLE, screen.stickers_thumb.getVisibility());
        screen.btnCancel2.performClick();
        assertEquals(View.GONE, screen.stickers_thumb.getVisibility());
        assertEquals(View.VISIBLE, screen.btnCancel3.getVisibility());
        screen.btnCancel3.performClick();
        assertEquals(View.GONE, screen.btnCancel3.getVisibility());
    }

    @Test
    public void backButtonAndSystemBackOpenMainActivity() {
        screen.ivBack.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Image_Edit_Screen other = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void framelessEditorRefusesEffectsTextAndSave() {
        for (View button : new View[]{screen.btnFrameEffect, screen.btnFrameText, screen.btnFrameSave}) {
            // Reset before each click, so the latest toast belongs to that button.
            ShadowToast.reset();
            button.performClick();
            assertEquals("please select frame first", ShadowToast.getTextOfLatestToast());
        }
        // Nothing opened, no screen started and the editor stays, so every refusal stops at the
        // toast.
        assertEquals(View.GONE, screen.effects_thumb.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /**
     * Expects a ColorMatrixColorFilter on the view and reads its matrix into a string, so two
     * filters compare by value.
     */
    private static String matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return Arrays.toString(matrix.getArray());
    }

    @Test
    public void eachEffectThumbnailGivesThePhotoItsEffectAndOriginalClearsIt() {
        screen.frameList.performItemClick(null, 0, 0);
        screen.btnFrameEffect.performClick();
        assertEquals(View.VISIBLE, screen.effects_thumb.getVisibility());
        assertEquals(23, screen.ll_efect_list.getChildCount());
        Set<String> seen = new HashSet<>();
        // Children 1 to 22 match the 22 effects. Each thumbnail carries the same filter it gives
        // the photo, and no two filters are equal.
        for (int i = 1; i < 23; i++) {
            ImageView thumb = (ImageView) screen.ll_efect_list.getChildAt(i);
            thumb.performClick();
            assertEquals(matrix(thumb), matrix(screen.imageView));
            assertTrue("effect " + i + " repeats another", seen.add(matrix(thumb)));
        }
        // Original removes the filter entirely instead of setting an identity matrix.
        screen.ef_original.performClick();
        assertNull(screen.imageView.getColorFilter());
    }

    @Test
    public void interstitialIsShownOnEffectsAndThenCleared() {
        assertNotNull(screen.mInterstitialAd);
        // Even with no frame chosen, the effects click still clears the ad field.
        screen.btnFrameEffect.performClick();
        assertNull(screen.mInterstitialAd);
    }
}
