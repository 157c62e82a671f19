/*
 * Empty target for ResponseDictionaryDT, so Gson creates an instance and skips its contents.
 */
package com.talmero.emerald.server.responses.notificationRulesResponse;

public class ResponseDictionaryDT {

}
