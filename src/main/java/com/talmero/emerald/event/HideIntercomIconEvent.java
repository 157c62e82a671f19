/*
 * Event holding one boolean, fixed at construction and read through isHideIcon.
 */
package com.talmero.emerald.event;

public class HideIntercomIconEvent {
    private boolean hideIcon;

    public HideIntercomIconEvent(boolean hideIcon) {
        this.hideIcon = hideIcon;
    }

    public boolean isHideIcon() {
        return hideIcon;
    }
}
