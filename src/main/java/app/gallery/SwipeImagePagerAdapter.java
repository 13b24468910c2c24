/*
 * Pages through a GifItem list by overriding the two hooks that ImagePagerAdapter reads; the
 * base's URL lists stay null, so its pages have no links and no tap action.
 */
package app.gallery;

import android.content.Context;

import com.dalnozo.goodmorning.messages.utility.GifItem;

import java.util.ArrayList;

/**
 * The zoom screens' pages: each item's picture, from the assets or its URL.
 */
public class SwipeImagePagerAdapter extends ImagePagerAdapter {

    private final ArrayList<GifItem> items;

    public SwipeImagePagerAdapter(Context context, ArrayList<GifItem> items) {
        super(context, null, null);
        this.items = items;
    }

    @Override
    String pathAt(int position) {
        return items.get(position).getPath();
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
