package com.google.android.datatransport.runtime;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Schedules one send request; the callback receives its scheduling outcome.
 */
public interface RequestScheduler extends TransportInternal {

  void send(SendRequest request, TransportScheduleCallback callback);
}
