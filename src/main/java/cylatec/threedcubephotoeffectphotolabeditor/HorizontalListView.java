/*
 * A Gallery subclass adding nothing but the constructor that layout inflation calls with the XML
 * attributes.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A strip of items that scrolls sideways; taps on an item reach setOnItemClickListener.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
