package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;

import com.talletix.CategoryShelfFragment;
import com.talletix.models.BaseVideoModel;
import com.talletix.ui.more.NpsSurveyFragment;
import com.talletix.ui.more.SessionViewModel;
import com.talletix.utils.DialogHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for two fragments. Kind 0 handles a video click in CategoryShelfFragment; any other
 * kind reacts to NpsSurveyFragment submit-state changes. The fragment must match the kind or the
 * cast throws.
 */
public final class FragmentActionHandler
implements UnaryFunction, Function1 {
    public final int kind;
    public final RootTabFragment fragment;

    public FragmentActionHandler(RootTabFragment rootTabFragment, int n) {
        this.kind = n;
        this.fragment = rootTabFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                CategoryShelfFragment shelfFragment = (CategoryShelfFragment) this.fragment;
                BaseVideoModel model = (BaseVideoModel) object;
                // Only the video id is passed on to the view model.
                shelfFragment.getViewModel().notifyVideoSelected(model.getVideoId());
                return Unit.INSTANCE;
            }
            default: {
                NpsSurveyFragment surveyFragment = (NpsSurveyFragment) this.fragment;
                SubmitState state = (SubmitState) object;
                boolean bl = NpsSurveyFragment.isApi30OrLater;
                View submit = surveyFragment.submit;
                // Each late-set field is checked before use. If it is unset, throwUninitialized
                // runs and null is thrown, so the handler never continues with a missing view.
                if (submit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submit");
                    throw null;
                }
                // Submit is disabled only while submitting and is re-enabled for every other
                // state.
                submit.setEnabled(state != SubmitState.SUBMITTING);
                int ordinal = state.ordinal();
                // Ordinal 2 swaps the survey for the thanks group, and ordinal 3 shows the error
                // dialog. Any other ordinal only updates the submit button.
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // show the error dialog, then move an error state back to idle
                        DialogHelper.showMessageDialog(surveyFragment.requireActivity(), surveyFragment.getString(com.talletix.R.string.nps_title),
                                surveyFragment.getString(com.talletix.R.string.nps_submit_error));
                        SessionViewModel viewModel = surveyFragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        MutableLiveData submitState = viewModel.getSubmitState();
                        // Resets only if the value is still ERROR, so a state set in the meantime
                        // is not overwritten.
                        if (submitState.getValue() == SubmitState.ERROR) {
                            submitState.setValue(SubmitState.IDLE);
                        }
                    }
                } else {
                    Group surveyGroup = surveyFragment.surveyGroup;
                    if (surveyGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("surveyGroup");
                        throw null;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. The survey, feedback and option views
                    // are hidden before the thanks group is shown.
                    surveyGroup.setVisibility(8);
                    Group feedbackGroup = surveyFragment.feedbackGroup;
                    if (feedbackGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("feedbackGroup");
                        throw null;
                    }
                    feedbackGroup.setVisibility(8);
                    for (TextView view : (ArrayList<TextView>) surveyFragment.optionViews) {
                        view.setVisibility(8);
                    }
                    Group thanksGroup = surveyFragment.thanksGroup;
                    if (thanksGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("thanksGroup");
                        throw null;
                    }
                    thanksGroup.setVisibility(0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
