package com.talmero.emerald.server.responses;

/**
 * Answer of calls that return only the standard status (success flag and error).
 */
public class ResponseStatus extends StandardResponse {
}
