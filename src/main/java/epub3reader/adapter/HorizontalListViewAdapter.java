/*
 * Shows an array of drawable resource ids as square image cells, one cell per id. getItem hands
 * back the id itself.
 */
package epub3reader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The backgrounds a shared passage can be put on, one drawable a cell.
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private final Context context;
    private final int[] drawables;

    public HorizontalListViewAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view offered for reuse keeps its size and padding and only has its image swapped. A
        // new view is set up once.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 72 dp converted to pixels: at density 3.0 the cell is 216 px square, with 13 px
            // padding on each side (216 / 16, truncated).
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(size / 16, size / 16, size / 16, size / 16);
        }
        image.setImageResource(drawables[position]);
        return image;
    }
}
