/*
 * Shows the caption-language picker as a child of PlayerFragment and applies the user's choice
 * back to it. onCreateView reads the NID_EXTRA string and the CAPTIONMODEL_LIST tracks from the
 * arguments, builds the adapter and tells RootTabbarActivity the panel is shown. Tapping a row
 * stores the language, updates the player and removes this fragment. The chosen language lives in
 * a companion field so the adapter can read it, and the back button, the close image and a
 * selection all end in dismissSelf.
 */
package com.talletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView

import androidx.activity.OnBackPressedCallback

import com.talletix.di.Injectable
import com.talletix.models.PlayerTrackModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.home.BaseFragment
import com.talletix.ui.player.PlayerFragment
import com.talletix.utils.CaptionState

class VideoSettingsFragment : BaseFragment(), Injectable {

    private var nid: String = ""
    private var captionState = CaptionState.NONE
    lateinit var lvCaption: ListView
    lateinit var imgCloseCaption: ImageView
    private var adapter: VideoSettingsAdapter? = null
    private var captionModels: List<PlayerTrackModel> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher
            ?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        dismissSelf()
                    }
                }
            )
    }

    fun selectLanguage(position: Int) {
        // The companion field is written before the player is updated, so any adapter built
        // afterwards marks this language as selected.
        selectedLanguage = captionModels[position].language.toString()
        SharedPrefUtils.setLanguageDefault(selectedLanguage)
        // For example, a track whose language string is empty yields CAPTION_DESELECTED and
        // disableCaptions, while "en" yields CAPTION_SELECTED and enables captions in "en".
        captionState = if (selectedLanguage.isNotEmpty()) {
            CaptionState.CAPTION_SELECTED
        } else {
            CaptionState.CAPTION_DESELECTED
        }
        updateParentPlayer()
        dismissSelf()
    }

    private fun updateParentPlayer() {
        when (captionState) {
            CaptionState.CAPTION_SELECTED -> {
                // parentFragment must be a PlayerFragment here, otherwise the cast throws.
                val playerFragment = parentFragment as PlayerFragment
                playerFragment.setCaptionsEnabled(true)
                playerFragment.setCaptionLanguage(selectedLanguage)
            }
            CaptionState.CAPTION_DESELECTED -> {
                val playerFragment = parentFragment as PlayerFragment
                playerFragment.disableCaptions()
            }
            else -> {
            }
        }
    }

    fun dismissSelf() {
        val playerFragment = parentFragment as PlayerFragment
        playerFragment.onVideoSettingsClosed()
        // The player is notified before removal. The commit runs asynchronously and throws if the
        // parent's state has already been saved.
        requireParentFragment().childFragmentManager.beginTransaction().remove(this).commit()
    }

    fun bindViews(view: View) {
        lvCaption = view.findViewById(R.id.lvCaption)
        lvCaption.setOnItemClickListener { _, _, position, _ ->
            selectLanguage(position)
        }

        imgCloseCaption = view.findViewById(R.id.imgCloseCaption)
        imgCloseCaption.setOnClickListener {
            dismissSelf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_video_settings, container, false)
        bindViews(view)

        if (arguments != null) {
            nid = requireArguments().getString("NID_EXTRA") ?: ""
            // When arguments exist, CAPTIONMODEL_LIST must be present or the !! throws. Without
            // arguments, nid and captionModels keep their initial values.
            captionModels = requireArguments().getParcelableArrayList("CAPTIONMODEL_LIST")!!
        }
        adapter = VideoSettingsAdapter(requireActivity(), captionModels, nid).apply {
            notifyDataSetChanged()
        }
        lvCaption.adapter = adapter

        (activity as RootTabbarActivity).onVideoSettingsShown()

        return view
    }

    companion object {
        /**
         * This field is shared across all instances, so the last selection survives closing and
         * reopening the picker for as long as the process lives.
         */
        private var selectedLanguage = ""
        fun getSelectedLanguage() = selectedLanguage
    }
}
