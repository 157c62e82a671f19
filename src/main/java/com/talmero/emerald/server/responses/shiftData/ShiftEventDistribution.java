/*
 * Gson model pairing one machine with the list of its event distributions, read from the Machine
 * and EventDistribution keys and exposed through plain getters and setters.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShiftEventDistribution implements Parcelable
{

    @SerializedName("Machine")
    @Expose
    private Machine machine;
    @SerializedName("EventDistribution")
    @Expose
    private ArrayList<EventDistribution> eventDistribution = null;

    protected ShiftEventDistribution(Parcel in) {
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<ShiftEventDistribution> CREATOR = new Creator<ShiftEventDistribution>() {
        @Override
        public ShiftEventDistribution createFromParcel(Parcel in) {
            return new ShiftEventDistribution(in);
        }

        @Override
        public ShiftEventDistribution[] newArray(int size) {
            return new ShiftEventDistribution[size];
        }
    };

    public ShiftEventDistribution() {
    }

    public Machine getMachine()
    {
        return machine;
    }

    public void setMachine(Machine machine)
    {
        this.machine = machine;
    }

    public ArrayList<EventDistribution> getEventDistribution()
    {
        return eventDistribution;
    }

    public void setEventDistribution(ArrayList<EventDistribution> eventDistribution)
    {
        this.eventDistribution = eventDistribution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
