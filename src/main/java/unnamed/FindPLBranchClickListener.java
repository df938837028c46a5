package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletix.ui.onboarding.pl.FindPLFragment;

public final class FindPLBranchClickListener implements View.OnClickListener {
   public final Branch branch;
   public final FindPLFragment fragment;
   public final String libraryId;
   public final int position;
   public final TextView textView;

   public FindPLBranchClickListener(FindPLFragment findPLFragment, int i, String str, Branch branch, TextView textView) {
      this.fragment = findPLFragment;
      this.position = i;
      this.libraryId = str;
      this.branch = branch;
      this.textView = textView;
   }

   @Override
   public final void onClick(View view) {
      // Logged on every click, before any state changes.
      AnalyticsHolder.analytics.logEvent("onboarding",
            EventParams.of("Action", "select_library", "Label", "find_your_public_library_reduced_card_view_2"));
      FindPLFragment fragment = this.fragment;
      PopupWindow window = fragment.popupWindow;
      // The popup may never have been shown.
      if (window != null) {
         window.dismiss();
      }
      fragment.getViewModel().selectedPosition = this.position;
      // 0 is View.VISIBLE, so the loading view appears before selectBranch starts.
      fragment.getLoadingView().setVisibility(0);
      LibrarySearchViewModel viewModel = fragment.getViewModel();
      String branchName = this.branch.getBranchName();
      // Null check: a branch with no name throws here, before selectBranch is called.
      branchName.getClass();
      // The label is read from the TextView at click time, not captured when the listener is
      // built.
      String text = this.textView.getText().toString();
      viewModel.selectBranch(this.libraryId, branchName, text);
   }
}
