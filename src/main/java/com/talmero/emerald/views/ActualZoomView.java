/*
 * Draws a vertical timeline of a shift. Each event is a coloured segment whose length is its
 * duration in minutes times mDpForMinute pixels, stacked down from 40dp. Service calls, messages,
 * rejects, inventory reports and quality tests become grey or coloured boxes, placed at the y
 * position of their timestamp within that stack. Callers pass events, jobs and the extra response
 * through setters that neither resize nor redraw; initZoomViewTime then sets the time bound, sizes
 * the view to the events and requests a draw. onDraw paints the layers in a fixed order, and
 * setFilters and the zoom methods change shared state and redraw.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.JoshData.JobDatum;
import com.talmero.emerald.server.responses.actualBarExtraResponse.ActualBarExtraResponse;
import com.talmero.emerald.server.responses.actualBarExtraResponse.Inventory;
import com.talmero.emerald.server.responses.actualBarExtraResponse.Notification;
import com.talmero.emerald.server.responses.actualBarExtraResponse.QualityTest;
import com.talmero.emerald.server.responses.actualBarExtraResponse.Reject;
import com.talmero.emerald.server.responses.shiftData.Event;
import com.talmero.emerald.utils.GenericUtils;
import com.talmero.emerald.utils.IconUtils;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ActualZoomView extends View {

    /**
     * Height in raw pixels, not dp, of every label box. It is also the minimum pixel length an
     * event segment needs before its time, markers and label are drawn.
     */
    public static final int EVENT_DETAILS_HIEGHT = 55;

    private Paint mBitmapPaint;
    private Paint mEventPaint;
    private Paint mTimePaint;
    private Paint mTextPaint;
    private TextPaint mEventTextPaint;
    private Paint mRectPaint;
    private Paint mTimeLinePaint;
    /**
     * mRectF and mRect are reused for every box, so drawing allocates no rectangles.
     */
    private RectF mRectF;

    /**
     * Pixels per minute of event duration; every y position derives from it, and the zoom methods
     * change it. It starts at 4dp.
     */
    private float mDpForMinute;
    private float mSevenDp;
    /**
     * Radius of the white dot drawn over the 7dp coloured circle at an event's start, which leaves
     * a ring.
     */
    private float mDDp;
    private Paint mDDPaint;
    private ArrayList<Event> mEvents = new ArrayList<>();
    private List<JobDatum> mJobs = new ArrayList<>();

    /**
     * Right edge of the box being drawn; each box overwrites it from its own text width before
     * using it.
     */
    private float mRectEndX;
    private float mRectStartX;
    private float mStartPositionY;
    private float mEventLineX;
    private float mTimeXPosition;

    private float mRectTextX;
    private float mServiceTextX;
    private Paint mExtraDetailsPaint;
    /**
     * Screen width plus the box start; it is only passed to getEllipsizeText, which subtracts
     * 210dp from it to get the text width limit.
     */
    private float mExtraDetailsEndX;
    private float mProductTextXPosition;
    /**
     * Upper time bound set by initZoomViewTime; jobs starting at or after it, and rejects and
     * quality tests later than it, are not drawn. It is null until that call.
     */
    private Long mEndDateMilli;
    private Context mContext;
    private Bitmap mNotificationBitmap;
    private ActualBarExtraResponse mActualBarExtra;
    private Rect mRect;

    /**
     * Filter flags set by setFilters, all true at first. The event details flag hides only the
     * label boxes, not the segments.
     */
    private boolean mIsEventDetailsChecked = true;
    private boolean mIsServiceCallsChecked = true;
    private boolean mIsMessagesChecked = true;
    private boolean mIsRejectsChecked = true;
    private boolean mIsProductionReportChecked = true;
    private boolean mIsQualityTestChecked = true;


    public ActualZoomView(Context context) {
        super(context);
        init(context);
    }

    public ActualZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActualZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mSevenDp = GenericUtils.dipToPixels(mContext, 7);
        mDDp = GenericUtils.dipToPixels(mContext, 5);
        mDpForMinute = GenericUtils.dipToPixels(mContext, 4);
        mStartPositionY = GenericUtils.dipToPixels(mContext, 40);
        mTimeXPosition = GenericUtils.dipToPixels(mContext, 5);
        // All x positions chain from the 50dp timeline: boxes start 10dp to its right, and their
        // text starts 5dp or 45dp further in.
        mEventLineX = GenericUtils.dipToPixels(mContext, 50);
        mRectStartX = mEventLineX + GenericUtils.dipToPixels(mContext, 10);
        mRectEndX = mRectStartX + GenericUtils.dipToPixels(mContext, 170);
        // The display width is read because the view has no width yet while it is being
        // constructed; getWidth would return 0 here.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size =  new Point();
        display.getSize(size);
        int width = size.x;
        mExtraDetailsEndX = width + mRectStartX;
        mRectTextX =   mRectStartX + GenericUtils.dipToPixels(mContext, 5);
        mServiceTextX       =   mRectStartX + GenericUtils.dipToPixels(mContext, 45);
        mProductTextXPosition = GenericUtils.dipToPixels(mContext, 230);

        createPaint();
    }

    /**
     * Stores the list without redrawing; the new jobs appear on the next draw.
     */
    public void setJobs(List<JobDatum> jDatum) {
        mJobs = jDatum;
    }

    /**
     * Events must be set before initZoomViewTime or a zoom call, because the view height is summed
     * from this list. A null list makes onDraw draw nothing.
     */
    public void setFilterEvent(ArrayList<Event> eventArrayList) {
        mEvents = eventArrayList;

    }

    /**
     * Holds notifications, rejects, inventory and quality tests; drawNotifications sorts its
     * notification list in place.
     */
    public void setActualBarExtra(ActualBarExtraResponse actuualBarExtra) {
        mActualBarExtra = actuualBarExtra;
    }

    /**
     * Builds every paint once, so onDraw allocates none. The grey of mExtraDetailsPaint is reset
     * for each box, because quality tests recolour it.
     */
    void createPaint() {
        mBitmapPaint = new Paint();
        mTimePaint = new Paint();
        mTimePaint.setColor(Color.GRAY);
        mTimePaint.setTextSize(GenericUtils.dipToPixels(getContext(), 12));
        mEventPaint = new Paint();
        // Stroke width is 10 raw pixels, not dp.
        mEventPaint.setStrokeWidth(10);

        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(GenericUtils.dipToPixels(mContext, 1));
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();
        mRect = new Rect();

        mExtraDetailsPaint = new Paint();
        mExtraDetailsPaint.setStyle(Paint.Style.FILL);
        int grayTimeLine = mContext.getResources().getColor(R.color.timeLineGray);
        mExtraDetailsPaint.setColor(grayTimeLine);

        mEventTextPaint = new TextPaint();
        mEventTextPaint.setColor(getResources().getColor(R.color.white));
        mEventTextPaint.setTextSize(GenericUtils.dipToPixels(getContext(), 12));

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.colorAccent));
        mTextPaint.setTextSize(GenericUtils.dipToPixels(getContext(), 12));
        mTextPaint.setStrokeWidth(GenericUtils.dipToPixels(mContext, 1));

        mTimeLinePaint = new Paint();
        mTimeLinePaint.setColor(Color.GRAY);
        mTimeLinePaint.setTextSize(GenericUtils.dipToPixels(mContext, 11));
        mTimeLinePaint.setStrokeWidth(GenericUtils.dipToPixels(mContext, 1));

        mDDPaint = new Paint();
        mDDPaint.setColor(getResources().getColor(R.color.white));
    }

    /**
     * Layers are painted in call order, so later ones cover earlier ones: the timeline, then
     * notifications, then rejects, inventory and quality tests when their filters are on, and job
     * lines last. The message and service call filters are checked inside drawNotifications.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mEvents == null) {
            return;
        }

        drawLine(canvas);
        drawNotifications(canvas);
        if (mIsRejectsChecked) {
            drawRejects(canvas);
        }
        if (mIsProductionReportChecked) {
            drawInventory(canvas);
        }
        if (mIsQualityTestChecked) {
            drawQualityTests(canvas);
        }
        drawProduct(canvas);
    }

    /**
     * Draws the HH:mm text in the left gutter, 14dp below the given y, so it sits inside the block
     * that starts there.
     */
    void drawEventTime(Canvas canvas, String time, float linePosition) {
        float linePositionTextX = linePosition + GenericUtils.dipToPixels(mContext, 14);
        canvas.drawText(time, mTimeXPosition, linePositionTextX, mTimePaint);
    }

    /**
     * Walks the events from top to bottom, each segment starting where the previous one ended.
     * With 4dp per minute at density 1, events of 30 and 15 minutes span y 40 to 160 and 160 to
     * 220.
     */
    void drawLine(Canvas canvas) {
        float endPosition;
        float lineEndPositionY = mStartPositionY;

        for (int i = 0; i < mEvents.size(); i++) {
            Event event = mEvents.get(i);

            // The end is computed even for events that are not drawn, so zero-ID events still take
            // up space and the next segment starts below them.
            endPosition = lineEndPositionY + (getViewHeight((long)event.getLongDuration()) * mDpForMinute);

            // Only events with a positive duration and a non-zero ID get a visible segment.
            if (event.getLongDuration() > 0  && !(event.getID() == 0)) {
                mEventPaint.setColor(Color.parseColor(event.getColor()));
                canvas.drawLine(mEventLineX, lineEndPositionY, mEventLineX, endPosition, mEventPaint);

                // Compares raw pixels with 55: at 4 px per minute an event needs at least 14
                // minutes (56 px) to get its time, ring and label.
                if (event.getLongDuration() * mDpForMinute >= EVENT_DETAILS_HIEGHT) {
                    // Characters 11 to 15 of the start time are the hour and minute.
                    drawEventTime(canvas, event.getStartTime().substring(11, 16), lineEndPositionY);

                    // A 7dp coloured circle with a 5dp white one over it leaves a ring centred
                    // just below the segment's start.
                    canvas.drawCircle(mEventLineX, lineEndPositionY + mSevenDp - 1, mSevenDp, mEventPaint);
                    canvas.drawCircle(mEventLineX, lineEndPositionY + mSevenDp - 1, mDDp, mDDPaint);
                    drawEventCheck(canvas, lineEndPositionY, event.getEventDistributionID(), event.getEventReasonId());
                    // Events whose colour string is exactly #1AA917 get the ring but no label box.
                    if (mIsEventDetailsChecked && !event.getColor().equals("#1AA917")) {
                        drawEventDetails(canvas, event, lineEndPositionY);
                    }
                }
                // At the end of the second-to-last event, a grey rule crosses the full width with
                // that event's end time centred on it. It is drawn only if that event itself
                // passed the check above.
                if (i == mEvents.size() - 2) {
                    canvas.drawLine(0, endPosition, getWidth(), endPosition, mTimeLinePaint);
                    canvas.drawText(event.getEndTime().substring(11, 16), (float) (getWidth() / 2.0), endPosition + GenericUtils.dipToPixels(mContext, 15), mTimeLinePaint);
                }
            }
            // The final event's end time goes in the left gutter whatever its duration or ID.
            if (i == mEvents.size() - 1) {
                drawEventTime(canvas, event.getEndTime().substring(11, 16), endPosition);
            }
            lineEndPositionY = endPosition;
        }
    }

    /**
     * Overlays a check icon on the start circle when both IDs are non-zero. Only distribution IDs
     * 2, 4 and 5 have an icon; any other ID draws nothing.
     */
    private void drawEventCheck(Canvas canvas, float lineEndPositionY, int eventDistributionID, long eventReasonID) {
        if (eventDistributionID == 0 || eventReasonID == 0) return;
        Bitmap bitmap = null;

        switch (eventDistributionID) {
            case 2:
                bitmap = GenericUtils.getBitmapFromVectorDrawable(getContext(), R.drawable.check_stop);
                break;
            case 4:
                bitmap = GenericUtils.getBitmapFromVectorDrawable(getContext(), R.drawable.check_stop_setup);
                break;
            case 5:
                bitmap = GenericUtils.getBitmapFromVectorDrawable(getContext(), R.drawable.check_idle);
                break;
            default:
                break;
        }
        if(bitmap !=null){
            canvas.drawBitmap(bitmap, + mEventLineX - mSevenDp + 1, + lineEndPositionY, mBitmapPaint);
        }
    }

    /**
     * The label is the formatted duration followed by the event reason or, when there is no
     * reason, the translated event name. The width limit works out to screen width plus 60dp plus
     * 48dp minus 210dp: on a 1080 px screen at density 3, that is 1080 + 180 + 144 - 630 = 774 px.
     */
    void drawEventDetails(Canvas canvas, Event event, float linePositionTextY) {
        float downYPosition = GenericUtils.dipToPixels(mContext, 14 );
        String timeText;
        String eventDetails;
        if (event.getEventReason() != null) {
            timeText = TimeUtils.getTimeFormatFromMinute((long) event.getLongDuration(), mContext);
            String strEventDetails = String.format("%s |  %s", timeText, event.getEventReason());
            float extraWidthPx = GenericUtils.dipToPixels(getContext(), 48);
            eventDetails = getEllipsizeText(strEventDetails, mExtraDetailsEndX + extraWidthPx);

        } else {
            timeText = TimeUtils.getTimeFormatFromMinute((long) event.getLongDuration(), mContext);
            String translatedText = LanguageHelper.translateEventDetails(mContext, event.getName());
            String strEventDetails = String.format("%s | %s", timeText, translatedText);
            float extraWidthPx = GenericUtils.dipToPixels(getContext(), 48);
            eventDetails = getEllipsizeText(strEventDetails, mExtraDetailsEndX + extraWidthPx);
        }

        // The box is 10dp wider than the text, which starts 5dp inside it, so there is 5dp of
        // padding on each side. It is 55 px tall, measured down from the segment's start y.
        mRectEndX = mRectStartX + mEventTextPaint.measureText(eventDetails) + GenericUtils.dipToPixels(mContext, 10);
        mRect.set((int)mRectStartX, (int) linePositionTextY, (int) mRectEndX, (int)linePositionTextY + EVENT_DETAILS_HIEGHT);

        mRectPaint.setColor(Color.parseColor(event.getColor()));
        
        // mRect is built with int casts, so the box edges snap to whole pixels before they are
        // copied to mRectF.
        mRectF.set(mRect);
        canvas.drawRoundRect(mRectF, 10, 10, mRectPaint);

        canvas.drawText(eventDetails, mRectTextX, linePositionTextY + downYPosition, mEventTextPaint);
    }

    /**
     * Each job is drawn as an accent-coloured line across the full width at the y of its start
     * time, with its name right-aligned 40 px from the right edge and 10 px above the line.
     */
    void drawProduct(Canvas canvas) {
        String date;
        Long startMillis;
        String eName;
        String productName;

        for (JobDatum job: mJobs) {
            date = job.getStartTime();
            startMillis = TimeUtils.convertDateToMillisecondNoT(date);
            float jobLineY = getExtraDetailsHeight(startMillis);

            // Jobs are skipped when no bound is set yet, or when they start at or after the bound.
            if (mEndDateMilli == null || mEndDateMilli <= startMillis) {
                continue;
            }
            canvas.drawLine(0, jobLineY , getWidth(), jobLineY , mTextPaint);

            // Uses the English name when the default language is English, else the local name; a
            // null name draws as empty text.
            if (LanguageHelper.defaultIsEng()) {
                eName = job.getEName();

            } else {
                eName = job.getLName();
            }
            productName = eName != null ? eName : "";
            float productNameTextLength = mTextPaint.measureText(productName);
            canvas.drawText(productName, getWidth() - productNameTextLength - 40, jobLineY - 10, mTextPaint);

        }
    }

    /**
     * Type 1 notifications with response type 0 become message boxes, type 3 is skipped, and every
     * other type becomes a service call box whose text and icon come from the response type.
     * Unlike rejects and quality tests, notifications get no time bound check.
     */
    private void drawNotifications(Canvas canvas) {
        if(mActualBarExtra == null) return;
        if(mActualBarExtra.getNotification() == null) return;
        if (!(mActualBarExtra.getNotification().size() > 0)) return;

        // Sorts the response's own list in place by integer ID on every draw. Below KitKat the
        // comparator returns 0, and since Collections.sort is stable, the order is left as given.
        Collections.sort(mActualBarExtra.getNotification(), new Comparator<Notification>() {
            @Override
            public int compare(Notification o1, Notification o2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return Double.compare(o1.getID().intValue(), o2.getID().intValue());
                }
                return 0;
            }
        });

        for (Notification notification : mActualBarExtra.getNotification()) {
            Long mSecond =  TimeUtils.convertDateToMillisecond(notification.getResponseDate());
            float detailsHeightZoomView = getExtraDetailsHeight(mSecond);
            switch (notification.getNotificationType()) {
                case 1:
                    // Type 1 is drawn only as a plain message (response type 0)
                    if (notification.getResponseTypeID() == 0) {
                        if (mIsMessagesChecked){
                            String text = "";
                            if (notification.getText() != null){
                                text =  getEllipsizeText(notification.getText(), mExtraDetailsEndX) ;
                            }
                            // Code 2 selects the black message icon; the service type argument is
                            // not used for it.
                            createNotifications(2, canvas, notification.getResponseDate().substring(11,16), text, detailsHeightZoomView , 0);
                        }
                    }
                    break;
                case 3:
                    // This continue moves on to the next notification rather than just leaving the
                    // switch.
                    continue;
                default:
                    if (mIsServiceCallsChecked) {
                        String serviceType = getNotificationText(notification.getResponseTypeID());
                        String text = getEllipsizeText(serviceType, mExtraDetailsEndX) ;
                        // Code 1 gets its icon from IconUtils, chosen by the response type.
                        createNotifications(1, canvas, notification.getResponseDate().substring(11,16), text, detailsHeightZoomView , (notification.getResponseTypeID()));
                    }
                    break;
            }
        }
    }

    /**
     * Rejects at or before mEndDateMilli become boxes that read the amount, then the name; their
     * times are parsed as dd/MM/yyyy HH:mm:ss. initZoomViewTime must have run first, because the
     * bound is unboxed in the comparison.
     */
    private void drawRejects(Canvas canvas) {
        if(mActualBarExtra == null) return;
        if(mActualBarExtra.getRejects() == null) return;
        if (!(mActualBarExtra.getRejects().size() > 0)) return;
        Long startTimeMilli;
        for (Reject reject : mActualBarExtra.getRejects()){
            startTimeMilli = TimeUtils.convertDateToMillisecond(reject.getTime(), "dd/MM/yyyy HH:mm:ss");
            if (mEndDateMilli >= startTimeMilli) {
                String text = LanguageHelper.defaultIsEng() ? reject.getEName(): reject.getLName();
                float detailsHeightZoomView = getExtraDetailsHeight(startTimeMilli);
                String rejectName = getEllipsizeText(text, mExtraDetailsEndX);
                createNotifications(3, canvas, reject.getTime().substring(11,16), reject.getAmount() + " " + rejectName , detailsHeightZoomView , 0);
            }
        }
    }

    /**
     * Passed tests use code 7 and the passed string, failed tests code 8 and the failed string;
     * createNotifications colours the box green or red for these codes. The text reads status, a
     * colon, the amount, then the test name.
     */
    private void drawQualityTests(Canvas canvas) {
        if(mActualBarExtra == null) return;
        if(mActualBarExtra.getQualityTests() == null) return;
        if (!(mActualBarExtra.getQualityTests().size() > 0)) return;
        Long startTimeMilli;

        for (QualityTest qualityTest : mActualBarExtra.getQualityTests()) {
            startTimeMilli = TimeUtils.convertDateToMillisecond(qualityTest.getReportTime(), "yyyy-MM-dd'T'HH:mm:sss");

            if (mEndDateMilli >= startTimeMilli) {
                int qualityStatus;
                String passed;
                if (qualityTest.getPassed()){
                    qualityStatus = 7;
                    passed = mContext.getString(R.string.passed);
                } else  {
                    qualityStatus = 8;
                    passed = mContext.getString(R.string.failed);
                }
                float detailsHeightZoomView = getExtraDetailsHeight(startTimeMilli);
                String testName = LanguageHelper.defaultIsEng() ? qualityTest.getEName(): qualityTest.getLName();
                String name;
                name = testName;
                String productName = getEllipsizeText(String.format(Locale.getDefault(), "%s: %s %s",passed, qualityTest.getAmount(), name), mExtraDetailsEndX);
                createNotifications(qualityStatus, canvas, qualityTest.getReportTime().substring(11,16), productName, detailsHeightZoomView , 0);
            }
        }
    }

    /**
     * Inventory reports are drawn at their time with no check against the time bound.
     */
    private void drawInventory(Canvas canvas) {
        if(mActualBarExtra == null) return;
        if(mActualBarExtra.getInventory() == null) return;
        if (!(mActualBarExtra.getInventory().size() > 0)) return;

        Long startTimeMilli;

        for (Inventory inventory : mActualBarExtra.getInventory()) {

            startTimeMilli = TimeUtils.convertDateToMillisecond(inventory.getTime(), "dd/MM/yyyy HH:mm:ss");
            float detailsHeightZoomView = getExtraDetailsHeight(startTimeMilli);

            String inventoryProdName = LanguageHelper.defaultIsEng()? inventory.getEName(): inventory.getLName();
            String productName = getEllipsizeText(inventoryProdName, mExtraDetailsEndX);
            createNotifications(4, canvas, inventory.getTime().substring(11,16), productName, detailsHeightZoomView, 0);
        }
    }

    /**
     * Draws one box for the extra layers. The code selects the icon (1 service call, 2 message, 3
     * reject, 4 inventory, 7 and 8 quality test) and, for 7 and 8, also the fill colour.
     */
    private void createNotifications(int code, Canvas canvas, String time, String text, float yPosition, int serviceTypeId) {
        // Grey is restored first, because codes 7 and 8 leave the shared paint green or red, which
        // would otherwise tint the next box.
        mExtraDetailsPaint.setColor(mContext.getResources().getColor(R.color.timeLineGray));
        switch (code) {
            case 1:
                mNotificationBitmap = IconUtils.getBlackNotificationIcon(serviceTypeId, getResources(), true);
                break;
            case 2:
                mNotificationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.message_black);
                break;
            case 3:
                mNotificationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rejects_black);
                break;
            case 4:
                mNotificationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.production_black);
                break;
            case 7:
                mNotificationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.order_test);
                mExtraDetailsPaint.setColor(mContext.getResources().getColor(R.color.new_green));
                break;
            case 8:
                mNotificationBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.order_test);
                mExtraDetailsPaint.setColor(mContext.getResources().getColor(R.color.red));
                break;
        }
        // Width is measured from mServiceTextX, 45dp into the box, so the box ends 10dp past the
        // text. The box starts at mRectStartX, which leaves room for the icon.
        mRectEndX = mServiceTextX + mTextPaint.measureText(text) + GenericUtils.dipToPixels(mContext, 10);
        mRect.set((int)mRectStartX, (int) yPosition, (int) mRectEndX, (int)yPosition + EVENT_DETAILS_HIEGHT);
        mRectF.set(mRect);
        canvas.drawRoundRect(mRectF, 10, 10, mExtraDetailsPaint);
        // A white bitmap is drawn 15 px left of the timeline at the box's y, over the event
        // segment; the type icon then goes 20 px into the box.
        canvas.drawBitmap(BitmapFactory.decodeResource( getResources(), R.drawable.white), mEventLineX - 15.0f, yPosition, mBitmapPaint);
        canvas.drawBitmap(mNotificationBitmap, mRectStartX + 20, yPosition,  mBitmapPaint);
        drawEventTime(canvas, time, yPosition );
        canvas.drawText(text,   mServiceTextX, yPosition + GenericUtils.dipToPixels(mContext, 14), mTextPaint);
    }

    /**
     * Sets the time bound that cuts off jobs, rejects and quality tests, then resizes the view
     * from the current events and redraws it. Call it after setFilterEvent.
     */
    public void initZoomViewTime(String jobArchiveStarTime) {
        mEndDateMilli = TimeUtils.convertDateToMillisecond(jobArchiveStarTime);
        setViewHeight();
        invalidate();
    }

    /**
     * Maps response type IDs 0 to 6 to their strings; any other ID gives empty text, which draws a
     * box with no label.
     */
    private String getNotificationText(int typeID) {
        switch (typeID) {
            case 0:
                return getResources().getString(R.string.waiting_for_replay);
            case 1:
                return getResources().getString(R.string.call_approved);
            case 2:
                return getResources().getString(R.string.call_decline);
            case 3:
                return getResources().getString(R.string.working);
            case 4:
                return getResources().getString(R.string.started_service);
            case 5:
                return getResources().getString(R.string.service_completed);
            case 6:
                return getResources().getString(R.string.call_cancelled);
        }
        return "";
    }

    /**
     * Sizes the view to its content: the total minutes of all events, as drawLine advances past
     * each of them, times the pixels per minute, plus 220dp. The view must already have layout
     * params, because they are read and changed here.
     */
    private void setViewHeight() {
        long height = 0;
        for (Event event : mEvents) {
            height += getViewHeight((long)event.getLongDuration());
        }
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Both factors are cast to int before multiplying, so a fractional pixels-per-minute is
        // truncated: 10.5 px per minute over 100 minutes gives 1000 px, not 1050.
        params.height = ((int) height * (int) mDpForMinute) + (int) GenericUtils.dipToPixels(mContext, 220);
        setLayoutParams(params);
    }

    /**
     * Returns the duration unchanged. drawLine, setViewHeight and getExtraDetailsHeight all pass
     * durations through it, so every height is counted in minutes before it is scaled.
     */
    private long getViewHeight(long longDuration) {
        return longDuration;
    }

    /**
     * Converts an epoch-millisecond time to a y position. It sums the durations of events that end
     * before the time, adds the whole minutes into the first event that ends at or after it, then
     * scales and adds the 40dp top. With events of 30 and 20 minutes and a time 10 minutes into
     * the second, that is 40 minutes, or 200 px at 4 px per minute and density 1. A time after
     * every event lands at the bottom.
     */
    private float getExtraDetailsHeight(long second) {
        float detailsHeight = 0;
        for (Event event : mEvents) {
            long eventEndMillis = TimeUtils.convertDateToMillisecond(event.getEndTime());
            if (second <= eventEndMillis) {
                Long time = TimeUtils.convertDateToMillisecond(event.getStartTime());
                long elapsedMillis = (second - time);
                // toMinutes truncates, so 90 seconds count as 1 minute. A time before the event's
                // start gives negative minutes and sits above that event.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
                detailsHeight += minutes;
                break;
            }
            detailsHeight += getViewHeight((long) event.getLongDuration());
        }
        return (detailsHeight * mDpForMinute) + mStartPositionY;
    }

    /**
     * Trims the text with an ellipsis to the given width minus 210dp, measured with the 12dp event
     * text paint; null returns empty text. The base most callers pass, screen width plus 60dp,
     * leaves 1080 + 180 - 630 = 630 px on a 1080 px screen at density 3.
     */
    private String getEllipsizeText(String text, float maxWidth) {
        if (text == null) {
            return "";
        }
        float extraWidthPx = GenericUtils.dipToPixels(getContext(), 210);
        maxWidth = maxWidth - extraWidthPx;
        CharSequence ellipsized = TextUtils.ellipsize(text, mEventTextPaint, maxWidth, TextUtils.TruncateAt.END);
        return (String) ellipsized;
    }

    /**
     * The argument order differs from the field order: the fifth argument is the production report
     * flag, the sixth the quality test flag. It redraws without resizing, since filters change no
     * heights.
     */
    public void setFilters(boolean allEvent, boolean allService, boolean allNotification, boolean allReject, boolean productionReport, boolean isIsQualityTestChecked) {
        mIsEventDetailsChecked = allEvent;
        mIsServiceCallsChecked = allService;
        mIsMessagesChecked = allNotification;
        mIsRejectsChecked = allReject;
        mIsQualityTestChecked = isIsQualityTestChecked;
        mIsProductionReportChecked = productionReport;
        invalidate();
    }

    /**
     * Each call removes 1dp per minute; from the initial 4dp, three calls leave 1dp. The height is
     * then recomputed and the view redrawn.
     */
    public void setZoomOut() {
        mDpForMinute  = mDpForMinute - GenericUtils.dipToPixels(mContext, 1);
        setViewHeight();
        invalidate();
    }

    public void setZoomIn() {
        mDpForMinute = mDpForMinute + GenericUtils.dipToPixels(mContext, 1);
        setViewHeight();
        invalidate();
    }

    /**
     * Sets an absolute zoom given in dp per minute; for example, 4 restores the initial scale.
     */
    public void setZoom(float zoom) {
        mDpForMinute = GenericUtils.dipToPixels(mContext, zoom);
        setViewHeight();
        invalidate();
    }
}
