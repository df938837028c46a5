package com.talletix.ui.onboarding.pl

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs onChanged after every change of the field's text.
 */
class BaseTextWatcher(private val onChanged: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChanged()
}
