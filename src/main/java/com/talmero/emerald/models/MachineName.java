/*
 * Describes a machine label for display: its name, a color int, an id and whether it is currently
 * shown. It is parcelable so it can be passed between Android components.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MachineName implements Parcelable
{

	private String name;
	private int color;
	private int ID;
	//whether or not this machine name is displayed
	private boolean display;

	/**
	 * The read order (name, color, display, ID) differs from the field declaration order but
	 * matches writeToParcel. The two methods must change together.
	 */
	protected MachineName(Parcel in)
	{
		name = in.readString();
		color = in.readInt();
		display = in.readByte() != 0;
		ID = in.readInt();
	}

	public static final Creator<MachineName> CREATOR = new Creator<MachineName>()
	{
		@Override
		public MachineName createFromParcel(Parcel in)
		{
			return new MachineName(in);
		}

		@Override
		public MachineName[] newArray(int size)
		{
			return new MachineName[size];
		}
	};

	/**
	 * ID stays 0 with this constructor. Both constructors start display as true.
	 */
	public MachineName(String name, int color)
	{
		this.display = true;
		this.name = name;
		this.color = color;
	}
	
	public MachineName(String name, int color, int ID)
	{
		this.display = true;
		this.name = name;
		this.color = color;
		this.ID = ID;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	public boolean getDisplay()
	{
		return this.display;
	}
	
	public int getID()
	{
		return this.ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(name);
		dest.writeInt(color);
		// display is written as a single byte, 1 or 0, between color and ID.
		dest.writeByte((byte) (display ? 1 : 0));
		dest.writeInt(ID);
	}

}
