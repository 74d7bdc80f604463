/*
 * Holds two drawable resource ids, set once in the constructor and only read afterwards; nothing
 * checks that they name real resources.
 */
package unnamed;

/**
 * One frame of the frame strip: its thumbnail and the full frame laid over the photo.
 */
public class FrameItem {
    private final int thumbResId;
    private final int imageResId;

    public FrameItem(int thumbResId, int imageResId) {
        this.thumbResId = thumbResId;
        this.imageResId = imageResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
