/*
 * Adds no behaviour to DemoStickerView; its distinct type is what the save test checks for with
 * instanceof.
 */
package cylatec.threedcubephotoeffectphotolabeditor.TextDemo;

import android.content.Context;

/**
 * A sticker that shows the text drawn by TextDemoActivity.
 */
public class StickerTextiimageView extends DemoStickerView {
    public StickerTextiimageView(Context context, Callback callback) {
        super(context, callback);
    }
}
