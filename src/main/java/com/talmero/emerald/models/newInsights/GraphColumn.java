/*
 * Holds one chart column: a display name, an id string and a mutable list of items of type T that
 * callers append to through getColumnData.
 */
package com.talmero.emerald.models.newInsights;

import java.util.ArrayList;

/***
 * one column of a graph, identified by name and id, with the data items of that column
 *
 * **/
public class GraphColumn<T> {
    private String name;
    private String id;

    private ArrayList<T> mColumnData;

    public GraphColumn(String name, String id, ArrayList<T> mColumnData) {
        this.name = name;
        this.id = id;
        this.mColumnData = mColumnData;
    }
    /**
     * Leaves id null, so getId returns null until setId is called.
     */
    public GraphColumn(String name,  ArrayList<T> mColumnData) {
        this.name = name;
        this.mColumnData = mColumnData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so items added to it appear in this column.
     */
    public ArrayList<T> getColumnData() {
        return mColumnData;
    }

    public void setColumnData(ArrayList<T> mColumnData) {
        this.mColumnData = mColumnData;
    }
}
