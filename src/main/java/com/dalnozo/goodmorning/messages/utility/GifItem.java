/*
 * Immutable pair of a message's display name and its picture path, read by the adapters and the
 * zoom screens.
 */
package com.dalnozo.goodmorning.messages.utility;

/**
 * A message picture: its path is file:///android_asset/... for one in the assets, or the server's URL.
 */
public class GifItem {

    private final String name;
    private final String path;

    public GifItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
