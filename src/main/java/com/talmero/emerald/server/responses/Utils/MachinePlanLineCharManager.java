/*
 * Turns plans with start and end timestamps into each plan's share of the total planned time.
 * initPlanPercentage first stores each plan's length in seconds and sums them, then stores each
 * plan's rounded share of that sum as its percent. It updates the list it was given and returns
 * that same list.
 */
package com.talmero.emerald.server.responses.Utils;

import com.talmero.emerald.server.responses.shiftData.Plan;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class MachinePlanLineCharManager
{

	//--------------------------------------------------------------
	//             MACHINE PLAN
	//-------------------------------------------------------------

	public ArrayList<Plan> initPlanPercentage(ArrayList<Plan> list){
		// Must run before addPercentage, which reads the seconds this step stores on each plan.
		int sum = addSecondsFromTime(list);
		addPercentage(sum, list);

		return list;
	}

	private void addPercentage(int sum, ArrayList<Plan> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getSeconds() != 0f)
			{
				// Plans with zero seconds, or never filled because a timestamp was missing, keep
				// their old percent. Adding 0.49 and truncating rounds up only from a fraction of
				// .51: 3600 of 10800 seconds gives 33.33, then 33.82, stored as 33.
				float allSum = list.get(i).getSeconds() * 100 / sum;
				float percentageValue = (int) (allSum + 0.49);
				list.get(i).setPercent(percentageValue);
			}
		}
	}

	private int addSecondsFromTime(ArrayList<Plan> list)
	{
		int sum = 0;
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getStartTime() != null && list.get(i).getEndTime() != null)
			{
				Calendar startDate = convertStringToCalender(list.get(i).getStartTime());
				Calendar stopDate = convertStringToCalender(list.get(i).getEndTime());
				float seconds = secondsBetween(startDate, stopDate);
				list.get(i).setSeconds(seconds);
				// The compound assignment narrows the sum back to int, so any fraction is dropped.
				sum += seconds;
			}
		}
		return sum;
	}

	private Calendar convertStringToCalender(String date)
	{
		// The pattern carries no zone, so the device's default zone applies. Text that fails to
		// parse prints its stack trace and yields null.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try
		{
			Date dateFormated = simpleDateFormat.parse(date);
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(dateFormated);
			return calendar;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Get seconds between dates
	 *
	 * @param earlier : earlier date
	 * @param later   : latter date
	 * @return absolute difference in seconds
	 */
	public static long secondsBetween(Calendar earlier, Calendar later)
	{
		long latterInMillis = later.getTimeInMillis();
		long earlierInMillis = earlier.getTimeInMillis();
		// The absolute value makes the argument order irrelevant, and leftover milliseconds are
		// truncated.
		return TimeUnit.MILLISECONDS.toSeconds(Math.abs(latterInMillis - earlierInMillis));
	}



	private int convertStringDurationToSeconds(String duration){
		int stopDuration = 0;
		if (duration != null)
		{
			// Accepts HH:mm:ss with an optional day count before a dot. For example, 1.02:30:15
			// gives (2 + 24) * 3600 + 30 * 60 + 15 = 95415 seconds, and null gives 0.
			String[] parts = duration.split("\\.");
			String date = duration;
			int daySec = 0;
			if (parts.length > 1)
			{
				date = parts[1];
				daySec = parts.length > 1 ? Integer.parseInt(parts[0]) * 24 : 0;
			}
			String[] durationArray = date.split(":");
			stopDuration += (Integer.parseInt(durationArray[0]) + daySec) * 3600;
			stopDuration += Integer.parseInt(durationArray[1]) * 60;
			stopDuration += Integer.parseInt(durationArray[2]);
		}
		return stopDuration;
	}



}
