/*
 * Lists top data events in two row kinds. StopEvent rows show a coloured bar, a title and a time.
 * Every other event is cast to CriticalEvent and shown as a status row with name, duration,
 * percentage and event count. getItemViewType and onBindViewHolder both test for StopEvent, so
 * each bind casts to the holder type that was inflated for that position. Bar lengths are scaled
 * against the first event's percent, so that first event is read as a StopEvent; setData swaps the
 * list and redraws all rows.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.Utils.MachineEventLineCharManager;
import com.talmero.emerald.server.responses.shiftData.CriticalEvent;
import com.talmero.emerald.server.responses.shiftData.StopEvent;
import com.talmero.emerald.server.responses.shiftData.TopDataEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TopDataAdapter extends RecyclerView.Adapter<TopDataAdapter.ViewHolder> {

  private static final int TYPE_STOP = 0;
  private static final int TYPE_STATUS = 1;
  /**
   * Caller-supplied width used as the base for bar length.
   */
  private int itemWidth;

  private ArrayList<TopDataEvent> mTopDataEvents;
  private Context mContext;

  public TopDataAdapter(ArrayList<TopDataEvent> topDataEvents, Context context, int itemWidth) {
    this.mTopDataEvents = topDataEvents;
    this.mContext = context;
    this.itemWidth = itemWidth;
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any type other than TYPE_STOP gets the status layout.
    if (viewType != TYPE_STOP) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_status, parent, false);
      return new StatusViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.ly_top_data_row, parent, false);
      return new StopViewHolder(view);
    }
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    TopDataEvent topDataEvent = mTopDataEvents.get(position);
    // This test must match getItemViewType; otherwise the cast would target the wrong holder
    // class.
    if (topDataEvent instanceof StopEvent) {
      ((StopViewHolder) holder).updateRow(position);
    } else {
      ((StatusViewHolder) holder).updateRow(position);
    }
  }

  @Override public int getItemCount() {
    return mTopDataEvents.size();
  }

  @Override public int getItemViewType(int position) {
    TopDataEvent topDataEvent = mTopDataEvents.get(position);
    if (topDataEvent instanceof StopEvent) {
      return TYPE_STOP;
    } else {
      return TYPE_STATUS;
    }
  }

  /**
   * The new list replaces the reference outright, and every row is rebound.
   */
  public void setData(ArrayList<TopDataEvent> mTopDataEvents) {
    this.mTopDataEvents = mTopDataEvents;
    notifyDataSetChanged();
  }

  private class StopViewHolder extends ViewHolder {
    private TextView mTitle;
    private View chartTopStopView;
    private final TextView mTime;

    private StopViewHolder(View itemView) {
      super(itemView);
      mTitle = itemView.findViewById(R.id.top_title);
      chartTopStopView = itemView.findViewById(R.id.top_line_chart_view);
      mTime = itemView.findViewById(R.id.top_time);
    }

    private void updateRow(int position) {
      StopEvent event = (StopEvent) mTopDataEvents.get(position);
      // With a null name nothing is set, so the row keeps whatever its recycled holder last
      // showed.
      if (event.getName() != null) {
        buildItemView(event);
      }
    }

    private void buildItemView(StopEvent event) {
      // Bars take 70% of the item width, scaled relative to the first event
      int width = (int) (itemWidth * 0.7);
      // The first event gets the full 70 percent width and the others get a proportional share.
      // For example, itemWidth 1000 gives width 700; a first event at 40 and this event at 20 give
      // about 350.
      int resizedWidth = (int) ((width / ((StopEvent) mTopDataEvents.get(0)).getPercent()) * event.getPercent());

      // Setting the layout params width directly works without calling setLayoutParams because the
      // view is being bound before layout.
      chartTopStopView.getLayoutParams().width = resizedWidth;
      // The colour string must be in a format Color.parseColor accepts, such as "#RRGGBB", or it
      // throws IllegalArgumentException.
      chartTopStopView.setBackgroundColor(Color.parseColor(event.getColor()));
      mTitle.setText(event.getName());
      mTime.setTextColor(Color.parseColor(event.getColor()));
      // When seconds are present the helper formats them; otherwise the minute duration is shown
      // as plain text.
      if (event.getSeconds() != null) {
        mTime.setText(
            MachineEventLineCharManager.createTitleOfTimeToTop5(event.getSeconds().intValue(), mContext));
      } else {
        mTime.setText(event.getMinuteDuration() + "");
      }
    }
  }

  public class StatusViewHolder extends ViewHolder {
    private TextView events;
    private TextView time;
    private TextView title;
    private TextView percent;

    StatusViewHolder(View itemView) {
      super(itemView);
      events = itemView.findViewById(R.id.events_status);
      time = itemView.findViewById(R.id.time_status);
      title = itemView.findViewById(R.id.title_item_status);
      percent = itemView.findViewById(R.id.percent_status);
    }

    private void updateRow(int position) {
      CriticalEvent event = (CriticalEvent) mTopDataEvents.get(position);
      if (event.getName() != null) {
        title.setText(event.getName());
      }
      if (event.getDuration() != null) {
        time.setText(String.valueOf(event.getDuration()));
      }
      // "#.##" prints at most two decimals and drops trailing zeros, e.g. 33.3333 becomes "33.33"
      // and 50.0 becomes "50".
      DecimalFormat df = new DecimalFormat("#.##");
      percent.setText(df.format(event.getPercentageDuration()));
      if (event.getEventsCount() != null) {
        events.setText(String.valueOf(event.getEventsCount()));
      }
    }
  }

  /**
   * A common base type lets one adapter hold both StopViewHolder and StatusViewHolder.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
