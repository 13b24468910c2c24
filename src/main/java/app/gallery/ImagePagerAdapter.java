/*
 * Builds ViewPager pages that each hold one ImageView, loading the picture from the app's assets
 * on the calling thread or from the network through one shared Volley queue. instantiateItem asks
 * pathAt for the position's path, so a subclass can take its paths from elsewhere by overriding
 * pathAt and getCount. When link URLs are given, each page carries its link as its tag, and a tap
 * opens it with ACTION_VIEW.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Pages of pictures; tapping one opens its link.
 */
public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private static final String ASSET = "file:///android_asset/";
    /**
     * Created on the first network load and kept for the process; it is built from the application
     * context, so it holds no activity.
     */
    private static RequestQueue queue;

    private final Context context;
    private final ArrayList<String> imageUrls, linkUrls;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> linkUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.linkUrls = linkUrls;
    }

    /** Shows the picture at path, in the app's assets (file:///android_asset/...) or at a URL. */
    static void showPicture(ImageView view, String path) {
        if (path.startsWith(ASSET)) {
            try (InputStream in = view.getContext().getAssets().open(path.substring(ASSET.length()))) {
                // decodeStream gives null for bytes it cannot decode, which leaves the view blank.
                view.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(view.getContext().getApplicationContext());
        }
        // Width and height limits of 0 mean Volley keeps the picture's full size; with the null
        // error listener, a failed request leaves the view empty.
        queue.add(new ImageRequest(path, view::setImageBitmap, 0, 0, ImageView.ScaleType.FIT_CENTER,
                Bitmap.Config.ARGB_8888, null));
    }

    String pathAt(int position) {
        return imageUrls.get(position);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        showPicture(view, pathAt(position));
        // Without links the page gets no click listener; with them, linkUrls needs an entry for
        // every image position.
        if (linkUrls != null) {
            view.setTag(linkUrls.get(position));
            view.setOnClickListener(this);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) view.getTag())));
    }
}
