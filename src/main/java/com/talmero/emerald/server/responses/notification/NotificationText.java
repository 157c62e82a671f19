/*
 * Holds one server notification line and turns it into display text. Gson fills the text key,
 * machine name and value from JSON, while the department, machine and parameter names come through
 * the constructor, setters or a Parcel. getFullText finds a string resource named by the key or by
 * a tech call count. It then fills the placeholder resources with the machine name, the value or a
 * parameter name, chosen by the key, and falls back to the raw key on any exception. The
 * Parcelable members copy all seven fields in a fixed order.
 */
package com.talmero.emerald.server.responses.notification;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.R;
import com.talmero.emerald.utils.LanguageHelper;

public class NotificationText implements Parcelable {

    /**
     * Resource key of the message: getFullText switches on it, looks it up as a string resource
     * name, and returns it unchanged when building the text fails.
     */
    @SerializedName("Name")
    private String mText;

    @SerializedName("MachineName")
    private String mMachineName;

    @SerializedName("Value")
    private String mValue;

    /**
     * These four fields have no SerializedName, so Gson fills them only from JSON keys spelled
     * exactly like the field names.
     */
    private String mDepId;

    private String mMachineId;

    private String mParameterEName;

    private String mParameterLName;

    /**
     * Argument order differs from field order: machine id comes before department id, and the
     * local parameter name before the English one.
     */
    public NotificationText(String mText, String mMachineName, String mValue, String mMachineId, String mDepId, String mParameterLName, String mParameterEName) {
        this.mText = mText;
        this.mMachineName = mMachineName;
        this.mValue = mValue;
        this.mDepId = mDepId;
        this.mMachineId = mMachineId;
        this.mParameterEName=mParameterEName;
        this.mParameterLName=mParameterLName;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getmMachineName() {
        return mMachineName;
    }

    public void setmMachineName(String mMachineName) {
        this.mMachineName = mMachineName;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    /**
     * Example: techCallCount 2 looks up tech_call_text_2 and puts the value in placeholder1, while
     * a negative count switches on the key instead. getIdentifier returns 0 for an unknown name,
     * so getString throws and the catch returns the raw key. A null key, or a null argument passed
     * to replace, ends the same way.
     */
    public String getFullText(Context context, int techCallCount) {
        try {
            int textId;
            //A non-negative tech call count selects a tech call text
            if (techCallCount >= 0) {
                textId = context.getResources().getIdentifier("tech_call_text_" + techCallCount, "string", context.getPackageName());
            } else {
                switch (getmText()) {
                    // The key-based cases read their text through
                    // LanguageHelper.getStringForDifferentLocal, not context.getString. These
                    // three put the machine name in placeholder1 and the value in placeholder2.
                    case "JobAboutToFinish":
                    case "InjectionsPCForNextMaintenance":
                    case "NoCommunicationDuration": {
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                        return LanguageHelper.getStringForDifferentLocal(context, textId).replace(context.getResources().getString(R.string.placeholder1), getmMachineName()).
                                replace(context.getResources().getString(R.string.placeholder2), getmValue());
                    }
                    // Only the machine name is inserted, and any other placeholder stays in the
                    // text.
                    case "ComparePSD10SameShifts":
                    case "ComparePSC50LastShifts":
                    case "ComparePSD50LastShifts":
                    case "WorkerNotSigned":
                    case "TooLongShiftChangeSameShiftType":
                    case "ComparePSC10SameShifts": {
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                            return LanguageHelper.getStringForDifferentLocal(context, textId).replace(context.getResources().getString(R.string.placeholder1), getmMachineName());
                    }
                    // placeholder1 gets the parameter name chosen by getmParameterByLang, and
                    // placeholder2 gets the value.
                    case "TooLongServiceCall":
                    case "UnrespondedServiceCall":{
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                        return LanguageHelper.getStringForDifferentLocal(context, textId).replace(context.getResources().getString(R.string.placeholder1), getmParameterByLang()).
                                replace(context.getResources().getString(R.string.placeholder2), getmValue());
                    }
                    // Three substitutions, in order: machine name, language-dependent parameter
                    // name, value.
                    case "MachineParameterDeviation": {
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                        return LanguageHelper.getStringForDifferentLocal(context, textId).replace(context.getResources().getString(R.string.placeholder1), getmMachineName()).
                                replace(context.getResources().getString(R.string.placeholder2), getmParameterByLang()).
                                replace(context.getResources().getString(R.string.placeholder3), getmValue());
                    }
                    // These use the English parameter name whatever the language, and put the
                    // machine name in placeholder2.
                    case "RelativelyLongSetup":
                    case "TooSlowProduction": {
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                        return LanguageHelper.getStringForDifferentLocal(context, textId).replace(context.getResources().getString(R.string.placeholder1), getmParameterEName()).
                                replace(context.getResources().getString(R.string.placeholder2), getmMachineName());
                    }
                    default:
                        //Default id we get from string file
                        textId = context.getResources().getIdentifier(getmText(), "string", context.getPackageName());
                }
            }
            // Reached only from the tech call path and the default case, so only placeholder1 is
            // replaced, with the value.
            return context.getString(textId).replace(context.getResources().getString(R.string.placeholder1), getmValue());
        }catch (Exception e){
            return getmText();
        }
    }

    /**
     * Returns the English name when LanguageHelper.defaultIsEng() is true, otherwise the local
     * one, and either may be null.
     */
    public String getmParameterByLang(){
        if(LanguageHelper.defaultIsEng()){
            return mParameterEName;
        }
        else{
            return mParameterLName;
        }

    }

    public String getmParameterEName(){
        return mParameterEName;
    }

    public String getmParameterLName(){
        return mParameterLName;
    }

    public String getmDepId() {
        return mDepId;
    }

    public void setmDepId(String mDepId) {
        this.mDepId = mDepId;
    }

    public String getmMachineId() {
        return mMachineId;
    }

    public void setmMachineId(String mMachineId) {
        this.mMachineId = mMachineId;
    }

    //FOR PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, so a new field goes
        // at the same position in both.
        dest.writeString(this.mText);
        dest.writeString(this.mMachineName);
        dest.writeString(this.mValue);
        dest.writeString(this.mDepId);
        dest.writeString(this.mMachineId);
        dest.writeString(this.mParameterEName );
        dest.writeString(this.mParameterLName);
    }

    protected NotificationText(Parcel in) {
        this.mText = in.readString();
        this.mMachineName = in.readString();
        this.mValue = in.readString();
        this.mDepId = in.readString();
        this.mMachineId = in.readString();
        this.mParameterEName=in.readString();
        this.mParameterLName=in.readString();
    }

    public static final Parcelable.Creator<NotificationText> CREATOR = new Parcelable.Creator<NotificationText>() {
        @Override
        public NotificationText createFromParcel(Parcel source) {
            return new NotificationText(source);
        }

        @Override
        public NotificationText[] newArray(int size) {
            return new NotificationText[size];
        }
    };
}
