// Plain stand-in for the alienads ad service, which no registry serves: it shows no ad, logs the request.
package com.aliendroid.alienads;

import android.app.Activity;

public class AlienOpenAds {
    private static String loadedUnit;

    public static void ShowOpen(Activity activity) {
        AliendroidIntertitial.ask("ADMOB open", loadedUnit);
    }

    public static void LoadOpenAds(String unit) {
        loadedUnit = unit;
    }
}
