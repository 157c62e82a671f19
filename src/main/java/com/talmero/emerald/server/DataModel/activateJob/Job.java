package com.talmero.emerald.server.DataModel.activateJob;

/**
 * Element of JobDetailsStandardResponse's job list; no member is read yet.
 */
public class Job {
}
