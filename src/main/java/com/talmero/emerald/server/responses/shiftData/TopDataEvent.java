/*
 * Empty marker interface; StopEvent implements it so events share one type.
 */
package com.talmero.emerald.server.responses.shiftData;

public interface TopDataEvent {
}
