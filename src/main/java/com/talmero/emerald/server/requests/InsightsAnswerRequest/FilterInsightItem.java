/*
 * Holds one selectable entry of an insights filter list: a display name, a fixed id, an optional
 * group id, a type and an open flag, plus the checked state inherited from Filters. The
 * constructor overloads differ only in which of groupId, type and the checked state they set. Name
 * and id never change after construction, while groupId and open can be changed later.
 */
package com.talmero.emerald.server.requests.InsightsAnswerRequest;

import com.talmero.emerald.dialogs.Filters;

public class FilterInsightItem extends Filters {

    /**
     * These are the values for type; constructors that take no type leave it at 0, which matches
     * none of these three.
     */
    public final static int FILTER_INSIGHT_TYPE_GROUP = 1;
    public final static int FILTER_INSIGHT_TYPE_LINE = 2;
    public final static int FILTER_INSIGHT_BY_TYPE = 3;

    private final String name;
    private final int Id;
    /**
     * Stays -1 unless a constructor or setGroupId supplies a group.
     */
    private int groupId = -1;
    private int type;
    private boolean open;

    public FilterInsightItem(String name, int Id) {
        this.name = name;
        this.Id = Id;
    }

    /**
     * The Integer id is unboxed into the int field, so passing a null id throws
     * NullPointerException here.
     */
    public FilterInsightItem(String name, Integer id, boolean checked) {
        this.name = name;
        this.Id = id;
        this.isChecked = checked;
    }

    public FilterInsightItem(String name, int id, int groupId) {
        this.name = name;
        this.Id = id;
        this.groupId = groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public FilterInsightItem(String name, int Id, int groupId, int type) {
        this.name = name;
        this.Id = Id;
        this.groupId = groupId;
        this.type = type;
    }

    public FilterInsightItem(String name, int id, int groupId, int type, boolean isChecked) {
        this.name = name;
        this.Id = id;
        this.groupId = groupId;
        this.type = type;
        this.isChecked = isChecked;
    }

    public FilterInsightItem(String name, int id, int groupId, boolean isChecked) {
        this.name = name;
        this.Id = id;
        this.groupId = groupId;
        this.isChecked = isChecked;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return Id;
    }

    public int getGroupId() {
        return groupId;
    }
}
