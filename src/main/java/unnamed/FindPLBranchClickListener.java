/*
 * Handles a tap on one library branch in FindPLFragment. It logs an onboarding analytics event,
 * dismisses the fragment's popup if one exists and records the tapped position as the domain id.
 * It then shows the loading view and passes the library id, branch name and the TextView's current
 * text to the view model.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletix.models.BranchInfoModel;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.ui.onboarding.pl.FindPLFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;

public final class FindPLBranchClickListener implements View.OnClickListener {
   public final BranchInfoModel branch;
   public final FindPLFragment fragment;
   public final String libraryId;
   public final int position;
   public final TextView textView;

   /**
    * The TextView's text is read at click time, not here, so text changed after construction is
    * what reaches the view model.
    */
   public FindPLBranchClickListener(FindPLFragment findPLFragment, int i, String str, BranchInfoModel branch, TextView textView) {
      this.fragment = findPLFragment;
      this.position = i;
      this.libraryId = str;
      this.branch = branch;
      this.textView = textView;
   }

   @Override
   public final void onClick(View view) {
      FAnalyticsTracker.INSTANCE.logEvent(
            new FirebaseAnalyticsEvent("onboarding", "select_library", "find_your_public_library_reduced_card_view_2"));
      FindPLFragment fragment = this.fragment;
      PopupWindow window = fragment.popupWindow;
      // The popup field may be null, for example when no popup was ever shown. Dismissing is
      // skipped then, and the rest of the click still runs.
      if (window != null) {
         window.dismiss();
      }
      // The domain id is set before setBranchInfo is called, so the view model has the position
      // when the branch info arrives.
      fragment.getViewModel().setDomainId(this.position);
      // 0 is View.VISIBLE, so the loading view appears before setBranchInfo starts.
      fragment.getLoadingView().setVisibility(View.VISIBLE);
      OnboardingViewModel viewModel = fragment.getViewModel();
      String branchName = this.branch.getBranchName();
      // Null check: a branch with no name throws here, before setBranchInfo is called.
      branchName.getClass();
      String text = this.textView.getText().toString();
      // libraryId goes through unchecked and may be null, while branchName was checked just above.
      viewModel.setBranchInfo(this.libraryId, branchName, text);
   }
}
