/*
 * A request body for a time range query: end and start time strings, plus a session id taken from
 * the selected site in PersistenceManager rather than from the caller. The constructor takes the
 * end time first.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;

public class UnitsProducedRequest {

   @SerializedName("EndTime")
   String endTime;

   @SerializedName("StartTime")
   String startTime;

   @SerializedName("SessionID")
   String sessionID;

   public UnitsProducedRequest(String endTime, String startTime) {
      this.endTime = endTime;
      this.startTime = startTime;
      Site selectedSite = PersistenceManager.getInstance().getSelectedSite();
      // With no selected site, sessionID stays null.
      if (selectedSite != null) {
         sessionID = selectedSite.getSessionId();
      }
   }
}
