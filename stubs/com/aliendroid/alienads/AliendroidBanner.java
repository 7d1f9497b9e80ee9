// Plain stand-in for the alienads ad service, which no registry serves: a text names the ad.
package com.aliendroid.alienads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AliendroidBanner {
    static void place(Activity activity, ViewGroup container, String network, String unit) {
        TextView ad = new TextView(activity);
        ad.setText("Ad: " + network + " " + unit);
        container.addView(ad);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "MOPUB", mainUnit);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "IRON", mainUnit);
    }

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit,
                                        String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        place(activity, layout, "ADMOB", mainUnit);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "UNITY", mainUnit);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "APPLOVIN-D", mainUnit);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "APPLOVIN-M", mainUnit);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layout, String backupAds, String mainUnit, String backupUnit) {
        place(activity, layout, "STARTAPP", mainUnit);
    }
}
