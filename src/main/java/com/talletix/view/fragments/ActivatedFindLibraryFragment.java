/*
 * Library search screen for the activation flow. Each non-empty text change or keyboard search
 * sends the query to the ActivationDelegate, which is expected to call back
 * updateSearchLibraryResults with suggested and other institutions for two RecyclerViews.
 * checkNotListedState picks which of two not-listed links shows from whether either list has
 * entries, and both links open the request-library screen with the current text. Emptying the
 * field or pressing the cancel icon resets lists, adapters and sections. newInstance injects the
 * delegate and activity; every use checks them for null, and the loader and focus methods are
 * public hooks for outside callers.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.utils.KeyboardHelper;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.activities.ActivationActivity;
import com.talletix.view.adapters.FindLibraryResultsAdapter;

import io.swagger.client.model.SearchInstitutionItem;
import io.swagger.client.model.SearchInstitutionResultResults;

import java.util.ArrayList;
import java.util.List;

public class ActivatedFindLibraryFragment extends Fragment {


    protected ActivationDelegate activationDelegate;
    protected ActivationActivity activationActivity;

    protected View view;
    protected AutoCompleteTextView etSearchLibrary;
    protected ImageView imgSearchCancel;

    protected LinearLayout llLibraryNotListed;
    protected LinearLayout llLibraryNotListed1;
    protected LinearLayout llLibraryResults;
    protected LinearLayout llLibraryOtherResults;

    protected RecyclerView rvSuggestionResults;
    protected RecyclerView rvOtherResults;

    protected RelativeLayout rlLoaderContainer;

    /**
     * Both lists start empty, so the checkNotListedState call at the end of initView shows the
     * no-results link; each response replaces them by reference.
     */
    private List<SearchInstitutionItem> suggestedItemList = new ArrayList<>();
    private List<SearchInstitutionItem> otherItemList = new ArrayList<>();

    public static final ActivatedFindLibraryFragment newInstance(ActivationDelegate activationDelegate,
                                                                 ActivationActivity activationActivity) {
        ActivatedFindLibraryFragment activatedFindLibraryFragment = new ActivatedFindLibraryFragment();
        activatedFindLibraryFragment.activationDelegate = activationDelegate;
        activatedFindLibraryFragment.activationActivity = activationActivity;
        return activatedFindLibraryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView finds its views by ID, so a subclass can override getLayoutResource with
        // another layout that keeps the same IDs.
        return initView(getLayoutResource(inflater,container));
    }

    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container){
        // Also kept in the view field, which this class does not read again.
        view = inflater.inflate(R.layout.fragment_activated_find_library, container, false);
        return view;
    }

    protected View initView(View view){
        etSearchLibrary = (AutoCompleteTextView) view.findViewById(R.id.et_library_search);
        llLibraryNotListed = (LinearLayout) view.findViewById(R.id.layout_library);
        llLibraryNotListed1 = (LinearLayout) view.findViewById(R.id.layout_library1);
        llLibraryResults = (LinearLayout) view.findViewById(R.id.ll_library_results);
        llLibraryOtherResults = (LinearLayout) view.findViewById(R.id.ll_library_other_results);
        imgSearchCancel = (ImageView) view.findViewById(R.id.img_search_cancel);
        rvSuggestionResults = (RecyclerView) view.findViewById(R.id.rv_suggestion_library);
        rvOtherResults = (RecyclerView) view.findViewById(R.id.rv_other_library);
        rlLoaderContainer = (RelativeLayout) view.findViewById(R.id.rl_loader_container);


        if (null != activationActivity) {
            // The toolbar title is set only when newInstance received an activity.
            activationActivity.setTvTitleToolbar(activationActivity.getResources().getString(R.string.find_library));
        }

        etSearchLibrary.requestFocus();

        etSearchLibrary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Reads the field rather than s. Each non-empty change sends a new request,
                    // and the empty branch clears results right away, with no server round trip.
                    if (etSearchLibrary.getText().toString().isEmpty()) {
                        imgSearchCancel.setVisibility(View.GONE);
                        resetSearchResult();
                    } else {
                        imgSearchCancel.setVisibility(View.VISIBLE);
                        if (null != activationDelegate) {
                            activationDelegate.getLibraryInstitutions(ActivatedFindLibraryFragment.this, etSearchLibrary.getText().toString());

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearchLibrary.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed with true; any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    try {

                        // The keyboard is closed before searching, so the results are not covered
                        // by it.
                        KeyboardHelper.dismissKeyboard(getActivity());

                        if (etSearchLibrary.getText().toString().isEmpty()) {
                            imgSearchCancel.setVisibility(View.GONE);
                            resetSearchResult();
                        } else {
                            if (null != activationDelegate) {
                                activationDelegate.getLibraryInstitutions(ActivatedFindLibraryFragment.this, etSearchLibrary.getText().toString());

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }


                return false;
            }
        });

        etSearchLibrary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast needs an ActivationActivity host. Icon visibility changes only when
                // focus is gained while the keyboard is shown.
                if (hasFocus && ((ActivationActivity) getActivity()).isKeyBoardShow()) {
                    if (!etSearchLibrary.getText().toString().isEmpty()) {
                        imgSearchCancel.setVisibility(View.VISIBLE);

                    } else {
                        imgSearchCancel.setVisibility(View.GONE);

                    }
                }
            }
        });

        imgSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires onTextChanged's empty branch, so the hide and reset run
                // twice; repeating them leaves the same state.
                etSearchLibrary.setText("");
                imgSearchCancel.setVisibility(View.GONE);
                resetSearchResult();
            }
        });

        llLibraryNotListed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = etSearchLibrary.getText().toString();

                if (null != activationActivity) {
                    // Both not-listed links pass the current text, which may be empty; only which
                    // link is visible differs.
                    activationActivity.showRequestLibraryFragment(searchText, true);
                }
            }
        });
        llLibraryNotListed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = etSearchLibrary.getText().toString();

                if (null != activationActivity) {
                    activationActivity.showRequestLibraryFragment(searchText, true);
                }
            }
        });

        checkNotListedState();

        return view;
    }

    /**
     * Example: 0 suggested and 2 other gives the first branch, showing layout_library and hiding
     * layout_library1; with both lists empty it is the reverse.
     */
    public void checkNotListedState() {
        if (suggestedItemList.size() >0 || otherItemList.size() > 0){
            llLibraryNotListed1.setVisibility(View.GONE);
            llLibraryNotListed.setVisibility(View.VISIBLE);
        } else {
            llLibraryNotListed1.setVisibility(View.VISIBLE);
            llLibraryNotListed.setVisibility(View.GONE);
        }
    }

    public void updateSearchLibraryResults(SearchInstitutionResultResults institutionResult) {
        try {
            // A reply that arrives after the field was emptied is dropped, so it cannot refill
            // results that resetSearchResult cleared.
            if (etSearchLibrary.getText().toString().isEmpty()){
                return;
            }

            // Also dropped when the activity shows another fragment; without an activity this
            // check is skipped.
            if (null != activationActivity && !(activationActivity.getFragment() instanceof ActivatedFindLibraryFragment)) {
                return;
            }

            // If the result has no suggested or other section, the NullPointerException goes to
            // the catch, and the sections and adapters stay as they were.
            suggestedItemList = institutionResult.getSuggested().getResults();

            otherItemList = institutionResult.getOther().getResults();

            if (suggestedItemList.size() > 0) {
                llLibraryResults.setVisibility(View.VISIBLE);
            } else {
                llLibraryResults.setVisibility(View.GONE);
            }

            if (otherItemList.size() > 0) {
                llLibraryOtherResults.setVisibility(View.VISIBLE);
            } else {
                llLibraryOtherResults.setVisibility(View.GONE);
            }

            checkNotListedState();


            // Each response builds fresh adapters over the new lists and fresh layout managers,
            // instead of updating the existing ones.
            rvSuggestionResults.setAdapter(new FindLibraryResultsAdapter(
                    getActivity(), R.layout.autocomplete_find_search_item, suggestedItemList, "suggestion"));

            rvOtherResults.setAdapter(new FindLibraryResultsAdapter(
                    getActivity(), R.layout.autocomplete_find_search_item, otherItemList, "others"));


            rvSuggestionResults.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvOtherResults.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvSuggestionResults.getAdapter().notifyDataSetChanged();
            rvOtherResults.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New empty lists mean a later checkNotListedState sees no results. This method then
     * re-evaluates the not-listed links itself.
     */
    public void resetSearchResult() {
        llLibraryResults.setVisibility(View.GONE);
        llLibraryOtherResults.setVisibility(View.GONE);
        suggestedItemList = new ArrayList<>();
        otherItemList = new ArrayList<>();
        // Null adapters remove the old rows right away; the lists themselves were replaced above.
        rvSuggestionResults.setAdapter(null);
        rvOtherResults.setAdapter(null);
        checkNotListedState();

    }

    /**
     * The two loader methods only toggle the rl_loader_container overlay, and nothing in this
     * class calls them.
     */
    public void showLoader() {
        rlLoaderContainer.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        rlLoaderContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onDestroy both close the soft keyboard, so it does not stay open after the
        // search screen leaves.
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    /**
     * Hides the cursor and cancel icon but keeps the text, focus and results; the not-listed links
     * are recomputed from the current lists.
     */
    public void clearFocus() {

        try {
            if (null != etSearchLibrary) {
                etSearchLibrary.setCursorVisible(false);
            }
            if (null != imgSearchCancel) {
                imgSearchCancel.setVisibility(View.GONE);
            }

            checkNotListedState();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showFocus() {
        try {
            if (null != etSearchLibrary) {
                etSearchLibrary.setCursorVisible(true);
            }
            // The cancel icon comes back only when the field has text and still holds focus, so a
            // field without focus keeps it hidden.
            if (!etSearchLibrary.getText().toString().isEmpty() && etSearchLibrary.isFocused()) {

                imgSearchCancel.setVisibility(View.VISIBLE);

            }

            checkNotListedState();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
