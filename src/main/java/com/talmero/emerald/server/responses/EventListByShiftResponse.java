/*
 * Gson target for a shift's event list: events become typed EventsItem objects, while
 * EventsAndGroups and error stay untyped Object, filled with Gson's generic maps, lists, strings,
 * numbers or booleans. It does not extend ErrorBaseRespone, so errors are read through its own
 * getError.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventListByShiftResponse{

	@SerializedName("EventsAndGroups")
	private Object eventsAndGroups;

	@SerializedName("error")
	private Object error;

	@SerializedName("events")
	private ArrayList<EventsItem> events;

	public void setEventsAndGroups(Object eventsAndGroups){
		this.eventsAndGroups = eventsAndGroups;
	}

	public Object getEventsAndGroups(){
		return eventsAndGroups;
	}

	public void setError(Object error){
		this.error = error;
	}

	public Object getError(){
		return error;
	}

	public void setEvents(ArrayList<EventsItem> events){
		this.events = events;
	}

	public ArrayList<EventsItem> getEvents(){
		return events;
	}


}
