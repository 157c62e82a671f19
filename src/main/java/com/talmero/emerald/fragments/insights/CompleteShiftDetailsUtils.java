/*
 * Decides whether a translation column is visible, either from fixed default lists or from flags
 * stored through `PersistenceManager`, and holds the group codes that the insight argument is
 * compared with. `isViableByDefault` picks one of two name lists by group, and
 * `isViableByPersistence` reads the stored flag of the matching column.
 */
package com.talmero.emerald.fragments.insights;

import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.resultInsightsResponse.TranslateItem;

import java.util.ArrayList;

public class CompleteShiftDetailsUtils {
    private final static String[] DEFAULT_VISIBLE_COLUMNS_MACHINE =
            new String[]
                    {"Department", "MachineEName", "MachineLName", "Index", "WorkerID", "WorkerEName", "WorkerLName", "JobERP", "StartTime", "EndTime", "UnitsTarget", "UnitsProduced", "Efficiency", "OEE", "PE"};

    /**
     * The machine list plus three product columns; only the product group uses it.
     */
    private final static String[] DEFAULT_VISIBLE_COLUMNS =
            new String[]
                    {"Department", "MachineEName", "MachineLName", "Index", "WorkerID", "WorkerEName", "WorkerLName", "JobERP", "StartTime", "EndTime", "UnitsTarget", "UnitsProduced", "Efficiency", "OEE", "PE", "ProductEName", "ProductLName", "CatalogID"};

    public static final int WORKER_GROUP = 712;
    public static final int PRODUCT_GROUP = 708;
    public static final int MACHINE_GROUP = 706;

    /**
     * Product names must match exactly, while machine and worker names match ignoring case, and
     * any other group hides every column; e.g. "oee" is visible for `MACHINE_GROUP` but not for
     * `PRODUCT_GROUP`, where only "OEE" matches.
     */
    public static boolean isViableByDefault(String title, int insightEntity) {
        switch (insightEntity) {
            case PRODUCT_GROUP:
                for (String item : DEFAULT_VISIBLE_COLUMNS) {
                    if (item.equals(title))
                        return true;
                }
                return false;
            case MACHINE_GROUP:
            case WORKER_GROUP:
                for (String item : DEFAULT_VISIBLE_COLUMNS_MACHINE)
                    if (item.toLowerCase().equals(title.toLowerCase()))
                        return true;
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns the stored flag of the first column whose name matches ignoring case, and false when
     * none does. The stored list is iterated directly, so it must already exist; the activity
     * checks for null before calling this.
     */
    public static boolean isViableByPersistence(String title) {
        ArrayList<TranslateItem> persistence = PersistenceManager.getInstance().getCompleteShiftDetailsFilterPreferences();
        for (TranslateItem item : persistence)
            if (item.getColumnName().toLowerCase().equals(title.toLowerCase()))
                return item.isVisible();
        return false;
    }

    private String[] getDefaultVisibleColumns() {
        return DEFAULT_VISIBLE_COLUMNS_MACHINE;
    }

    public static String[] getDefaultVisibleColumnsForProduct() {
        return DEFAULT_VISIBLE_COLUMNS;
    }
}
