/*
 * Builds one ColorMatrix per effect from seven numbers and sets it on the ImageView as a filter;
 * every public effect is one call to apply with its own settings. Each call replaces the previous
 * filter, so effects never stack. The alpha row stays identity, so transparency is kept. The
 * neutral settings are saturation 1, hue 0, scales 1, contrast 1 and offset 0, which together give
 * the identity matrix.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the editor. Each one is a colour filter on the view, so the bitmap that the
 * view holds stays as it is and applyOriginal brings it back.
 */
public class ImageEffects {

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Greyscale. */
    public static void applyEffect1(ImageView view) {
        apply(view, 0, 0, 1, 1, 1, 1, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        apply(view, 0, 0, 1.2f, 1, 0.8f, 1, 0);
    }

    /** Negative. */
    public static void applyEffect3(ImageView view) {
        // Contrast -1 with offset 255 maps each channel c to 255 - c, so 200 becomes 55 and 0
        // becomes 255.
        apply(view, 1, 0, 1, 1, 1, -1, 255);
    }

    /** Warm. */
    public static void applyEffect4(ImageView view) {
        apply(view, 1, 0, 1.2f, 1, 0.8f, 1, 0);
    }

    /** Cool. */
    public static void applyEffect5(ImageView view) {
        apply(view, 1, 0, 0.8f, 1, 1.2f, 1, 0);
    }

    /** Vivid. */
    public static void applyEffect6(ImageView view) {
        apply(view, 2, 0, 1, 1, 1, 1, 0);
    }

    /** Faded. */
    public static void applyEffect7(ImageView view) {
        // Contrast 0.8 with offset 40 lifts the blacks and lowers the whites: 0 becomes 40 and 255
        // becomes 244.
        apply(view, 0.4f, 0, 1, 1, 1, 0.8f, 40);
    }

    /** Brighter. */
    public static void applyEffect8(ImageView view) {
        apply(view, 1, 0, 1, 1, 1, 1, 50);
    }

    /** Darker. */
    public static void applyEffect9(ImageView view) {
        apply(view, 1, 0, 1, 1, 1, 1, -50);
    }

    /** More contrast. */
    public static void applyEffect10(ImageView view) {
        // 1.5c - 64 leaves 128 at 128, pushes 200 to 236 and takes 40 to 0 after clamping.
        apply(view, 1, 0, 1, 1, 1, 1.5f, -64);
    }

    /** Hue turned by 60 degrees. */
    public static void applyEffect11(ImageView view) {
        apply(view, 1, 60, 1, 1, 1, 1, 0);
    }

    /** Hue turned by 120 degrees. */
    public static void applyEffect12(ImageView view) {
        apply(view, 1, 120, 1, 1, 1, 1, 0);
    }

    /** Hue turned by 180 degrees. */
    public static void applyEffect13(ImageView view) {
        apply(view, 1, 180, 1, 1, 1, 1, 0);
    }

    /** Hue turned by 240 degrees. */
    public static void applyEffect14(ImageView view) {
        apply(view, 1, 240, 1, 1, 1, 1, 0);
    }

    /** Hue turned by 300 degrees. */
    public static void applyEffect15(ImageView view) {
        apply(view, 1, 300, 1, 1, 1, 1, 0);
    }

    /** Red tint. */
    public static void applyEffect16(ImageView view) {
        apply(view, 1, 0, 1.5f, 0.7f, 0.7f, 1, 0);
    }

    /** Green tint. */
    public static void applyEffect17(ImageView view) {
        apply(view, 1, 0, 0.7f, 1.5f, 0.7f, 1, 0);
    }

    /** Blue tint. */
    public static void applyEffect18(ImageView view) {
        apply(view, 1, 0, 0.7f, 0.7f, 1.5f, 1, 0);
    }

    /** Cyanotype. */
    public static void applyEffect19(ImageView view) {
        apply(view, 0, 0, 0.6f, 0.9f, 1.3f, 1, 0);
    }

    /** Black and white with more contrast. */
    public static void applyEffect20(ImageView view) {
        apply(view, 0, 0, 1, 1, 1, 1.6f, -80);
    }

    /** Greyscale negative. */
    public static void applyEffect21(ImageView view) {
        apply(view, 0, 0, 1, 1, 1, -1, 255);
    }

    /** Purple tint. */
    public static void applyEffect22(ImageView view) {
        apply(view, 1, 0, 1.2f, 0.7f, 1.3f, 1, 0);
    }

    /**
     * Saturation first, then a turn of the red and green channels about the blue axis, then each
     * channel scaled, then contrast times each channel plus offset.
     */
    private static void apply(ImageView view, float saturation, float hueDegrees, float red, float green,
                              float blue, float contrast, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives greyscale, 1 leaves colours as they are, and values above 1
        // strengthen them.
        matrix.setSaturation(saturation);
        ColorMatrix step = new ColorMatrix();
        // Axis 2 is the blue axis, and 0 degrees gives the identity.
        step.setRotate(2, hueDegrees);
        matrix.postConcat(step);
        // setScale rewrites every entry of step, so nothing of the rotation carries over; alpha is
        // scaled by 1.
        step.setScale(red, green, blue, 1);
        matrix.postConcat(step);
        // Translation entries use a channel's 0 to 255 range, and results are clamped to it, so
        // the offset shifts brightness directly.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
