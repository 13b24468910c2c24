package com.dalnozo.goodmorning.messages.utility;

/**
 * Ad ids and the list screens' source, shared by all screens.
 */
public class AppState {

    // Stored ids, loaded by SplashActivity.loadSettings
    public static String appId, interstitialId, bannerId, nativeId, rewardId, splashId, gifId, imageId;

    // Ids of the last config answer
    public static String admobBanner, admobInter, admobBanner1, admobInter1, fbBanner, fbInter, fbBanner1, fbInter1;

    // Where the last list screen got its messages: from the server, or from the assets
    public static boolean isOnline, isOffline;
}
