/*
 * Wraps a list of SiteFullData that starts empty and is returned without copying.
 */
package com.talmero.emerald.server.DataModel;

import java.util.ArrayList;

public class Main {

    private final ArrayList<SiteFullData> sites = new ArrayList<>();

    public ArrayList<SiteFullData> getSites() {
        return sites;
    }
}
