/*
 * Holds the picture address of one puzzle, as read by SplashActivityZig.
 */
package com.dorvino.shfa.zigzag.model;

public class WebList {
    private final String avatar_url;

    public WebList(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
