/*
 * Orders ActivityTransition values by activity type and then by transition type, both ascending;
 * it returns only -1, 0 or 1 and rejects null arguments.
 */
package location.api;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator<ActivityTransition> {
    @Override // java.util.Comparator
    public final int compare(ActivityTransition first, ActivityTransition second) {
        ActivityTransition firstTransition = first;
        ActivityTransition secondTransition = second;
        Preconditions.checkNotNull(firstTransition);
        Preconditions.checkNotNull(secondTransition);
        int firstActivityType = firstTransition.getActivityType();
        int secondActivityType = secondTransition.getActivityType();
        // Activity type decides first: types 3 and 7 give -1 whatever the transition types are.
        if (firstActivityType != secondActivityType) {
            return firstActivityType < secondActivityType ? -1 : 1;
        }
        int firstTransitionType = firstTransition.getTransitionType();
        int secondTransitionType = secondTransition.getTransitionType();
        // Equal on both fields returns 0; for example, type 7 with transition types 0 and 1 gives
        // -1.
        if (firstTransitionType == secondTransitionType) {
            return 0;
        }
        return firstTransitionType < secondTransitionType ? -1 : 1;
    }
}
