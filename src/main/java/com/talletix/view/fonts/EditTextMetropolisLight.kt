/*
 * An EditText that draws its text in a font loaded from the app's assets, with the asset path
 * taken from a string resource. Each of the three constructors sets this font, so the view looks
 * the same whether it is built from XML or in code. Touch events go to the standard EditText
 * handling inside a guard against exceptions.
 */
package com.talletix.view.fonts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

import com.talletix.R

class EditTextMetropolisLight : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // A new Typeface is created from the asset each time an instance is built.
        typeface = Typeface.createFromAsset(
            context.assets,
            context.resources.getString(R.string.metropolisLight)
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        typeface = Typeface.createFromAsset(
            context.assets,
            context.resources.getString(R.string.metropolisLight)
        )
    }

    constructor(context: Context) : super(context) {
        typeface = Typeface.createFromAsset(
            context.assets,
            context.resources.getString(R.string.metropolisLight)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An exception thrown by the superclass while handling the touch is caught and its stack
        // trace printed, instead of leaving the method.
        try {
            return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && event.actionMasked == MotionEvent.ACTION_UP) {
                super.onTouchEvent(event)
            } else {
                super.onTouchEvent(event)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only after such an exception, and reports the event as consumed.
        return true
    }
}
