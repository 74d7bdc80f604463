/*
 * Collects text from an EditText and refuses blank input with a toast. On success it renders the
 * text to a yellow bitmap in the static textBitmap, then finishes with RESULT_OK. The field is
 * written before setResult and finish, so it holds the new text by the time the caller's result
 * arrives. Text size 64 is in raw pixels, not scaled by density.
 */
package cylatec.threedcubephotoeffectphotolabeditor.TextDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cylatec.threedcubephotoeffectphotolabeditor.R;

/**
 * Takes the text of a sticker. Done draws it onto textBitmap and returns RESULT_OK; Back returns
 * no result, so no sticker is added.
 */
public class TextDemoActivity extends AppCompatActivity {
    /** The drawn text, which Image_Edit_Screen puts on a sticker. */
    public static Bitmap textBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        final EditText editText = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String text = editText.getText().toString();
                // Only whitespace counts as blank. The untrimmed text, surrounding spaces
                // included, is what gets drawn.
                if (text.trim().isEmpty()) {
                    Toast.makeText(TextDemoActivity.this, R.string.no_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                textBitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** Draws the text onto a bitmap just large enough for it. */
    private static Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        paint.setColor(Color.YELLOW);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Width is the measured advance rounded up. Height is descent minus the negative ascent,
        // so an ascent of -59 and a descent of 16 give 75 pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        // A baseline at -ascent puts the top of the tallest glyphs at y 0; in that example the
        // baseline is at 59.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
