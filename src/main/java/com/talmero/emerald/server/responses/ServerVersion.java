package com.talmero.emerald.server.responses;

/**
 * One element of the array returned by the API version call. The app only checks that the call
 * answers; no member is read.
 */
public class ServerVersion {
}
