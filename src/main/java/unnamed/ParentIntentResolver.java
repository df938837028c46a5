/*
 * Resolves an activity's parent to an Intent. The activity's own getParentActivityIntent is tried
 * first, then the manifest, where the parentActivityName attribute wins over the
 * android.support.PARENT_ACTIVITY meta-data. If the parent has no parent of its own, the result is
 * a main-activity intent; otherwise it is a plain intent for that component. resolveParentIntent
 * does the same for any component but lets lookup failures propagate.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class ParentIntentResolver {
    /**
     * Returns null in three cases: the current activity cannot be looked up (reported to
     * ErrorLogger2), no parent is declared, or the declared parent cannot be looked up (logged as
     * a bad name).
     */
    public static Intent getParentIntent(CompatActivity activity) {
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String str;
        try {
            str = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger2.handle(e);
            return null;
        }
        if (str == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(activity, str);
        try {
            if (getParentActivityName(activity, componentName2) == null) {
                // A parent with no parent of its own is treated as a root, so a launcher-style
                // main intent is built for it.
                return Intent.makeMainActivity(componentName2);
            }
            return new Intent().setComponent(componentName2);
        } catch (PackageManager.NameNotFoundException unused) {
            io.sentry.android.core.h1.c("NavUtils", "getParentActivityIntent: bad parentActivityName '" + str + "' in manifest");
            return null;
        }
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int i;
        PackageManager packageManager = context.getPackageManager();
        // A different flag set is passed from API 29 onward.
        if (Build.VERSION.SDK_INT >= 29) {
            i = 269222528;
        } else {
            i = 787072;
        }
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i);
        String str2 = activityInfo.parentActivityName;
        if (str2 != null) {
            return str2;
        }
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        String string = metaData.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        if (string.charAt(0) != '.') {
            return string;
        }
        // A leading dot means the name is relative to the package
        String packageName = context.getPackageName();
        // Example: with package "app.pkg" and value ".Home", this returns "app.pkg.Home"; the
        // builder is sized to the exact combined length.
        StringBuilder sb = new StringBuilder(String.valueOf(packageName).length() + string.length());
        sb.append(packageName);
        sb.append(string);
        return sb.toString();
    }

    public static Intent resolveParentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        // The parent is built in the given component's package, whereas getParentIntent uses the
        // activity context's package.
        ComponentName componentName3 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(context, componentName3) == null) {
            return Intent.makeMainActivity(componentName3);
        }
        return new Intent().setComponent(componentName3);
    }
}
