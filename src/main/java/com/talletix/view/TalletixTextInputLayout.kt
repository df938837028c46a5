package com.talletix.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** Text input layout whose error text is also announced to screen readers. */
class TalletixTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (!errorText.isNullOrEmpty()) announceForAccessibility(errorText)
    }
}
