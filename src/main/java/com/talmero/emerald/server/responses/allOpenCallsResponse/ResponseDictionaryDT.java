/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.talmero.emerald.server.responses.allOpenCallsResponse;

	public class ResponseDictionaryDT {
	}
