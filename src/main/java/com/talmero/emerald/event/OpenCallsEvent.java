/*
 * Event pairing an int screen type with a string item id; both are set once in the constructor and
 * only read afterwards.
 */
package com.talmero.emerald.event;

public class OpenCallsEvent {

    private int typeScreen;
    private String itemID;
    public OpenCallsEvent(int typeScreen , String itemID ) {
        this.typeScreen = typeScreen;
        this.itemID = itemID;
    }

    public int getTypeScreen() {
        return typeScreen;
    }

    public String getItemID() {
        return itemID;
    }
}
