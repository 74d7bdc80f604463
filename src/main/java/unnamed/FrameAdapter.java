/*
 * Adapts a list of FrameItem to a strip view, one ImageView per item showing its thumbnail
 * resource. The list is held by reference, and positions double as item ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each frame in the frame strip.
 */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FrameItem> items;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView; any other convertView, or null,
        // gets a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setImageResource(items.get(position).getThumbResId());
        return view;
    }
}
