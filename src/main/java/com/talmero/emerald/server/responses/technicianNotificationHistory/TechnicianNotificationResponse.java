package com.talmero.emerald.server.responses.technicianNotificationHistory;

import com.talmero.emerald.server.responses.StandardResponse;

/**
 * Answer of GetTechnicianNotificationHistory. Only the standard status is read so far.
 */
public class TechnicianNotificationResponse extends StandardResponse {
}
