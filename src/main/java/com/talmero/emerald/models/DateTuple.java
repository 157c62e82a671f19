/*
 * Holds a start and end time in epoch milliseconds plus a shift flag, and passes them between
 * Android components as a Parcelable. Both times are formatted as yyyy-MM-dd HH:mm:ss through
 * TimeUtils.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class DateTuple implements Parcelable
{
	long start;
	long end;

	boolean isShift;

	public DateTuple(long start, long end, boolean isShift)
	{
		this.start = start;
		this.end = end;
		this.isShift = isShift;
	}

	/**
	 * isShift keeps its default of false here.
	 */
	public DateTuple(long start, long end)
	{
		this.start = start;
		this.end = end;
	}

	/**
	 * end is the instant of the calendar returned by TimeUtils.calenderToStartOfDay. start is that
	 * same calendar moved back by the parsed number of days, so for days "7" start falls seven
	 * calendar days before end.
	 */
	public DateTuple(Calendar endCalender, String days)
	{
		Calendar startCalender = TimeUtils.calenderToStartOfDay(endCalender);
		end = startCalender.getTimeInMillis();
		try
		{
			startCalender.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(days));
			start = startCalender.getTimeInMillis();
		}
		catch (NumberFormatException e)
		{
			// Not a number of days: fall back to the last 24 hours
			start = Calendar.getInstance().getTimeInMillis() - 1 * 24 * 60 * 60 * 1000;
		}
	}

	public String getStartAsString()
	{
		return TimeUtils.getDateFromFormat(new Date(start), "yyyy-MM-dd HH:mm:ss");
	}

	public String getEndAsString()
	{
		return TimeUtils.getDateFromFormat(new Date(end), "yyyy-MM-dd HH:mm:ss");
	}

	public long getStart()
	{
		return start;
	}

	public long getEnd()
	{
		return end;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order (start, end, then isShift as one byte) must match the read order in the
		// Parcel constructor.
		dest.writeLong(this.start);
		dest.writeLong(this.end);
		dest.writeByte(this.isShift ? (byte) 1 : (byte) 0);
	}

	protected DateTuple(Parcel in)
	{
		this.start = in.readLong();
		this.end = in.readLong();
		this.isShift = in.readByte() != 0;
	}

	public static final Creator<DateTuple> CREATOR = new Creator<DateTuple>()
	{
		@Override
		public DateTuple createFromParcel(Parcel source)
		{
			return new DateTuple(source);
		}

		@Override
		public DateTuple[] newArray(int size)
		{
			return new DateTuple[size];
		}
	};

	public boolean isShift()
	{
		return isShift;
	}

}
