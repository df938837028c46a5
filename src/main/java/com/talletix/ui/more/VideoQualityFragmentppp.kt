/*
 * Lets the user choose between automatic and basic video quality, keeping the choice in the
 * VideoQualityUtil singleton. On creation, the checkmark for the mode the singleton reports is
 * shown and the other is hidden. Tapping a row flips both checkmarks and writes the new mode back,
 * so one checkmark is visible at a time. The action bar title is set while the view is created and
 * again when the options menu is created.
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
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.VideoQualityUtil

class VideoQualityFragmentppp : BaseFragmentpppp(), Injectable {
    lateinit var rl_auto: RelativeLayout
    lateinit var rl_basic: RelativeLayout
    lateinit var img_auto_done: ImageView
    lateinit var img_basic_done: ImageView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_video_quality, container, false)
        rl_auto = view.findViewById(R.id.rl_auto)
        rl_basic = view.findViewById(R.id.rl_basic)
        img_auto_done = view.findViewById(R.id.img_auto_done)
        img_basic_done = view.findViewById(R.id.img_basic_done)
        // Reads the saved mode each time the view is created, so the checkmarks start out matching
        // the stored choice.
        if(VideoQualityUtil.getInstance().isAutoQuality){
            img_auto_done.visibility=View.VISIBLE
            img_basic_done.visibility=View.GONE
        }else{
            img_auto_done.visibility=View.GONE
            img_basic_done.visibility=View.VISIBLE
        }
        // Updates the checkmarks and the setting together; tapping the row that is already
        // selected just writes the same mode again.
        rl_auto.setOnClickListener{
            img_auto_done.visibility=View.VISIBLE
            img_basic_done.visibility=View.GONE
            VideoQualityUtil.getInstance().setAutoQuality()
        }

        rl_basic.setOnClickListener{
            img_auto_done.visibility=View.GONE
            img_basic_done.visibility=View.VISIBLE
            VideoQualityUtil.getInstance().setBaseQuality()
        }
        (activity as RootTabbarActivity).setActionBarTitle(resources.getString(R.string.video_quality))
        return view
    }

    /**
     * Runs only because setHasOptionsMenu(true) is called in onCreateView; it repeats the title
     * through the activity, which must be a RootTabbarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).initLoggedinActionBar(this.resources.getString(R.string.video_quality),false)
    }
}
