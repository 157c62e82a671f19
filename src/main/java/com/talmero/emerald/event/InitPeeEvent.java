/*
 * Marker event with no fields; receivers act on its type alone.
 */
package com.talmero.emerald.event;

public class InitPeeEvent {

    public InitPeeEvent() {

    }
}
