/*
 * Common body of the list screens: a subclass's onCreate calls showMessages once with the list to
 * fill, its asset folder and its tap listener. The grid is bound to that list at once and shows
 * whatever it already holds. A POST for the intent's menu_id then has MsgListLoader replace the
 * contents and refresh the grid.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalnozo.goodmorning.messages.R;
import com.dalnozo.goodmorning.messages.utility.BannerAdLoader;
import com.dalnozo.goodmorning.messages.utility.GifItem;

import app.gallery.MessageGridAdapter;

import java.util.ArrayList;

/**
 * A list screen: the title, a grid of the messages of the menu_id it was started with, a banner ad.
 */
abstract class MsgListActivity extends AppCompatActivity {

    Intent intent;
    String title;

    /** Shows list in the grid, filled from the server, or else from the assets' folder. */
    final void showMessages(ArrayList<GifItem> list, String assetFolder, AdapterView.OnItemClickListener clickListener) {
        // The layout is set here, so the findViewById calls below need no earlier setContentView
        // from the subclass.
        setContentView(R.layout.activity_msg_list);
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        new BannerAdLoader(this, (RelativeLayout) findViewById(R.id.adView)).loadBanner();

        MessageGridAdapter adapter = new MessageGridAdapter(this, list);
        GridView gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(clickListener);

        MsgListLoader loader = new MsgListLoader(this, list, assetFolder, adapter);
        String url = "http://ads.example/advertise_id/messages.php?pkg=" + getPackageName()
                + "&menu_id=" + getIntent().getStringExtra("menu_id");
        // One loader serves as both the response and the error listener; Volley calls it on the
        // main thread, so it may touch the adapter.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, url, loader, loader));
    }
}
