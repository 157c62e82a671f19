package com.talmero.emerald.server.responses.insightFilters;

/**
 * Element of the ProductionLines list of the insight filters; no member is read yet.
 */
public class ProductionLineItem {
}
