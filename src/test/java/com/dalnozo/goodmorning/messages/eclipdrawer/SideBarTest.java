package com.dalnozo.goodmorning.messages.eclipdrawer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnozo.goodmorning.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Puts two 100 px items in the bar, wraps it as a right-hand drawer 300 px high and lays it out. */
    private SideBarContainer rightDrawer(SideBar bar) {
        bar.setLayoutParams(new DrawerLayout.LayoutParams(200, 300, Gravity.RIGHT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(200, 100));
        bar.addView(new View(context), new LinearLayout.LayoutParams(200, 100));
        SideBarContainer container = SideBarContainer.wrap(bar);
        container.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 200, 300);
        return container;
    }

    @Test
    public void rightDrawerMovesTheItemUnderTheFingerLeft() {
        SideBar bar = new SideBar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.translateBy, "30px").build());
        rightDrawer(bar).onDrag(50, 1);
        assertEquals(-30f, bar.getChildAt(0).getTranslationX(), 0.01f);
        assertEquals(0f, bar.getChildAt(1).getTranslationX(), 0.01f);
    }

    @Test
    public void sideBarBuiltInCodeCanBeDragged() {
        SideBar bar = new SideBar(context);
        rightDrawer(bar).onDrag(50, 1);
        assertEquals(0f, bar.getChildAt(0).getTranslationX(), 0.01f);
    }
}
