/*
 * Models one department as Gson reads it: its names, id, OEE and PEE, the machines in it, and a
 * per-status summary of machine percentages. After parsing, parseData builds the SitePieAndPeeData
 * chart values from the summary and resolves each machine's status, stopped time or current value.
 * The pie data stays null until parseData or its setter fills it. The object is also Parcelable
 * and carries the parsed pie data along with the raw fields.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.models.enums.MachineStatus;
import com.talmero.emerald.server.RequestsManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ApiDepartmentResponse implements android.os.Parcelable {

    @SerializedName("DepartmentEname")
    private String mDepartmentEnglishname;

    @SerializedName("DepartmentID")
    private int mDepartmentId;

    @SerializedName("DepartmentLname")
    private String mDepartmentLname;

    @SerializedName("DepartmentOEE")
    private Float mDepartmentOee;

    @SerializedName("DepartmentPEE")
    private Float mDepartmentPee;

    @SerializedName("DepartmentsMachine")
    private ArrayList<ApiDepartmentsMachineResponse> mApiDepartmentsMachineResponses;
    /**
     * Machines grouped by an integer row key. Only its setter fills it, and it is not written to
     * the Parcel, so it is null on an unparceled copy.
     */
    private HashMap<Integer, ArrayList<ApiDepartmentsMachineResponse>> machinesByRowHashMap;

    @SerializedName("MachineSummeryForDepartment")
    private ArrayList<ApiMachineSummeryForDepartmentResponse> mApiMachineSummeryForDepartmentResponses;

    //parsed data objects:
    private SitePieAndPeeData mSitePieAndPeeData;


    public void setDepartmentEnglishname(String mDepartmentEnglishname) {
        this.mDepartmentEnglishname = mDepartmentEnglishname;
    }

    public void setDepartmentId(int mDepartmentId) {
        this.mDepartmentId = mDepartmentId;
    }

    public void setDepartmentLname(String mDepartmentLname) {
        this.mDepartmentLname = mDepartmentLname;
    }

    public void setDepartmentOee(Float mDepartmentOee) {
        this.mDepartmentOee = mDepartmentOee;
    }

    public void setDepartmentPee(Float mDepartmentPee) {
        this.mDepartmentPee = mDepartmentPee;
    }

    public void setApiDepartmentsMachineResponses(ArrayList<ApiDepartmentsMachineResponse> mApiDepartmentsMachineResponses) {
        this.mApiDepartmentsMachineResponses = mApiDepartmentsMachineResponses;
    }

    public void setApiMachineSummeryForDepartmentResponses(ArrayList<ApiMachineSummeryForDepartmentResponse> mApiMachineSummeryForDepartmentResponses) {
        this.mApiMachineSummeryForDepartmentResponses = mApiMachineSummeryForDepartmentResponses;
    }

    public String getDepartmentEnglishname() {
        return mDepartmentEnglishname;
    }

    public int getDepartmentId() {
        return mDepartmentId;
    }

    public String getDepartmentLname() {
        return mDepartmentLname;
    }

    public Float getDepartmentOee() {
        return mDepartmentOee;
    }

    public Float getDepartmentPee() {
        return mDepartmentPee;
    }

    public ArrayList<ApiDepartmentsMachineResponse> getApiDepartmentsMachineResponses() {
        return mApiDepartmentsMachineResponses;
    }

    public SitePieAndPeeData getSitePieAndPeeData() {
        return mSitePieAndPeeData;
    }

    public void setSitePieAndPeeData(SitePieAndPeeData mSitePieAndPeeData) {
        this.mSitePieAndPeeData = mSitePieAndPeeData;
    }

    public ArrayList<ApiMachineSummeryForDepartmentResponse> getApiMachineSummeryForDepartmentResponses() {
        return mApiMachineSummeryForDepartmentResponses;
    }

    /**
     * Builds the pie data first, with PEE copied from the department and the percentages from
     * statusAggregation, and then walks the machines. Both lists must be non-null, because the
     * loops dereference them directly. An empty summary list leaves every percentage at the value
     * a new SitePieAndPeeData starts with.
     */
    public void parseData() {
        SitePieAndPeeData sitePieAndPeeData = new SitePieAndPeeData();
        sitePieAndPeeData.setPEE(getDepartmentPee());
        statusAggregation(getApiMachineSummeryForDepartmentResponses(), sitePieAndPeeData);
        //set data to object
        setSitePieAndPeeData(sitePieAndPeeData);

        for (ApiDepartmentsMachineResponse machine : getApiDepartmentsMachineResponses()) {
            // Turns the raw status id into a MachineStatus through the machine's own setter. When
            // that leaves the status null, the machine is marked NO_JOB and gets neither a stopped
            // time nor a current value.
            machine.setMachineStatus(machine.getMachineStatusId());
            if (machine.getMachineStatus() == null) {
                machine.setMachineStatus(MachineStatus.NO_JOB);
                continue;
            }
            switch (machine.getMachineStatus()) {
                case SETUP_STOPPED:
                case SETUP_COMMUNICATION_FAILURE:
                case STOP_IDLE:
                case COMMUNICATION_FAILURE:
                case STOPPED:
                    // Stopped-type statuses take their stopped time from the machine down time, or
                    // 0 when it is missing. longValue drops any fractional part.
                    machine.setStoppedTimeInSeconds(machine.getMachineDownTime() == null ? 0L : machine.getMachineDownTime().longValue());
                    break;
                case WORKING_OK:
                case PARAMETER_DEVIATION:
                case SETUP_WORKING:
                    //Iterate the params for current value
                    for (ApiMachineParamsResponse currentParam : machine.getApiMachineParamsResponses()) {
                        // Working-type statuses take the current value of the first non-null
                        // parameter flagged isDefaultMobile; getCurrentValue turns an empty value
                        // into "0". If no parameter is flagged, the machine's current value is not
                        // set. The machine's parameter list must be non-null here.
                        if (currentParam != null && currentParam.isDefaultMobile()) {
                            machine.setCurrentValue(currentParam.getCurrentValue());
                            break;
                        }
                    }
                    break;
                // Other statuses, for example NO_JOB, get neither a stopped time nor a current
                // value.
                default:
                    break;
            }
        }
    }

    /**
     * Maps each summary entry to one pie field by its status id. Idle and stopped setup add to
     * what the field already holds. Every other field is assigned, so for those a later entry with
     * a matching id replaces an earlier one; STOPPED and DOWN_TIME share one field the same way.
     * Entries whose id matches none of the listed statuses are ignored.
     */
    protected void statusAggregation(final ArrayList<ApiMachineSummeryForDepartmentResponse> machineSummeryForDepartmentResponses, final SitePieAndPeeData sitePieAndPeeData) {
        for (ApiMachineSummeryForDepartmentResponse machineSummeryForDepartmentResponse : machineSummeryForDepartmentResponses) {
            if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.SETUP_WORKING.getId()) {
                sitePieAndPeeData.setWorkingSetupPercentage(machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.WORKING_OK.getId()) {
                sitePieAndPeeData.setWorkingPercentage(machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.STOPPED.getId() || machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.DOWN_TIME.getId()) {
                ///At the site level we combine Stopped and DownTime
                sitePieAndPeeData.setStoppedPercentage(machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.COMMUNICATION_FAILURE.getId() || machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.SETUP_COMMUNICATION_FAILURE.getId()) {
                ///At the site level we show only one part for no data
                sitePieAndPeeData.setNoDataPercentage(machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.STOP_IDLE.getId()) {
                // STOP_IDLE and NO_JOB both add into idle. Starting from 0, entries of 10 for
                // STOP_IDLE and 5 for NO_JOB give an idle percentage of 15.
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + machineSummeryForDepartmentResponse.getMachinePC());

            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.NO_JOB.getId()) {
                sitePieAndPeeData.setIdlePercentage(sitePieAndPeeData.getIdlePercentage() + machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.PARAMETER_DEVIATION.getId()) {
                sitePieAndPeeData.setParameterDeviationPercentage(machineSummeryForDepartmentResponse.getMachinePC());
            } else if (machineSummeryForDepartmentResponse.getMachineStatusId() == RequestsManager.MachineServerStatus.SETUP_STOPPED.getId()) {
                ///Setup percentage is depending on Setup Stop and Setup Working
                sitePieAndPeeData.setStoppedSetupPercentage(sitePieAndPeeData.getStoppedSetupPercentage() + machineSummeryForDepartmentResponse.getMachinePC());
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDepartmentEnglishname);
        dest.writeInt(this.mDepartmentId);
        dest.writeString(this.mDepartmentLname);
        // OEE and PEE are boxed Floats written with writeValue, so a null survives the round trip;
        // the Parcel constructor reads them back with readValue in the same slots.
        dest.writeValue(this.mDepartmentOee);
        dest.writeValue(this.mDepartmentPee);
        // The machine list is written typed, through each machine's own writeToParcel, and read
        // back with that class's CREATOR. The summary list goes through writeList, which records
        // each element's type.
        dest.writeTypedList(this.mApiDepartmentsMachineResponses);
        dest.writeList(this.mApiMachineSummeryForDepartmentResponses);
        dest.writeParcelable(this.mSitePieAndPeeData, flags);
    }

    public ApiDepartmentResponse() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, so any change to one needs the same
     * change to the other.
     */
    protected ApiDepartmentResponse(Parcel in) {
        this.mDepartmentEnglishname = in.readString();
        this.mDepartmentId = in.readInt();
        this.mDepartmentLname = in.readString();
        this.mDepartmentOee = (Float) in.readValue(Float.class.getClassLoader());
        this.mDepartmentPee = (Float) in.readValue(Float.class.getClassLoader());
        this.mApiDepartmentsMachineResponses = in.createTypedArrayList(ApiDepartmentsMachineResponse.CREATOR);
        this.mApiMachineSummeryForDepartmentResponses = new ArrayList<ApiMachineSummeryForDepartmentResponse>();
        in.readList(this.mApiMachineSummeryForDepartmentResponses, ApiMachineSummeryForDepartmentResponse.class.getClassLoader());
        this.mSitePieAndPeeData = in.readParcelable(SitePieAndPeeData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApiDepartmentResponse> CREATOR = new Parcelable.Creator<ApiDepartmentResponse>() {
        @Override
        public ApiDepartmentResponse createFromParcel(Parcel source) {
            return new ApiDepartmentResponse(source);
        }

        @Override
        public ApiDepartmentResponse[] newArray(int size) {
            return new ApiDepartmentResponse[size];
        }
    };

    public void setMachinesByRowHashMap(HashMap<Integer, ArrayList<ApiDepartmentsMachineResponse>> machinesByRowHashMap) {
        this.machinesByRowHashMap = machinesByRowHashMap;
    }

    public HashMap<Integer, ArrayList<ApiDepartmentsMachineResponse>> getMachinesByRowHashMap() {
        return machinesByRowHashMap;
    }
}
