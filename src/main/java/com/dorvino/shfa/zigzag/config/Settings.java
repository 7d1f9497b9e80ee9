package com.dorvino.shfa.zigzag.config;

public class Settings {
    // Each level number is also the key under which its best score is kept.
    public static int LEVEL_EASY = 1;
    public static int LEVEL_MEDIUM = 2;
    public static int LEVEL_HARD = 3;

    // Countdown length in milliseconds for each level.
    public static int TIME_EASY = 300000;
    public static int TIME_MEDIUM = 180000;
    /**
     * 90000 ms is 1 min 30 s, which the timer shows as 00:01:30.
     */
    public static int TIME_HARD = 90000;
}
