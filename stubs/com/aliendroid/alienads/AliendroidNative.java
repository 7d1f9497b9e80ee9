// Plain stand-in for the alienads ad service, which no registry serves: a text names the ad.
package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AliendroidNative {
    public static void SmallNativeAdmob(Activity activity, String selectAds, String backupAds, FrameLayout container, String nativeUnit,
                                        String backupUnit, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        AliendroidBanner.place(activity, container, "ADMOB native", nativeUnit);
    }

    public static void SmallNativeGoogleAds(Activity activity, String selectAds, String backupAds, FrameLayout container, String nativeUnit, String backupUnit) {
        AliendroidBanner.place(activity, container, "GAD native", nativeUnit);
    }
}
