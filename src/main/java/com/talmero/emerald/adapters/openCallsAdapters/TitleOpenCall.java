package com.talmero.emerald.adapters.openCallsAdapters;

/**
 * A group of open calls (a department, machine or technician) and how many calls it holds.
 */
public class TitleOpenCall {

    private final String mTitle;
    private int mAmountOfCalls;

    public TitleOpenCall(String title, int amountOfCalls) {
        mTitle = title;
        mAmountOfCalls = amountOfCalls;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getAmountOfCalls() {
        return mAmountOfCalls;
    }

    public void addOneToAmountOfCalls() {
        mAmountOfCalls++;
    }
}
