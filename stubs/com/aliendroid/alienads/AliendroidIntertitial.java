// Plain stand-in for the alienads ad service, which no registry serves: it shows no ad, logs the request.
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

public class AliendroidIntertitial {
    static final String TAG = "alienads";

    static void ask(String network, String unit) {
        Log.i(TAG, network + " " + unit);
    }

    public static void ShowIntertitialMopub(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("MOPUB interstitial", mainUnit);
    }

    public static void ShowIntertitialIron(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("IRON interstitial", mainUnit);
    }

    public static void ShowIntertitialAdmob(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval,
                                            String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        ask("ADMOB interstitial", mainUnit);
    }

    public static void ShowIntertitialUnity(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("UNITY interstitial", mainUnit);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("GAD interstitial", mainUnit);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("APPLOVIN-D interstitial", mainUnit);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("APPLOVIN-M interstitial", mainUnit);
    }

    public static void ShowIntertitialFAN(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("FACEBOOK interstitial", mainUnit);
    }

    public static void ShowIntertitialSartApp(Activity activity, String backupAds, String mainUnit, String backupUnit, int interval) {
        ask("STARTAPP interstitial", mainUnit);
    }
}
