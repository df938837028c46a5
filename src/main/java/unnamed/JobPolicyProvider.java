/*
 * Factory that builds a JobPolicy from a new Clock and a map of PolicyConfig entries keyed by
 * priority. DEFAULT and HIGHEST get no flags, while VERY_LOW requires DEVICE_IDLE. When a flag set
 * is null or the map lacks an entry for some Priority, it reports an error and returns null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class JobPolicyProvider implements ViewModelProviderFactory {
    @Override
    public Object get() {
        Clock clock = new Clock();
        HashMap stateMap = new HashMap();

        Set<Flags.Flag> emptySet = Collections.EMPTY_SET;
        if (emptySet != null) {
            // DEFAULT and HIGHEST differ only in their first value, 30000 versus 1000; all three
            // entries share 86400000 as the second.
            stateMap.put(Priority.DEFAULT, new PolicyConfig(30000L, 86400000L, emptySet));
            if (emptySet != null) {
                stateMap.put(Priority.HIGHEST, new PolicyConfig(1000L, 86400000L, emptySet));
                if (emptySet != null) {
                    Set priorityFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(
                        Flags.Flag.DEVICE_IDLE
                    )));
                    if (priorityFlags != null) {
                        stateMap.put(Priority.VERY_LOW, new PolicyConfig(86400000L, 86400000L, priorityFlags));
                        // With three entries this check passes only if Priority has at most three
                        // constants, so adding a constant needs another put here.
                        if (stateMap.keySet().size() >= Priority.values().length) {
                            HashMap retryMap = new HashMap();
                            return new JobPolicy(clock, stateMap);
                        } else {
                            ErrorReporter.report("Not all priorities have been configured");
                        }
                    } else {
                        EventParams.report("Null flags");
                    }
                } else {
                    EventParams.report("Null flags");
                }
            } else {
                EventParams.report("Null flags");
            }
        } else {
            EventParams.report("Null flags");
        }
        return null;
    }
}
