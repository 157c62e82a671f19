package com.talmero.emerald.server.responses.Utils;

import android.content.Context;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.shiftData.Event;

import java.util.ArrayList;

/**
 * Fills each event's percent from its share of the summed positive durations, changing the given
 * list in place.
 */
public class MachineEventLineCharManager
{


	/**
	 * Add percentage to events for list charts
	 *
	 * @param list: events
	 */
	public void initEventPercentage(ArrayList<Event> list)
	{
		float all = getAllDurations(list);
		addPercentageByDuration(all, list);
	}

	/**
	 * Add percentage to TOP 5 charts
	 *
	 * @param allDurations : sum
	 * @param list         : top 5 list
	 */
	private void addPercentageByDuration(double allDurations, ArrayList<Event> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			// Zero-duration events keep whatever percent they already had, so no division happens
			// when every duration is zero.
			if (list.get(i).getLongDuration() != 0f)
			{
				// Share of the total, e.g. durations 30 and 90 give a total of 120, so 30 / 1.2 =
				// 25.
				double percentageValue = list.get(i).getLongDuration() / (allDurations / 100);
				list.get(i).setPercent(percentageValue);
			}
		}
	}

	/**
	 * Sum all positive durations from TOP 5 list
	 *
	 * @param list : events
	 * @return TOP 5 SUM
	 */
	private float getAllDurations(ArrayList<Event> list)
	{
		float sum = 0f;
		for (int i = 0; i < list.size(); i++)
		{
			// Negative durations are left out of the total, yet they still receive a percent
			// above.
			if (list.get(i).getLongDuration() > 0f)
			{
				sum += list.get(i).getLongDuration();
			}
		}

		return sum;
	}


	/**
	 * Create readable time to RIGHT TOP CORNER
	 *
	 * @param duration : time in seconds
	 * @param context  : context
	 * @return formatted time, empty when there is no context or no positive duration
	 */
	public static String createTitleOfTimeToTop5(int duration, Context context)
	{
		if (context == null)
		{
			return "";
		}
		String empty = "";
		// Under 60 seconds there is no whole minute, so 45 returns an empty string.
		if (duration > 0)
		{
			int minutes = duration / 60;
			int hours = minutes / 60;
			int days;
			int seconds = duration % 60;
			if (hours > 0)
			{
				empty = empty + hours;
				minutes %= 60;
				// Minutes are not zero-padded: 3725 s gives "1.2" followed by the hour label.
				empty += String.format("%s%s %s", ".", minutes, context.getString(R.string.hr));
			}

			// more than a day replaces the hour text with days
			if (hours > 23)
			{
				days = hours / 24;
				int remainingHours = hours - (days * 24);
				// 90000 s is 25 hours, so the hour text is replaced by "1.1" followed by the day
				// label.
				empty = String.format("%s%s%s %s", days, ".", remainingHours, context.getString(R.string.short_day));
			}

			if (minutes > 0 && hours == 0)
			{
				empty = empty + String.format("%s %s", minutes, context.getString(R.string.min));
			}

		}
		return empty;
	}
}
