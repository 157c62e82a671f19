/*
 * Carries six on/off choices that control which kinds of entries a filter shows: event details,
 * service calls, messages, rejects, production reports and quality tests. It passes them between
 * Android components as a Parcelable. The no-argument constructor turns every choice on, the
 * six-argument constructor takes them in field order, and the setters change single choices
 * afterwards.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EventFilterDetails implements Parcelable
{

	private boolean isEventDetailsChecked;
	private boolean isServiceCallsChecked;
	private boolean isMessagesChecked;
	private boolean isRejectsChecked;
	private boolean isProductionReportChecked;
	private boolean isQualityTestChecked;

	/**
	 * The arguments follow the same order as the fields and the parcel layout. Swapping two
	 * arguments would quietly swap two filters.
	 */
	public EventFilterDetails(boolean isEventDetailsChecked, boolean isServiceCallsChecked, boolean isMessagesChecked, 
			boolean isRejectsChecked, boolean isProductionReportChecked, boolean isQualityTestChecked)
	{
		this.isEventDetailsChecked = isEventDetailsChecked;
		this.isServiceCallsChecked = isServiceCallsChecked;
		this.isMessagesChecked = isMessagesChecked;
		this.isRejectsChecked =isRejectsChecked;
		this.isProductionReportChecked = isProductionReportChecked;
		this.isQualityTestChecked = isQualityTestChecked;
	}
	
	/**
	 * Turns every choice on, so a new filter hides nothing.
	 */
	public EventFilterDetails()
	{
		this.isEventDetailsChecked = true;
		this.isServiceCallsChecked = true;
		this.isMessagesChecked = true;
		this.isRejectsChecked = true;
		this.isProductionReportChecked = true;
		this.isQualityTestChecked = true;
	}
	
	public boolean isEventDetailsChecked()
	{
		return isEventDetailsChecked;
	}


	public void setEventDetailsChecked(boolean isEventDetailsChecked)
	{
		this.isEventDetailsChecked = isEventDetailsChecked;
	}


	public boolean isServiceCallsChecked()
	{
		return isServiceCallsChecked;
	}


	public void setServiceCallsChecked(boolean isServiceCallsChecked)
	{
		this.isServiceCallsChecked = isServiceCallsChecked;
	}


	public boolean isQualityTestChecked()
	{
		return isQualityTestChecked;
	}


	public void setQualityTestChecked(boolean isQualityTestChecked)
	{
		this.isQualityTestChecked = isQualityTestChecked;
	}
	
	
	public boolean isMessagesChecked()
	{
		return isMessagesChecked;
	}


	public void setMessagesChecked(boolean isMessagesChecked)
	{
		this.isMessagesChecked = isMessagesChecked;
	}


	public boolean isRejectsChecked()
	{
		return isRejectsChecked;
	}


	public void setRejectsChecked(boolean isRejectsChecked)
	{
		this.isRejectsChecked = isRejectsChecked;
	}


	public boolean isProductionReportChecked()
	{
		return isProductionReportChecked;
	}


	public void setProductionReportChecked(boolean isProductionReportChecked)
	{
		this.isProductionReportChecked = isProductionReportChecked;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Each flag takes one byte, 1 for true and 0 for false, in a fixed order: event details,
		// service calls, messages, rejects, production report, quality test.
		dest.writeByte(this.isEventDetailsChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isServiceCallsChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isMessagesChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isRejectsChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isProductionReportChecked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isQualityTestChecked ? (byte) 1 : (byte) 0);
	}

	protected EventFilterDetails(Parcel in)
	{
		// Reads the bytes in exactly the order writeToParcel wrote them; any nonzero byte counts
		// as true.
		this.isEventDetailsChecked = in.readByte() != 0;
		this.isServiceCallsChecked = in.readByte() != 0;
		this.isMessagesChecked = in.readByte() != 0;
		this.isRejectsChecked = in.readByte() != 0;
		this.isProductionReportChecked = in.readByte() != 0;
		this.isQualityTestChecked = in.readByte() != 0;
	}

	/**
	 * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<EventFilterDetails> CREATOR = new Parcelable.Creator<EventFilterDetails>()
	{
		@Override
		public EventFilterDetails createFromParcel(Parcel source)
		{
			return new EventFilterDetails(source);
		}

		@Override
		public EventFilterDetails[] newArray(int size)
		{
			return new EventFilterDetails[size];
		}
	};

}
