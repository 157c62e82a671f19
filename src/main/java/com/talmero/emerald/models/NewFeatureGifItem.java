package com.talmero.emerald.models;

import android.graphics.drawable.Drawable;

/**
 * A "what's new" entry of the video list: its animation and its text (title, then a newline,
 * then the description).
 */
public class NewFeatureGifItem {

    private Drawable mGif;
    private String mText;

    public NewFeatureGifItem(Drawable gif, String text) {
        mGif = gif;
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
