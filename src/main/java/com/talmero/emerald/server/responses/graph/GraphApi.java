/*
 * Carries a graph response (lists of departments and graph colors, a success flag and a leader
 * record ID) that Gson parses from the annotated JSON keys and that travels between Android
 * components as a Parcelable. It extends ErrorBaseRespone, but only its own four fields pass
 * through writeToParcel and the Parcel constructor, which must keep the same order.
 * getDepartments(int) searches the parsed department list by ID.
 */
package com.talmero.emerald.server.responses.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorBaseRespone;
import com.talmero.emerald.server.responses.shiftData.Department;

import java.util.ArrayList;

public class GraphApi extends ErrorBaseRespone implements Parcelable{

    public static final String TAG = GraphApi.class.getCanonicalName();

    @SerializedName("Departments")
    @Expose
    private ArrayList<Department> departments = null;

     @SerializedName("GraphColors")
     @Expose
     private ArrayList<GraphColor> graphColors = null;

    @SerializedName("FunctionSucceed")
    @Expose
    private Boolean functionSucceed;

    @SerializedName("LeaderRecordID")
    @Expose
    private Integer leaderRecordID;

    public GraphApi() {
    }

    protected GraphApi(Parcel in) {
        // Reads in the order writeToParcel wrote: flag, departments, colors, leader ID; readValue
        // restores a null Boolean or Integer as null.
        functionSucceed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        departments = in.createTypedArrayList(Department.CREATOR);
        graphColors = in.createTypedArrayList(GraphColor.CREATOR);

        leaderRecordID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Boolean getFunctionSucceed() {
        return functionSucceed;
    }

    public void setFunctionSucceed(Boolean functionSucceed) {
        this.functionSucceed = functionSucceed;
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    /**
     * Returns the first department whose ID's int value equals ServiceGroupID, or null when none
     * match; departments must be non-null here or the loop throws a NullPointerException, and an
     * entry with a null ID throws on intValue.
     */
    public Department getDepartments(int ServiceGroupID) {

        for (Department department : departments)
        {
            if (department.getID().intValue() == ServiceGroupID) {
                return department;
            }
        }

        return null;
    }

    public void setDepartments(ArrayList<Department> departments) {
        this.departments = departments;
    }

    public ArrayList<GraphColor> getGraphColors() {
        return graphColors;
    }

    public void setGraphColors(ArrayList<GraphColor> graphColors) {
        this.graphColors = graphColors;
    }

    public Integer getLeaderRecordID() {
        return leaderRecordID;
    }

    public void setLeaderRecordID(Integer leaderRecordID) {
        this.leaderRecordID = leaderRecordID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(functionSucceed);
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null, so a missing list comes back as null rather than empty.
        dest.writeTypedList(departments);
        dest.writeTypedList(graphColors);
        dest.writeValue(leaderRecordID);
    }

    public static final Parcelable.Creator<GraphApi> CREATOR = new Parcelable.Creator<GraphApi>() {
        @Override
        public GraphApi createFromParcel(Parcel in) {
            return new GraphApi(in);
        }

        @Override
        public GraphApi[] newArray(int size) {
            return new GraphApi[size];
        }
    };
}
