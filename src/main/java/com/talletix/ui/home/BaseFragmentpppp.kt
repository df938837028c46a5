/*
 * Base fragment that shows or hides an optional cast layout. updateLayoutFromCastState makes it
 * visible while casting and gone otherwise, and hideCastStateHiddinView always hides it. Both
 * return early while the layout is null and swallow any exception.
 */
package com.talletix.ui.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.talletix.di.Injectable

/**
 * Provides Base Fragment functionality
 */
open class BaseFragmentpppp : Fragment(), Injectable {

    var key: Long = 0

    private var llCastMiniHiddenView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Adds no setup of its own, so subclasses that override onCreate still get Fragment's
        // handling through their super call.
        super.onCreate(savedInstanceState)
    }

    /**
     * Method for updating Cast Hidden Layout from Connection state
     *
     * [isCasting] boolean if its true or false from Connection state
     */
    fun updateLayoutFromCastState(isCasting: Boolean) {
        try {
            if (llCastMiniHiddenView == null) {
                return
            }
            this@BaseFragmentpppp.llCastMiniHiddenView?.apply {
                if (isCasting) {
                    visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden layout also gives up its space in
                    // the parent.
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    fun hideCastStateHiddinView() {
        try {
            if (llCastMiniHiddenView == null) {
                return
            }
            this@BaseFragmentpppp.llCastMiniHiddenView?.apply {
                visibility = View.GONE
            }
        } catch (e: Exception) {
        }

    }
}
