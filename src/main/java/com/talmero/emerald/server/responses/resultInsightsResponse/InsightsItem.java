/*
 * Holds one insight definition that Gson fills from a server JSON response by its SerializedName
 * keys, plus selection state that the client sets later through setters: chosen arguments, x-axis,
 * KPI, number, display format, favorite flag, search terms and category. The item is Parcelable:
 * writeToParcel and the protected Parcel constructor handle the same fields in the same order, and
 * CREATOR calls that constructor when Android rebuilds it. Two static helpers check a display type
 * id against fixed lists and take no instance state, so any caller can pass getDisplayTypeID() to
 * them.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsightsItem implements Parcelable {
    @SerializedName("EName")
    private String eName;

    @SerializedName("DisplayOrder")
    private int displayOrder;

    @SerializedName("LName")
    private String lName;

    @SerializedName("ID")
    private int iD;

    @SerializedName("Name")
    private String name;

    @SerializedName("AnswerLName")
    private String answerLName;

    @SerializedName("TimeInterval")
    private String timeInterval;

    @SerializedName("ReportID")
    private int reportID;

    @SerializedName("TimeUnit")
    private String timeUnit;

    @SerializedName("AnswerEName")
    private String answerEName;

    @SerializedName("XAxisName")
    private String xAxisName;

    @SerializedName("YAxisName")
    private String yAxisName;

    @SerializedName("IsCompare")
    boolean isCompare;

    @SerializedName("DisplayOnMobile")
    private boolean DisplayOnMobile;

    public boolean isDisplayOnMobile() {
        return DisplayOnMobile;
    }

    public void setDisplayOnMobile(boolean displayOnMobile) {
        DisplayOnMobile = displayOnMobile;
    }

    @SerializedName("DisplayTypeID")
    private int displayTypeID;

    @SerializedName("IsInFactoryLevel")
    private boolean isInFactoryLevel;

    @SerializedName("HValue")
    private float hValue;

    @SerializedName("LValue")
    private float lValue;

    @SerializedName("InsightArgs")
    List<InsightArgs> insightArgs;

    @SerializedName("MergePC")
    private boolean MergePC;

    @SerializedName("AdditionalArgs")
    private List<AdditionalArgsItem> additionalArgs;

    @SerializedName("Title")
    private String mTitle;

    @SerializedName("XAxisChange")
    private boolean  XAxisChange;

    /**
     * Returns the stored choice, or a default that depends on MergePC when none was set. With
     * selectedNum null and MergePC true the result is "80"; with MergePC false it is "5". Because
     * setSelectedNum accepts null, passing null brings the default back.
     */
    public String getSelectedNum() {
        if (selectedNum == null) {
            return MergePC ? "80" : "5";
        }

        return selectedNum;
    }

    public InsightArgs getSelectedInsightArgs3() {
        return selectedInsightArgs3;
    }

    public void setSelectedInsightArgs3(InsightArgs selectedInsightArgs3) {
        this.selectedInsightArgs3 = selectedInsightArgs3;
    }

    public InsightArgs getSelectedInsightArgs2() {
        return selectedInsightArgs2;
    }

    public void setSelectedInsightArgs2(InsightArgs selectedInsightArgs2) {
        this.selectedInsightArgs2 = selectedInsightArgs2;
    }

    /**
     * These are the second and third argument selections, next to selectedInsightArgs. Each is
     * parceled on its own and read back with InsightArgs' class loader, so any of them may be null
     * after a round trip.
     */
    private InsightArgs selectedInsightArgs2;
    private InsightArgs selectedInsightArgs3;

    public List<AdditionalArgsItem> getAdditionalArgs() {
        return additionalArgs;
    }

    public String getDisplayFormat() {
        return displayFormat;
    }

    public void setDisplayFormat(String displayFormat) {
        this.displayFormat = displayFormat;
    }

    private String displayFormat;

    public void setSelectedNum(@Nullable String selectedNum) {
        this.selectedNum = selectedNum;
    }

    private String selectedNum;

    public InsightArgs getSelectedInsightArgs() {
        return selectedInsightArgs;
    }

    public void setSelectedInsightArgs(InsightArgs selectedInsightArgs) {
        this.selectedInsightArgs = selectedInsightArgs;
    }

    private InsightArgs selectedInsightArgs;

    private String selectedTimeInterval;

    /**
     * This flag has no SerializedName, so it is set on the client through setFavorite, and
     * writeToParcel carries it.
     */
    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getEName() {
        return eName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getLName() {
        return lName;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public int getID() {
        return iD;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAnswerLName() {
        return answerLName;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public int getReportID() {
        return reportID;
    }

    public Object getTimeUnit() {
        return timeUnit;
    }

    public String getAnswerEName() {
        return answerEName;
    }

    public String getXAxisName() {
        return xAxisName;
    }

    public String getYAxisName() {
        return yAxisName;
    }

    public boolean isCompare() {
        return isCompare;
    }

    public int getDisplayTypeID() {
        return displayTypeID;
    }

    public boolean isInFactoryLevel() {
        return isInFactoryLevel;
    }

    public float getHValue() {
        return hValue;
    }

    public float getLValue() {
        return lValue;
    }

    public List<InsightArgs> getInsightArgs() {
        return insightArgs;
    }

    public boolean isMergePC() {
        return MergePC;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isXAxisChange() {
        return XAxisChange;
    }

    private XAxisItem selectedInsightXAxis;

    public XAxisItem getSelectedInsightXAxis() {
        return selectedInsightXAxis;
    }

    public void setSelectedInsightXAxis(XAxisItem selectedInsightXAxis) {
        this.selectedInsightXAxis = selectedInsightXAxis;
    }

    private KPIsItem selectedInsightKPI;

    public KPIsItem getSelectedInsightKPI() {
        return selectedInsightKPI;
    }

    public void setSelectedInsightKPI(KPIsItem selectedInsightKPI) {
        this.selectedInsightKPI = selectedInsightKPI;
    }

    /**
     * Leaves every field at its Java default until something assigns it, such as the JSON mapping
     * or the setters.
     */
    public InsightsItem() {
    }

    /**
     * Sets only the display type and compare flag. Everything else keeps its default, so with
     * MergePC false and selectedNum null, getSelectedNum on such an item returns "5".
     */
    public InsightsItem(int displayTypeID, boolean isCompare){
        this.displayTypeID = displayTypeID;
        this.isCompare = isCompare;
    }

    /**
     * setSearchString stores the caller's array reference and getSearchArray returns that same
     * array, so a later change to it by either side shows through here.
     */
    private String[] mSearchArray;
    /**
     * Assigned only through setCategoryId and not written by writeToParcel, so an item rebuilt
     * from a Parcel reports 0 until it is set again.
     */
    private int categoryId;

    public void setSearchString(String[] searchArray) {
        mSearchArray = searchArray;
    }

    public String[] getSearchArray() {
        return mSearchArray;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel format, and the Parcel constructor must read in
     * exactly the same order. A field added or moved in one place without the other shifts every
     * later read. Booleans go out as one byte, 1 or 0. additionalArgs and categoryId are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eName);
        dest.writeInt(this.displayOrder);
        dest.writeString(this.lName);
        dest.writeInt(this.iD);
        dest.writeString(this.name);
        dest.writeString(this.answerLName);
        dest.writeString(this.timeInterval);
        dest.writeInt(this.reportID);
        dest.writeString(this.timeUnit);
        dest.writeString(this.answerEName);
        dest.writeString(this.xAxisName);
        dest.writeString(this.yAxisName);
        dest.writeByte(this.isCompare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.DisplayOnMobile ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayTypeID);
        dest.writeByte(this.isInFactoryLevel ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.hValue);
        dest.writeFloat(this.lValue);
        // writeTypedList also writes the list length, which is what lets createTypedArrayList on
        // the read side rebuild the list with InsightArgs.CREATOR.
        dest.writeTypedList(this.insightArgs);
        dest.writeByte(this.MergePC ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeByte(this.XAxisChange ? (byte) 1 : (byte) 0);
        dest.writeString(this.selectedTimeInterval);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeStringArray(this.mSearchArray);
        // writeParcelable records the object's class along with its contents, so readParcelable
        // can rebuild it. It also accepts null, which comes back as null.
        dest.writeParcelable(this.selectedInsightArgs, flags);
        dest.writeString(this.selectedNum);
        dest.writeString(this.displayFormat);
        dest.writeParcelable(this.selectedInsightArgs2, flags);
        dest.writeParcelable(this.selectedInsightArgs3, flags);
        dest.writeParcelable(this.selectedInsightXAxis, flags);
        dest.writeParcelable(this.selectedInsightKPI, flags);
    }

    /**
     * Mirrors writeToParcel read for read. CREATOR is its only caller here.
     */
    protected InsightsItem(Parcel in) {
        this.eName = in.readString();
        this.displayOrder = in.readInt();
        this.lName = in.readString();
        this.iD = in.readInt();
        this.name = in.readString();
        this.answerLName = in.readString();
        this.timeInterval = in.readString();
        this.reportID = in.readInt();
        this.timeUnit = in.readString();
        this.answerEName = in.readString();
        this.xAxisName = in.readString();
        this.yAxisName = in.readString();
        // Turns the 1/0 byte back into a boolean; any nonzero byte reads as true.
        this.isCompare = in.readByte() != 0;
        this.DisplayOnMobile = in.readByte() != 0;
        this.displayTypeID = in.readInt();
        this.isInFactoryLevel = in.readByte() != 0;
        this.hValue = in.readFloat();
        this.lValue = in.readFloat();
        this.insightArgs = in.createTypedArrayList(InsightArgs.CREATOR);
        this.MergePC = in.readByte() != 0;
        this.mTitle = in.readString();
        this.XAxisChange = in.readByte() != 0;
        this.selectedTimeInterval = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.mSearchArray = in.createStringArray();
        this.selectedInsightArgs = in.readParcelable(InsightArgs.class.getClassLoader());
        this.selectedNum = in.readString();
        this.displayFormat = in.readString();
        this.selectedInsightArgs2 = in.readParcelable(InsightArgs.class.getClassLoader());
        this.selectedInsightArgs3 = in.readParcelable(InsightArgs.class.getClassLoader());
        this.selectedInsightXAxis = in.readParcelable(XAxisItem.class.getClassLoader());
        this.selectedInsightKPI = in.readParcelable(KPIsItem.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparceling. createFromParcel rebuilds one
     * item, and newArray makes an empty array of the requested size.
     */
    public static final Creator<InsightsItem> CREATOR = new Creator<InsightsItem>() {
        @Override
        public InsightsItem createFromParcel(Parcel source) {
            return new InsightsItem(source);
        }

        @Override
        public InsightsItem[] newArray(int size) {
            return new InsightsItem[size];
        }
    };

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /*
     * Display types whose values are shown with hours and minutes.
     */
    public static boolean showHoursAndMinutes(int displayID) {
        // Returns true only when displayID equals one of the listed ids. For example, 126 gives
        // true and 125 gives false.
        return (displayID == 126 || displayID == 157 || displayID == 158 || displayID == 159 ||
                displayID == 222 ||
                displayID == 100 || displayID == 116 || displayID == 123 || displayID == 134 || displayID == 135 ||
                displayID == 97 ||
                displayID == 223 || displayID == 224 ||
                displayID == 177 || displayID == 120 || displayID == 121 ||
                displayID == 139 || displayID == 140 ||
                displayID == 112 ||
                displayID == 23);
    }

    /*
     * Display types whose tooltips are shown with hours and minutes.
     */
    public static boolean showHoursAndMinutesForTooltip(int displayID){
        // None of these five ids appears in showHoursAndMinutes, so any id gets true from at most
        // one of the two helpers. For example, 136 is true here and false there.
        return( displayID == 136 ||
                displayID == 117 ||
                displayID == 115 ||
                displayID == 133 ||
                displayID == 65 );
    }
}
