/*
 * Comparator for DetectedActivity lists that rejects null elements and gives a repeatable order
 * even among equal confidences.
 */
package location.api;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class DetectedActivityComparator implements Comparator<DetectedActivity> {
    @Override // java.util.Comparator
    public final int compare(DetectedActivity first, DetectedActivity second) {
        DetectedActivity firstActivity = first;
        DetectedActivity secondActivity = second;
        // Both arguments must be non-null; checkNotNull throws a NullPointerException otherwise,
        // so a list with null entries cannot be sorted.
        Preconditions.checkNotNull(firstActivity);
        Preconditions.checkNotNull(secondActivity);
        // Higher confidence sorts first; ties are ordered by activity type
        int compareTo = Integer.valueOf(secondActivity.getConfidence()).compareTo(Integer.valueOf(firstActivity.getConfidence()));
        // Example: confidences 80 and 60 give Integer(60).compareTo(80) < 0, so the first comes
        // first; with 50 and 50 and types 3 and 7 the result is negative.
        if (compareTo == 0) {
            return Integer.valueOf(firstActivity.getType()).compareTo(Integer.valueOf(secondActivity.getType()));
        }
        return compareTo;
    }
}
