/*
 * Orders ActivityTransition objects ascending by z(), breaking ties by comparing A() as ints.
 */
package app.location;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj2) {
		// Either cast throws ClassCastException if an element is not an ActivityTransition.
		ActivityTransition activityTransition = (ActivityTransition) obj;
		ActivityTransition activityTransition2 = (ActivityTransition) obj2;
		o7.l_2.k(activityTransition);
		o7.l_2.k(activityTransition2);

		int firstKey = activityTransition.z();
		int secondKey = activityTransition2.z();
		// Example: keys 3 and 7 return -1 without reading A(); only equal keys fall through to
		// Integer.compare on A().
		return firstKey != secondKey ? firstKey < secondKey ? -1 : 1 : Integer.compare(activityTransition.A(), activityTransition2.A());
	}
}
