/*
 * Pairs a view with a map of captured values and a list of targeted transitions. Two instances are
 * equal when they hold the same view object and equal value maps; the transition list plays no
 * part in equality. hashCode combines the same two parts, and toString lists the view and then
 * each key with its value.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList<EventSource> targetedTransitions = new ArrayList<>();
    public final HashMap values = new HashMap<>();
    public View view;

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // The view is compared by identity, the values by map equality.
            return this.view == transitionValues.view && this.values.equals(transitionValues.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A view is required here; for example values hash 5 and view hash 2 give 5 + 62 = 67.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String result = TextBuilders.builderOf("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ")
                .append(this.view).append("\n").toString().concat("    values:");
        HashMap hashMap = this.values;
        // Each entry is appended with its key, a colon and its value, in the map's iteration
        // order.
        for (String str : (Set<String>) hashMap.keySet()) {
            result = new StringBuilder(result).append("    ").append(str).append(": ").append(hashMap.get(str))
                    .append("\n").toString();
        }
        return result;
    }
}
