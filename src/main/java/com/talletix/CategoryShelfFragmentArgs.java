/*
 * Rebuilds a fragment's navigation arguments from a Bundle, keeping one required int, termId, in a
 * map read by the getter. fromBundle fills the map and rejects bundles without termId, while
 * equals, hashCode and toString read only that value.
 */
package com.talletix;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

import unnamed.CoroutineStateGuard;

public class CategoryShelfFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static CategoryShelfFragmentArgs fromBundle(Bundle bundle) {
        CategoryShelfFragmentArgs __result = new CategoryShelfFragmentArgs();
        // The loader is set before any read, as a bundle holding Parcelable or Serializable values
        // needs; termId itself is an int.
        bundle.setClassLoader(CategoryShelfFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("termId")) {
            int termId = bundle.getInt("termId");
            __result.arguments.put("termId", termId);
        } else {
            // There is no default, so a missing key is reported through throwError and the method
            // returns null instead of a partial object.
            CoroutineStateGuard.throwError("Required argument \"termId\" is missing and does not have an android:defaultValue");
            return null;
        }

        return __result;
    }

    public final int getTermId() {
        return (Integer) this.arguments.get("termId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            CategoryShelfFragmentArgs that = (CategoryShelfFragmentArgs) object;
            if (this.arguments.containsKey("termId") != that.arguments.containsKey("termId")) {
                return false;
            } else {
                // Primitive comparison after the key-presence check.
                return this.getTermId() == that.getTermId();
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Unlike the directions classes, no action ID is folded in: termId 5 hashes to 1*31+5 =
        // 36.
        result = 31 * result + this.getTermId();
        return result;
    }

    @Override
    public final String toString() {
        return "CategoryShelfFragmentArgs{termId=" + this.getTermId() + "}";
    }

    /**
     * Empty builder with no fields or methods.
     */
    public static final class Builder {
    }
}
