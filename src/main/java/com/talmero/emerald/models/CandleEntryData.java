package com.talmero.emerald.models;

/**
 * Payload of a candle chart entry: the tooltip text (empty hides it) and the entry's x index.
 */
public class CandleEntryData {

    private String mText;
    private int mX;

    public CandleEntryData(String text, int x) {
        mText = text;
        mX = x;
    }

    public String getText() {
        return mText;
    }
}
