/*
 * Single-method callback that receives a profile id as a boxed Integer, so null can be passed.
 */
package com.talletix.view.listener;

public interface OnCreditsChangedListener {
    void onCreditsChanged(Integer profileId);
}
