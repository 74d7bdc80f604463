/*
 * Paints a border and a red delete handle in the padding around the bitmap, and routes touches. A
 * press on the handle detaches the view; any other press goes to the callback. Every event then
 * feeds the mover and ImageView's own handling. Hiding the controls turns off both the painting
 * and the handle's hit test.
 */
package cylatec.threedcubephotoeffectphotolabeditor.TextDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.MultiTouchListener;

/**
 * A sticker: a bitmap inside a border, with a delete handle at its top left corner. One finger
 * drags it, two pinch-scale it, and every touch is reported to the callback.
 */
public class DemoStickerView extends ImageView {
    public interface Callback {
        void onStickerTouched();
    }

    private final Callback callback;
    /**
     * Called directly from onTouchEvent, not set as the touch listener, so the view's own click
     * handling still runs.
     */
    private final MultiTouchListener mover = new MultiTouchListener();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The size of the delete handle, which the padding leaves room for. */
    private final float handle;
    private boolean controlsHidden;

    public DemoStickerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // 24 dp in pixels. A density of 2 gives a 48-pixel handle, padding of 48 on each side and
        // a stroke of 6.
        handle = 24 * context.getResources().getDisplayMetrics().density;
        setPadding((int) handle, (int) handle, (int) handle, (int) handle);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        paint.setStrokeWidth(handle / 8);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Coordinates are local to the view, so this is the handle's square at the top left.
            // The parent must be a ViewGroup, and returning true skips the callback and the mover.
            if (!controlsHidden && event.getX() < handle && event.getY() < handle) {
                ((ViewGroup) getParent()).removeView(this);
                return true;
            }
            callback.onStickerTouched();
        }
        mover.onTouch(this, event);
        // Lets a tap reach the OnClickListener.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsHidden) {
            return;
        }
        float half = handle / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Inset by half a handle, so the border runs through the centre of the delete circle. The
        // circle's radius of half a handle fills the padding's corner square.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(half, half, half, paint);
        paint.setColor(Color.WHITE);
        float arm = handle / 4;
        canvas.drawLine(half - arm, half - arm, half + arm, half + arm, paint);
        canvas.drawLine(half - arm, half + arm, half + arm, half - arm, paint);
    }
}
