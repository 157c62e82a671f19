/*
 * Decides whether a site's server version supports a feature: insights need version 2.1 or later,
 * while notifications and shift need 1.9 or later.
 */
package com.talmero.emerald.managers;

public class VersionManager
{
    private static final double VERSION_1_9 = 1.9;
    private static final double VERSION_2_1 = 2.1;
    public enum SupportVersion {INSIGHTS, NOTIFICATIONS, SHIFT}
    public static boolean getSupportVersion(SupportVersion sv,String userEnteredSiteId)
    {
        // When the site id is null, the currently selected site is checked instead.
        if(userEnteredSiteId == null)
        {
            userEnteredSiteId = AccountManager.getInstance().getSelectedSiteId();
        }
        double versionNumber = AccountManager.getInstance().getSiteById(userEnteredSiteId).getmVersionNumber();
        // For example, a site at version 2.0 returns false for INSIGHTS and true for NOTIFICATIONS
        // and SHIFT.
        switch (sv)
        {
            case INSIGHTS:
                return versionNumber >= VERSION_2_1;
            case NOTIFICATIONS:
            case SHIFT:
                return versionNumber >= VERSION_1_9;
        }
        return false;
    }
}
