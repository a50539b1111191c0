package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.SendRequest;

/**
 * Schedules one send request; the callback receives its scheduling outcome.
 */
public interface RequestScheduler {

  void send(SendRequest request, TransportScheduleCallback callback);
}
