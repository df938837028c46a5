/*
 * Dialog click listener whose onClick always throws a NullPointerException.
 */
package com.talletix.utils;

import android.content.DialogInterface;

class ThrowingClickListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        throw null;
    }
}
