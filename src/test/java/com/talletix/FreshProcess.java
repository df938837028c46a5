package com.talletix;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part: on a device each start is a new process, while Robolectric keeps one class
 * loader for many tests. Before each test's application is created, the process-wide singletons
 * that the app installs once per process are cleared.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    /** The first application of a class loader finds nothing installed yet. */
    private static boolean applicationCreatedBefore;

    @Override
    public void onSetupApplicationState() {
        if (!applicationCreatedBefore) {
            applicationCreatedBefore = true;
            return;
        }
        try {
            java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
