/*
 * Gson model for a reply listing departments, with a success flag, an error payload and a leader
 * record id, each exposed through a getter and a setter. It is Parcelable, but writeToParcel and
 * the Parcel constructor carry only the success flag and then the leader id, in that order. The
 * two methods must stay in step when either changes.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShiftDepartments implements Parcelable
{

    @SerializedName("FunctionSucceed")
    @Expose
    private Boolean functionSucceed;
    @SerializedName("Departments")
    @Expose
    private ArrayList<Department> departments = null;
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("LeaderRecordID")
    @Expose
    private Integer leaderRecordID;

    protected ShiftDepartments(Parcel in)
    {
        // The flag travels as a three-state byte: 0 for null, 1 for true, 2 for false. A written 2
        // reads back as Boolean.FALSE, and a null survives the round trip.
        byte tmpFunctionSucceed = in.readByte();
        functionSucceed = tmpFunctionSucceed == 0 ? null : tmpFunctionSucceed == 1;
        // A presence byte comes before the id. A 0 means no int follows, so no int is read and the
        // field stays null.
        if (in.readByte() == 0)
        {
            leaderRecordID = null;
        }
        else
        {
            leaderRecordID = in.readInt();
        }
    }

    public static final Creator<ShiftDepartments> CREATOR = new Creator<ShiftDepartments>()
    {
        @Override
        public ShiftDepartments createFromParcel(Parcel in)
        {
            return new ShiftDepartments(in);
        }

        @Override
        public ShiftDepartments[] newArray(int size)
        {
            return new ShiftDepartments[size];
        }
    };

    public ShiftDepartments()
    {
    }

    public Boolean getFunctionSucceed()
    {
        return functionSucceed;
    }

    public void setFunctionSucceed(Boolean functionSucceed)
    {
        this.functionSucceed = functionSucceed;
    }

    public ArrayList<Department> getDepartments()
    {
        return departments;
    }

    public void setDepartments(ArrayList<Department> departments)
    {
        this.departments = departments;
    }

    public Object getError()
    {
        return error;
    }

    public void setError(Object error)
    {
        this.error = error;
    }

    public Integer getLeaderRecordID()
    {
        return leaderRecordID;
    }

    public void setLeaderRecordID(Integer leaderRecordID)
    {
        this.leaderRecordID = leaderRecordID;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (functionSucceed == null ? 0 : functionSucceed ? 1 : 2));
        if (leaderRecordID == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(leaderRecordID);
        }
    }
}
