/*
 * Shows the app rating prompt as a dialog: onCreateView inflates its layout, binds the two
 * buttons, the content layout and the outer container, gives each a click listener, and clears the
 * dialog window's background.
 */
package com.talletix

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import unnamed.RatingPromptClickListener
import unnamed.RatingCancelClickListener
import unnamed.RatingContentClickListener
import unnamed.RatingContainerClickListener
import com.talletix.di.Injectable

class AppRatingFragment : DialogFragment(), Injectable {
  companion object {
    const val DEFAULT_MODE = 0
  }

  /**
   * Set only in onCreateView, so reading any of these four fields before it runs throws
   * UninitializedPropertyAccessException.
   */
  lateinit var cancelButton: Button
  lateinit var validateButton: Button
  lateinit var contentLayout: LinearLayout
  lateinit var container: RelativeLayout

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view: View = inflater.inflate(R.layout.fragment_app_rating, parent, false)

    cancelButton = view.findViewById(R.id.app_rating_cancel)
    validateButton = view.findViewById(R.id.app_rating_validate)
    contentLayout = view.findViewById(R.id.app_rating_content_layout)
    container = view.findViewById(R.id.fragment_app_rating)

    validateButton.setOnClickListener(RatingPromptClickListener(this, 0))
    cancelButton.setOnClickListener(RatingCancelClickListener(this, 0))
    // Giving the content layout its own listener makes it clickable, so taps inside it are
    // consumed there and never reach the container's listener.
    contentLayout.setOnClickListener(RatingContentClickListener())
    container.setOnClickListener(RatingContainerClickListener(this, 0))
    // Transparent window background so only the rating layout is visible
    dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    return view
  }
}
