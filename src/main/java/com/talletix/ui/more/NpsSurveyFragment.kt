/*
 * Shows a net promoter survey: eleven tappable scores from 0 to 10, then a comment box and a
 * submit button, then a thank-you message. A tap on a score and the submit button both go to
 * SessionViewModel, and the screen changes only when its npsSurveySelectedScore and
 * npsSurveySubmittedResult values change, by swapping which view Group is visible. The chosen
 * score is kept in the saved instance state and put back into the view model only when the view
 * model has none. On Android R and later the window stops resizing for the keyboard while this
 * view exists, and the keyboard height is applied as bottom padding on the scroll view.
 */
package com.talletix.ui.more

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import javax.inject.Inject
import unnamed.NpsGestureListener
import unnamed.NpsSurveyTextWatcher
import unnamed.RootTabFragment
import unnamed.StatusBarHelper

class NpsSurveyFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, not to the activity, so the selected score outlives a recreated
     * view but is not shared with other screens.
     */
    private lateinit var viewModel: SessionViewModel
    private lateinit var scrollView: ScrollView
    private lateinit var scoreRow: Flow
    /**
     * The list index equals the score, because the views are added in order from 0 to 10; the
     * selection observer depends on this.
     */
    private val scoreViews = ArrayList<TextView>()
    private lateinit var bannerView: TextView
    private lateinit var promptView: TextView
    private lateinit var commentInput: EditText
    private lateinit var characterCountView: TextView
    private lateinit var submitButton: Button
    private lateinit var surveyGroup: Group
    private lateinit var feedbackGroup: Group
    private lateinit var thanksGroup: Group

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setDecorFitsSystemWindows(requireActivity().window, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SessionViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_nps_survey, container, false)
        scrollView = view.findViewById(R.id.nps_scroll)
        scoreRow = view.findViewById(R.id.nps_score_row)
        val contentLayout = view.findViewById<ConstraintLayout>(R.id.nps_content)
        bannerView = view.findViewById(R.id.nps_banner)
        promptView = view.findViewById(R.id.nps_prompt)
        commentInput = view.findViewById(R.id.nps_comment)
        characterCountView = view.findViewById(R.id.nps_character_count)
        submitButton = view.findViewById(R.id.nps_submit)
        surveyGroup = view.findViewById(R.id.nps_survey_group)
        feedbackGroup = view.findViewById(R.id.nps_feedback_group)
        thanksGroup = view.findViewById(R.id.nps_thanks_group)

        // onCreateView can run again on the same fragment when its view is rebuilt, and without
        // clearing, the indexes would no longer match the scores.
        scoreViews.clear()
        for (score in 0..10) {
            // Inflated with contentLayout as parent only to get its layout params; the view is
            // attached by hand below, because a Flow can place only views that are children of the
            // same ConstraintLayout and have an id.
            val scoreView = inflater.inflate(R.layout.item_nps_score, contentLayout, false) as TextView
            scoreView.id = View.generateViewId()
            scoreView.text = score.toString()
            // The two ends of the scale also read out a label, so 0 uses nps_not_likely and 10
            // uses nps_very_likely, while 5 uses only the plain description with the number.
            scoreView.contentDescription = when (score) {
                0 -> getString(R.string.nps_score_content_description_with_label, score, getString(R.string.nps_not_likely))
                10 -> getString(R.string.nps_score_content_description_with_label, score, getString(R.string.nps_very_likely))
                else -> getString(R.string.nps_score_content_description, score)
            }
            // Each listener captures its own loop value, so tapping the view for 7 records 7.
            scoreView.setOnClickListener { viewModel.recordNpsSurveySelectedScore(score) }
            contentLayout.addView(scoreView)
            scoreRow.addView(scoreView)
            scoreViews.add(scoreView)
        }
        // Posted so the Flow and its parent lay out again after the eleven added views are in
        // place.
        contentLayout.post {
            scoreRow.requestLayout()
            contentLayout.requestLayout()
        }
        // Once only: a layout request on every layout pass would lay the screen out without end.
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                scoreRow.requestLayout()
            }
        })

        // The filter caps the text at MAX_COMMENT_LENGTH, so the count shown can reach the limit
        // but never go past it.
        commentInput.filters = arrayOf(InputFilter.LengthFilter(MAX_COMMENT_LENGTH))
        commentInput.addTextChangedListener(NpsSurveyTextWatcher(this))
        // Sets the counter text and color for an empty field before anything is typed.
        updateCharacterCount(0)
        commentInput.setOnTouchListener { v, event ->
            // Make clicks outside of the keyboard dismiss it
            if (event.action == MotionEvent.ACTION_OUTSIDE ||
                event.x < 0 || event.x > v.width || event.y < 0 || event.y > v.height
            ) {
                hideKeyboard()
            }
            // Returning false leaves the touch to the EditText, so cursor placement and selection
            // still work.
            false
        }
        val gestureDetector = GestureDetector(requireContext(), NpsGestureListener(this))
        // The detector's result is returned as consumed, so when it reports true the ScrollView's
        // own handling of that event is skipped.
        scrollView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        if (isAtLeastR) {
            // The window belongs to the activity, so onDestroyView sets a different mode again
            // when this view goes away.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            ViewCompat.setOnApplyWindowInsetsListener(scrollView) { v, insets ->
                // Keep the content above the keyboard since the window no longer resizes for it
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // With a keyboard 800 px tall, the bottom padding becomes 800 px, so the comment
                // box and the button can be scrolled above it; with no keyboard, it falls back to
                // 0.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeBottom)
                // The insets are passed on unchanged, so child views still receive them.
                insets
            }
            // Asks for a first inset dispatch, so the padding matches the keyboard state that is
            // already showing.
            scrollView.requestApplyInsets()
        }

        submitButton.setOnClickListener {
            viewModel.submitNpsSurvey(commentInput.text.toString())
        }

        // A score in the view model wins, because it survives a configuration change; the bundle
        // is used only when the view model starts empty, as after the process was recreated.
        if (viewModel.npsSurveySelectedScore.value == null && savedInstanceState != null &&
            savedInstanceState.containsKey(NPS_SCORE_SAVED_STATE_KEY)
        ) {
            val score = savedInstanceState.getInt(NPS_SCORE_SAVED_STATE_KEY)
            val selectedScore = viewModel.npsSurveySelectedScore
            if (selectedScore.value != score) {
                selectedScore.value = score
            }
        }

        // Runs on every change, so for score 7 only scoreViews[7] is marked selected; null keeps
        // the survey visible, and any score hides it and shows the comment step.
        viewModel.npsSurveySelectedScore.observe(viewLifecycleOwner, Observer<Int?> { score ->
            scoreViews.forEachIndexed { index, scoreView ->
                scoreView.isSelected = score == index
            }
            if (score == null) {
                surveyGroup.visibility = View.VISIBLE
            } else {
                surveyGroup.visibility = View.GONE
                feedbackGroup.visibility = View.VISIBLE
            }
        })
        // Only true changes the screen, by swapping the comment step for the thank-you group and
        // moving focus to the banner; null and false leave it as it is.
        viewModel.npsSurveySubmittedResult.observe(viewLifecycleOwner, Observer<Boolean?> { result ->
            when (result) {
                null -> return@Observer
                true -> {
                    feedbackGroup.visibility = View.GONE
                    thanksGroup.visibility = View.VISIBLE
                    bannerView.requestFocus()
                }
                false -> {
                }
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only set on R and later, matching the version check that changed the mode in
        // onCreateView.
        if (isAtLeastR) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no score is chosen, so the containsKey check in onCreateView can
        // tell "no selection" apart from score 0.
        viewModel.npsSurveySelectedScore.value?.let { score -> outState.putInt(NPS_SCORE_SAVED_STATE_KEY, score) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as RootTabbarActivity).setToolbarState(resources.getString(R.string.nps_title), true)
    }

    /**
     * Uses the window token of whichever view has focus, does nothing with the keyboard when no
     * view is focused, and always clears focus from the comment box.
     */
    fun hideKeyboard() {
        (activity?.currentFocus)?.also {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        commentInput.clearFocus()
    }

    /**
     * The counter is gray below the limit and turns to the error color at the limit, so with
     * MAX_COMMENT_LENGTH of 2000, a count of 1999 is gray and 2000 is red.
     */
    fun updateCharacterCount(count: Int) {
        characterCountView.text = getString(R.string.nps_character_count, count, MAX_COMMENT_LENGTH)
        characterCountView.contentDescription = getString(R.string.nps_character_count_content_description, count, MAX_COMMENT_LENGTH)
        val color = if (count < MAX_COMMENT_LENGTH) {
            requireContext().getColor(R.color.grayText)
        } else {
            requireContext().getColor(R.color.talletixErrorColor)
        }
        characterCountView.setTextColor(color)
    }

    companion object {
        /**
         * Read once when the companion is first loaded; the fragment uses it both to change and to
         * restore the soft input mode.
         */
        val isAtLeastR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        private const val MAX_COMMENT_LENGTH = 2000
        private const val NPS_SCORE_SAVED_STATE_KEY = "nps_score"
    }
}
