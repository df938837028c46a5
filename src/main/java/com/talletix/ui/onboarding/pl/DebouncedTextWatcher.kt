package com.talletix.ui.onboarding.pl

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Runs the action once typing pauses for [delayMillis]: each change cancels the run still pending,
 * so a quickly typed word starts one search, not one per letter.
 */
class DebouncedTextWatcher(private val action: () -> Unit) : TextWatcher {
    private val delayMillis = 300L

    private val handler = Handler(Looper.getMainLooper())
    private val pending = Runnable { action() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacks(pending)
        handler.postDelayed(pending, delayMillis)
    }

    /** Drops the run still pending, e.g. when the field's screen goes away. */
    fun cancel() = handler.removeCallbacks(pending)
}
