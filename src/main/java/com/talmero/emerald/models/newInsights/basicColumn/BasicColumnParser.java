/*
 * Base for insight bar-chart parsers. Subclasses fill mDataSortByColumn from server body rows,
 * then derive x-axis labels and per-column bar data from it. getName and getID turn a body row
 * into a column's display name and id, chosen by the key of the selected insight argument; the two
 * date helpers reformat day strings. Only labels and bar data are written to a Parcel, so the
 * grouped columns are absent after unparceling.
 */
package com.talmero.emerald.models.newInsights.basicColumn;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.models.newInsights.GraphColumn;
import com.talmero.emerald.models.newInsights.basicColumn.objects.FailedParameter;
import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;

import java.util.ArrayList;

public class BasicColumnParser implements Parcelable {
    /**
     * Rows grouped into columns. Subclasses fill this field, and it is not parceled.
     */
    protected ArrayList<GraphColumn<FailedParameter>> mDataSortByColumn;
    protected ArrayList<String> mXLabels;
    /**
     * One list per column; each entry is an Object[] whose first slot holds the bar value.
     */
    protected ArrayList<ArrayList<Object[]>> mBarData;


    /**
     * Leaves all three fields null. The subclass constructors shown fill them only when the
     * response has a non-empty body and an insight is selected.
     */
    public BasicColumnParser(){
    }

            /**
             * Picks the row field that names a column from the argument key. Day rows are
             * reformatted to day-month, and week, month and shift type become decimal strings. Key
             * 2294 gives the literal text null, and a null argument or unknown key gives an empty
             * string.
             */
            protected String getName(BodyItem bodyItem, InsightArgs mArg){
                if (mArg != null) {

                    switch (mArg.getKey()){
                        case "66": //failed_parameters_id
                            return bodyItem.getQualityTestName();
                        case "182": //shift_id
                            return bodyItem.getShiftName();
                        case "331": //production_group_name
                            return bodyItem.getProductGroupName();
                        case "696": //day
                            return BasicColumnParser.getDayFormat1(bodyItem.getDay());
                        case "706": //machine_id
                            return bodyItem.getMachineName();
                        case "707": //mold_id
                            return bodyItem.getMoldName();
                        case "708": //product_id
                            return bodyItem.getProductName();
                        case "780": //week
                            return String.valueOf(bodyItem.getWeek());
                        case "963": //month
                            return String.valueOf(bodyItem.getMonth());
                        case "2286": //shift_type_id
                            return String.valueOf(bodyItem.getShiftTypeID());
                        case "2294": //user_board_id
                            return "null";
                    }
                }
                return "";
            }
            /**
             * Mirrors getName but returns the numeric id for entity keys. For day, week, month,
             * shift type and 2294 the id equals the name, so name and id pairs still identify one
             * group.
             */
            protected String getID(BodyItem bodyItem,InsightArgs mArg){
                if (mArg != null) {
                    switch (mArg.getKey()){
                        case "66": //failed_parameters_id
                            return String.valueOf(bodyItem.getQualityTestID());
                        case "182": //shift_id
                            return String.valueOf(bodyItem.getShiftID());
                        case "331": //production_group_name
                            return String.valueOf(bodyItem.getProductGroupID());
                        case "696": //day
                            return BasicColumnParser.getDayFormat1(bodyItem.getDay());
                        case "706": //machine_id
                            return String.valueOf(bodyItem.getMachineID());
                        case "707": //mold_id
                            return String.valueOf(bodyItem.getMoldID());
                        case "708": //product_id
                            return String.valueOf(bodyItem.getProductID());
                        case "780": //week
                            return String.valueOf(bodyItem.getWeek());
                        case "963": //month
                            return String.valueOf(bodyItem.getMonth());
                        case "2286": //shift_type_id
                            return String.valueOf(bodyItem.getShiftTypeID());
                        case "2294": //user_board_id
                            return "null";
                    }

                }
                return "";
            }

   // "yyyy-MM-ddT..." -> "dd-MM"
   public static String getDayFormat1(String day){
        // Takes the part before T and swaps its second and third dash-separated pieces, so an
        // input shaped like Y-MM-DDThh gives DD-MM. Input with fewer than three dash pieces throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = day.split("T");
        if (strings.length > 0) {
            return String.format("%s-%s",strings[0].split("-")[2], strings[0].split("-")[1] );
        }
        return "";
    }

    // "a/b/... time" -> "a-b"
    public static String getDayFormat2(String day){
        // Takes the part before the first space and joins its first two slash-separated pieces
        // with a dash, so an input shaped like A/B/C time becomes A-B.
        String[] strings = day.split(" ");
        if (strings.length > 0) {
            return String.format("%s-%s",strings[0].split("/")[0], strings[0].split("/")[1] );
        }
        return "";
    }

    public ArrayList<String> getXLabels() {
        return mXLabels;
    }

    public ArrayList<ArrayList<Object[]>> getBarData() {
        return mBarData;
    }

    /***
     * Parcelable implementation, only x labels and bar data are kept
     * **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: labels first, then bar data.
        dest.writeStringList(mXLabels);
        dest.writeList(mBarData);
    }

    protected BasicColumnParser(Parcel in){
        // Reads the fields back in write order. mDataSortByColumn stays null on a restored
        // instance.
        mXLabels = in.createStringArrayList();
        mBarData=in.readArrayList(null);
    }


    /**
     * Required by Parcelable so the system can rebuild instances. It always creates the base type,
     * even when a subclass was written.
     */
    public static final Creator<BasicColumnParser> CREATOR = new Creator<BasicColumnParser>() {
        @Override
        public BasicColumnParser createFromParcel(Parcel source) {
            return new BasicColumnParser(source);
        }

        @Override
        public BasicColumnParser[] newArray(int size) {
            return new BasicColumnParser[size];
        }
    };

}
