/*
 * Shows an error screen with a title, a message and two buttons inside a parent fragment.
 * onCreateView inflates the layout and binds the views. Reload removes this fragment and asks the
 * parent PlayerFragment to reload. Back and taps on the outer container remove this fragment and
 * trigger the activity's back dispatch.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talletix.R
import com.talletix.ui.player.PlayerFragment

open class VideoPlayedErrorFragment : RootTabFragment() {
    lateinit var container: RelativeLayout
    lateinit var content: LinearLayout
    lateinit var reload: Button
    lateinit var back: Button
    lateinit var titleTV: TextView
    lateinit var messageTV: TextView

    /**
     * Read only in onCreateView, so title and message must be set before the view is created;
     * later changes are not shown.
     */
    var title: String? = null
    var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_video_played_error, container, false)
        this.container = root.findViewById(R.id.fragment_video_played_error)
        this.content = root.findViewById(R.id.video_played_error_content_layout)
        this.back = root.findViewById(R.id.video_played_error_back)
        this.reload = root.findViewById(R.id.video_played_error_reload)
        this.titleTV = root.findViewById(R.id.video_played_error_title)
        this.messageTV = root.findViewById(R.id.video_played_error_message)

        reload.setOnClickListener {
            // Needs a parent PlayerFragment and throws if there is none. Reload removes this screen
            // and starts the video again.
            val parentFragment = parentFragment!!
            val fragmentManager = parentFragment.childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            (parentFragment as PlayerFragment).reloadVideo()
        }

        back.setOnClickListener {
            // parentFragment!! throws NullPointerException when there is no parent, whereas
            // dismissSelf's requireParentFragment throws IllegalStateException.
            val fragmentManager = parentFragment!!.childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            // Back is dispatched right after commit. Because commit is asynchronous, the removal
            // actually runs later on the main thread.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Swallows clicks so they don't reach the container behind the content.
        content.setOnClickListener {
        }

        this.container.setOnClickListener {
            // Taps on the container outside the content dismiss the screen the same way as the
            // back button.
            dismissSelf()
        }

        // A null title or message becomes empty text instead of being left unset.
        if (title == null) {
            title = ""
        }

        if (message == null) {
            message = ""
        }

        titleTV.text = title
        messageTV.text = message

        return root
    }

    fun dismissSelf() {
        val parent = requireParentFragment()
        val fragmentManager = parent.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
