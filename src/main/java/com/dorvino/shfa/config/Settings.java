package com.dorvino.shfa.config;

/**
 * Every field is a mutable static, so the value here is only the start value. Tests change LAWAS
 * and OPEN_ONLY and reset them afterwards.
 */
public class Settings {
    // Ad network: MOPUB, IRON, ADMOB, UNITY, GAD, APPLOVIN-D, APPLOVIN-M, FACEBOOK or STARTAPP.
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String MAIN_ADS_BANNER = "main-banner-unit";
    public static String BACKUP_ADS_BANNER = "backup-banner-unit";
    /**
     * Tests expect "ADMOB interstitial main-interstitial-unit" to be logged. Changing this unit or
     * SELECT_ADS changes that expected text.
     */
    public static String MAIN_ADS_INTER = "main-interstitial-unit";
    public static String BACKUP_ADS_INTER = "backup-interstitial-unit";
    public static String ADMOB_NATIVE = "native-unit";
    public static String ADMOB_OPEN2 = "open-unit";
    public static int INTERVAL = 1;
    // With ADMOB: BANNER places a banner, anything else a native ad.
    public static String LAWAS = "BANNER";
    // With ADMOB on time-out: YES open ad, NO interstitial, MIX one after the other.
    public static String OPEN_ONLY = "NO";
    public static boolean OPEN = true;
    public static String HIGH_PAYING_KEYWORD1 = "puzzle";
    public static String HIGH_PAYING_KEYWORD2 = "game";
    public static String HIGH_PAYING_KEYWORD3 = "picture";
    public static String HIGH_PAYING_KEYWORD4 = "brain";
    public static String HIGH_PAYING_KEYWORD5 = "kids";
}
