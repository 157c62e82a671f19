/*
 * Models one event row from the server, mapped by Gson from keys such as EventID, MachineID,
 * EventTime and the alarm values, and makes it Parcelable so it can be written to and rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor walk the same fixed sequence of
 * fields, and CREATOR calls that constructor to rebuild an item. Besides the server fields it
 * keeps one local flag, isClicked, which also travels in the parcel.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventsItem implements Parcelable{

	@SerializedName("AlarmDismissed")
	private boolean alarmDismissed;

	@SerializedName("EventDefinitionID")
	private int eventDefinitionID;

	@SerializedName("EventEndTime")
	private String eventEndTime;

	@SerializedName("AlarmStandardValue")
	private double alarmStandardValue;

	/**
	 * Mapped from the key isWorking; read through isIsWorking and set through setIsWorking.
	 */
	@SerializedName("isWorking")
	private boolean isWorking;

	@SerializedName("EventGroupEname")
	private String eventGroupEname;

	@SerializedName("EventReasonID")
	private int eventReasonID;

	@SerializedName("Color")
	private String color;

	@SerializedName("EventDurationDecimal")
	private double eventDurationDecimal;

	@SerializedName("EventGroupID")
	private int eventGroupID;

	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives (string, number, map or list).
	 * It is neither written to nor read from the parcel, so a rebuilt copy has it null.
	 */
	@SerializedName("MachineName")
	private Object machineName;

	@SerializedName("EventGroupLname")
	private String eventGroupLname;

	@SerializedName("EventLTitle")
	private String eventLTitle;

	@SerializedName("EventTime")
	private String eventTime;

	@SerializedName("MachineID")
	private int machineID;

	@SerializedName("EventID")
	private int eventID;

	@SerializedName("AlarmHValue")
	private double alarmHValue;

	@SerializedName("EventETitle")
	private String eventETitle;

	/**
	 * This is an int, so a fractional JSON value makes Gson's parse fail; EventDurationDecimal
	 * above is read as a double.
	 */
	@SerializedName("EventDuration")
	private int eventDuration;

	@SerializedName("EventTitle")
	private String eventTitle;

	@SerializedName("EventSubTitleEname")
	private String eventSubTitleEname;

	@SerializedName("AlarmLValue")
	private double alarmLValue;

	@SerializedName("EventSubTitleLname")
	private String eventSubTitleLname;

	@SerializedName("RootEventID")
	private int rootEventID;

	/**
	 * Like machineName, this is untyped for Gson and left out of the parcel.
	 */
	@SerializedName("Descr")
	private Object descr;

	/**
	 * The JSON key is lowercase here, unlike the capitalized keys around it, and Gson matches
	 * names case-sensitively.
	 */
	@SerializedName("priority")
	private int priority;

	@SerializedName("AlarmValue")
	private double alarmValue;

	/**
	 * Not annotated and set through setClicked. Unlike machineName and descr, it is carried
	 * through the parcel, as the last byte.
	 */
	private boolean isClicked;

	public boolean isClicked() {
		return isClicked;
	}

	public void setClicked(boolean clicked) {
		isClicked = clicked;
	}




	public void setAlarmValue(double alarmValue){
		this.alarmValue = alarmValue;
	}

	public double getAlarmValue(){
		return alarmValue;
	}

	public void setDescr(Object descr){
		this.descr = descr;
	}

	public Object getDescr(){
		return descr;
	}

	public void setAlarmDismissed(boolean alarmDismissed){
		this.alarmDismissed = alarmDismissed;
	}

	public boolean isAlarmDismissed(){
		return alarmDismissed;
	}

	public void setEventEndTime(String eventEndTime){
		this.eventEndTime = eventEndTime;
	}

	public String getEventEndTime(){
		return eventEndTime;
	}

	public void setEventGroupEname(String eventGroupEname){
		this.eventGroupEname = eventGroupEname;
	}

	public String getEventGroupEname(){
		return eventGroupEname;
	}

	public void setAlarmLValue(double alarmLValue){
		this.alarmLValue = alarmLValue;
	}

	public double getAlarmLValue(){
		return alarmLValue;
	}

	public void setEventDefinitionID(int eventDefinitionID){
		this.eventDefinitionID = eventDefinitionID;
	}

	public int getEventDefinitionID(){
		return eventDefinitionID;
	}

	public void setEventTitle(String eventTitle){
		this.eventTitle = eventTitle;
	}

	public String getEventTitle(){
		return eventTitle;
	}

	public void setMachineID(int machineID){
		this.machineID = machineID;
	}

	public int getMachineID(){
		return machineID;
	}

	public void setColor(String color){
		this.color = color;
	}

	public String getColor(){
		return color;
	}

	public void setEventGroupLname(String eventGroupLname){
		this.eventGroupLname = eventGroupLname;
	}

	public String getEventGroupLname(){
		return eventGroupLname;
	}

	public void setEventSubTitleEname(String eventSubTitleEname){
		this.eventSubTitleEname = eventSubTitleEname;
	}

	public String getEventSubTitleEname(){
		return eventSubTitleEname;
	}

	public void setRootEventID(int rootEventID){
		this.rootEventID = rootEventID;
	}

	public int getRootEventID(){
		return rootEventID;
	}

	public void setEventGroupID(int eventGroupID){
		this.eventGroupID = eventGroupID;
	}

	public int getEventGroupID(){
		return eventGroupID;
	}

	public void setPriority(int priority){
		this.priority = priority;
	}

	public int getPriority(){
		return priority;
	}

	public void setEventETitle(String eventETitle){
		this.eventETitle = eventETitle;
	}

	public String getEventETitle(){
		return eventETitle;
	}

	public void setAlarmStandardValue(double alarmStandardValue){
		this.alarmStandardValue = alarmStandardValue;
	}

	public double getAlarmStandardValue(){
		return alarmStandardValue;
	}

	public void setEventDurationDecimal(double eventDurationDecimal){
		this.eventDurationDecimal = eventDurationDecimal;
	}

	public double getEventDurationDecimal(){
		return eventDurationDecimal;
	}

	public void setEventDuration(int eventDuration){
		this.eventDuration = eventDuration;
	}

	public int getEventDuration(){
		return eventDuration;
	}

	public void setAlarmHValue(double alarmHValue){
		this.alarmHValue = alarmHValue;
	}

	public double getAlarmHValue(){
		return alarmHValue;
	}

	public void setMachineName(Object machineName){
		this.machineName = machineName;
	}

	public Object getMachineName(){
		return machineName;
	}

	public void setEventLTitle(String eventLTitle){
		this.eventLTitle = eventLTitle;
	}

	public String getEventLTitle(){
		return eventLTitle;
	}

	public void setEventTime(String eventTime){
		this.eventTime = eventTime;
	}

	public String getEventTime(){
		return eventTime;
	}

	public void setEventID(int eventID){
		this.eventID = eventID;
	}

	public int getEventID(){
		return eventID;
	}

	public void setEventReasonID(int eventReasonID){
		this.eventReasonID = eventReasonID;
	}

	public int getEventReasonID(){
		return eventReasonID;
	}

	public void setEventSubTitleLname(String eventSubTitleLname){
		this.eventSubTitleLname = eventSubTitleLname;
	}

	public String getEventSubTitleLname(){
		return eventSubTitleLname;
	}

	public void setIsWorking(boolean isWorking){
		this.isWorking = isWorking;
	}

	public boolean isIsWorking(){
		return isWorking;
	}

	/**
	 * Rebuilds an item by reading values in exactly the order writeToParcel wrote them. Parcel
	 * stores no field names, so adding, removing or reordering a line here without the same change
	 * there shifts every later read onto the wrong bytes. For example, the first read takes the
	 * double alarmValue and the second takes the byte for alarmDismissed.
	 */
	protected EventsItem(Parcel in) {
		alarmValue = in.readDouble();
		// Booleans travel as one byte: any nonzero byte reads back as true, matching the 1 or 0
		// that writeToParcel writes.
		alarmDismissed = in.readByte() != 0;
		eventEndTime = in.readString();
		eventGroupEname = in.readString();
		alarmLValue = in.readDouble();
		eventDefinitionID = in.readInt();
		eventTitle = in.readString();
		machineID = in.readInt();
		color = in.readString();
		eventGroupLname = in.readString();
		eventSubTitleEname = in.readString();
		rootEventID = in.readInt();
		eventGroupID = in.readInt();
		priority = in.readInt();
		eventETitle = in.readString();
		alarmStandardValue = in.readDouble();
		eventDurationDecimal = in.readDouble();
		eventDuration = in.readInt();
		alarmHValue = in.readDouble();
		eventLTitle = in.readString();
		eventTime = in.readString();
		eventID = in.readInt();
		eventReasonID = in.readInt();
		eventSubTitleLname = in.readString();
		isWorking = in.readByte() != 0;
		isClicked = in.readByte() != 0;
	}

	/**
	 * Android's Parcelable contract requires this public static CREATOR field; the system calls
	 * createFromParcel to rebuild one item and newArray to size typed arrays.
	 */
	public static final Creator<EventsItem> CREATOR = new Creator<EventsItem>() {
		@Override
		public EventsItem createFromParcel(Parcel in) {
			return new EventsItem(in);
		}

		@Override
		public EventsItem[] newArray(int size) {
			return new EventsItem[size];
		}
	};

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the fixed order the Parcel constructor reads them; flags goes unused
	 * since no nested Parcelable is written. String fields may be null, since writeString and
	 * readString carry null through.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(alarmValue);
		// true becomes 1 and false becomes 0, which the != 0 test in the constructor turns back
		// into a boolean.
		dest.writeByte((byte) (alarmDismissed ? 1 : 0));
		dest.writeString(eventEndTime);
		dest.writeString(eventGroupEname);
		dest.writeDouble(alarmLValue);
		dest.writeInt(eventDefinitionID);
		dest.writeString(eventTitle);
		dest.writeInt(machineID);
		dest.writeString(color);
		dest.writeString(eventGroupLname);
		dest.writeString(eventSubTitleEname);
		dest.writeInt(rootEventID);
		dest.writeInt(eventGroupID);
		dest.writeInt(priority);
		dest.writeString(eventETitle);
		dest.writeDouble(alarmStandardValue);
		dest.writeDouble(eventDurationDecimal);
		dest.writeInt(eventDuration);
		dest.writeDouble(alarmHValue);
		dest.writeString(eventLTitle);
		dest.writeString(eventTime);
		dest.writeInt(eventID);
		dest.writeInt(eventReasonID);
		dest.writeString(eventSubTitleLname);
		dest.writeByte((byte) (isWorking ? 1 : 0));
		dest.writeByte((byte) (isClicked ? 1 : 0));
	}
}
