/*
 * Shows a screen with two rows, auto and basic video quality, and marks the current one with its
 * own done image. onCreateView reads the setting from VideoQualityUtil's in-memory value; when
 * that value is null, it falls back to the "is_auto_quality" profile preference, which defaults to
 * true. It then shows the matching image and makes the selected row unclickable. onClick flips
 * both images and both clickable flags, then saves the new choice through
 * VideoQualityUtil.setAutoQuality. Only the unselected row can be tapped, so each tap switches the
 * setting.
 */
package com.talletix.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.home.BaseFragment
import com.talletix.utils.VideoQualityUtil

class VideoQualityFragment : BaseFragment(), Injectable, View.OnClickListener {
    
    private lateinit var rlAuto: RelativeLayout
    private lateinit var rlBasic: RelativeLayout
    private lateinit var imgAutoDone: ImageView
    private lateinit var imgBasicDone: ImageView

    /**
     * Only rlAuto and rlBasic register this listener, so any id other than rlBasic, including a
     * null view, is handled as choosing auto.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.rlBasic) {
            rlAuto.isClickable = true
            rlBasic.isClickable = false
            imgAutoDone.visibility = View.INVISIBLE
            imgBasicDone.visibility = View.VISIBLE
            VideoQualityUtil.getInstance().setAutoQuality(false)
        } else {
            rlAuto.isClickable = false
            rlBasic.isClickable = true
            imgAutoDone.visibility = View.VISIBLE
            imgBasicDone.visibility = View.INVISIBLE
            VideoQualityUtil.getInstance().setAutoQuality(true)
        }
    }

    /**
     * Runs only because onCreateView calls setHasOptionsMenu(true); the title is set again here,
     * with false passed, when the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).setToolbarTitle(resources.getString(R.string.video_quality), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_video_quality,  container, false)
        rlAuto = view.findViewById(R.id.rlAuto)
        rlAuto.setOnClickListener(this)
        rlBasic = view.findViewById(R.id.rlBasic)
        rlBasic.setOnClickListener(this)

        imgAutoDone = view.findViewById(R.id.imgAutoDone)
        imgBasicDone = view.findViewById(R.id.imgBasicDone)

        // A non-null value in VideoQualityUtil wins over the stored preference, and a missing
        // preference counts as auto.
        if (VideoQualityUtil.getInstance().autoQuality ?: SharedPrefUtils.profileLibraryPrefs.getBoolean("is_auto_quality", true)) {
            imgAutoDone.visibility = View.VISIBLE
            imgBasicDone.visibility = View.INVISIBLE
            
            // The selected row is disabled so tapping it again does not re-save the same choice.
            rlAuto.setClickable(false)
        } else {
            imgAutoDone.visibility = View.INVISIBLE
            imgBasicDone.visibility = View.VISIBLE

            rlBasic.setClickable(false)
        }

        
        (activity as RootTabbarActivity).setToolbarTitle(resources.getString(R.string.video_quality))
        
        return view
    }
}
