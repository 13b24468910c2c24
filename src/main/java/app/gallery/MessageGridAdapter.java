/*
 * Backs the list screens' GridView with the shared GifItem list, drawing each cell as a full-width
 * ImageView whose picture comes through ImagePagerAdapter.showPicture. Positions index the list
 * directly, and the item id is the position.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnozo.goodmorning.messages.utility.GifItem;

import java.util.ArrayList;

/**
 * The list screens' grid: each item's picture, from the assets or its URL.
 */
public class MessageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<GifItem> items;

    public MessageGridAdapter(Context context, ArrayList<GifItem> items) {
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
        ImageView view = new ImageView(context);
        // The cell is 160 dp tall: at density 2.0 that is 320 pixels, and the cast drops any
        // fraction.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (160 * context.getResources().getDisplayMetrics().density)));
        // CENTER_CROP fills the fixed-height cell and cuts off what overflows.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImagePagerAdapter.showPicture(view, items.get(position).getPath());
        return view;
    }
}
