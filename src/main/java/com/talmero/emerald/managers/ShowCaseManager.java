/*
 * Declares four tutorial types and a listener with one callback, showCaseOver.
 */
package com.talmero.emerald.managers;

public class ShowCaseManager {
    public enum TutorialType {
        INSIGHT_TOOLBAR,
        INSIGHTS_FIND,
        INSIGHTS_SPINNER,
        INSIGHTS_LIST,
    }

    public interface ShowCaseListener {
        public void showCaseOver();
    }
}
