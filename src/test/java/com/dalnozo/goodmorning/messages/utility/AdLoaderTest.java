package com.dalnozo.goodmorning.messages.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void anAdShowsOnTheFirstCallThenAfterTheCallsItSkips() {
        AppState.interstitialId = "inter";
        AdLoader adLoader = new AdLoader(activity, 3);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            adLoader.showAdThen(new Intent("next"));
            shown.append(adLoader.interstitialAd.isLoaded() ? '-' : 'A');
            assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
        }
        assertEquals("A---A-", shown.toString());
    }

    @Test
    public void withoutAnAdUnitTheIntentStartsAtOnceAndNullStartsNothing() {
        AppState.interstitialId = null;
        AdLoader adLoader = new AdLoader(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        adLoader.showAdThen(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        adLoader.showAdThen(new Intent("next"));
        assertEquals("next", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
