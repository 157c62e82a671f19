package com.talmero.emerald.interfaces;

/**
 * Receives the text of the top notification item the user picked.
 */
public interface TopNotificationListener {

    void onTopNotificationItemClick(String text);
}
