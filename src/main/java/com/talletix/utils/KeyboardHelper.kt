/*
 * Hides the soft keyboard when a touch gesture starts on a RecyclerView, using an item-touch
 * listener that only watches ACTION_DOWN.
 */
package com.talletix.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attachKeyboardHider() {
  val recyclerView = this
  addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      if (e.action == MotionEvent.ACTION_DOWN) {
        KeyboardHelper.hideKeyboard(recyclerView.context)
      }
      // Returning false never takes the gesture, so scrolling and item clicks still work.
      return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
  })
}
