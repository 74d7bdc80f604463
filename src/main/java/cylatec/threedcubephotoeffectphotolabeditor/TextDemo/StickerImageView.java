/*
 * Adds no behaviour to DemoStickerView; only its type differs from the text sticker's.
 */
package cylatec.threedcubephotoeffectphotolabeditor.TextDemo;

import android.content.Context;

/**
 * A sticker that shows a picture.
 */
public class StickerImageView extends DemoStickerView {
    public StickerImageView(Context context, Callback callback) {
        super(context, callback);
    }
}
