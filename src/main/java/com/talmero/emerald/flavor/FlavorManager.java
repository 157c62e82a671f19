package com.talmero.emerald.flavor;

import android.view.View;
import android.widget.TextView;

import com.talmero.emerald.BuildConfig;

/**
 * Switches that differ between product flavours. The only flavour built is the full product
 * ("emarald"), which shows everything.
 */
public class FlavorManager {

    private static final String FULL_PRODUCT_FLAVOR = "emarald";

    private static boolean isFullProduct() {
        return FULL_PRODUCT_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    /**
     * The "powered by" line on the splash is for other flavours; the full product hides it.
     */
    public static void setSplashScreenTitle(TextView textView) {
        if (textView != null) {
            textView.setVisibility(isFullProduct() ? View.GONE : View.VISIBLE);
        }
    }

    public static boolean showNotificationBtnInToolBar() {
        return isFullProduct();
    }

    public static boolean showPeeData() {
        return isFullProduct();
    }

    public static boolean showJobProgress() {
        return isFullProduct();
    }

    public static boolean showNewCycleTime() {
        return isFullProduct();
    }

    public static boolean showTextOnDepartmentView() {
        return isFullProduct();
    }
}
