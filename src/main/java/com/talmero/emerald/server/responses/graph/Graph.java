package com.talmero.emerald.server.responses.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One graph of a machine: its name, display name, target (FilterData treats 2 and 3 as department
 * graphs) and its series. The first series is the one that is shown.
 */
public class Graph implements Parcelable {

    public static final String TAG = Graph.class.getCanonicalName();

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("DisplayName")
    @Expose
    private String displayName;

    @SerializedName("GraphTarget")
    @Expose
    private int graphTarget;

    @SerializedName("GraphSeries")
    @Expose
    private List<GraphSeries> graphSeries = null;

    /**
     * Set locally from the machine the graph belongs to.
     */
    private transient String machineName;

    /**
     * No args constructor for use in serialization
     */
    public Graph() {
    }

    /**
     * A copy of another graph's name, display name, target and machine name with the given series.
     */
    public Graph(List<GraphSeries> graphSeries, Graph graph) {
        this.graphSeries = graphSeries;
        this.name = graph.getName();
        this.displayName = graph.getDisplayName();
        this.graphTarget = graph.getGraphTarget();
        this.machineName = graph.getMachineName();
    }

    public List<GraphSeries> getGraphSeries() {
        return graphSeries;
    }

    /**
     * The shown series: the first one, or null when the graph has none.
     */
    public GraphSeries getCurrentGraph() {
        if (graphSeries == null || graphSeries.isEmpty()) {
            return null;
        }
        return graphSeries.get(0);
    }

    public int getGraphTarget() {
        return graphTarget;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeInt(this.graphTarget);
        dest.writeTypedList(this.graphSeries);
        dest.writeString(this.machineName);
    }

    protected Graph(Parcel in) {
        this.name = in.readString();
        this.displayName = in.readString();
        this.graphTarget = in.readInt();
        this.graphSeries = in.createTypedArrayList(GraphSeries.CREATOR);
        this.machineName = in.readString();
    }

    public static final Creator<Graph> CREATOR = new Creator<Graph>() {
        @Override
        public Graph createFromParcel(Parcel source) {
            return new Graph(source);
        }

        @Override
        public Graph[] newArray(int size) {
            return new Graph[size];
        }
    };
}
