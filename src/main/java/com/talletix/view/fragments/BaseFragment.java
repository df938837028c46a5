/*
 * Abstract base fragment that calls the subclass's updateTitleBar on every resume. On destroy it
 * asks MainActivity to remove the entry registered under its key. The key is assigned from outside
 * via setKey and is 0 if never set. The cast mini placeholder is looked up by
 * initCastMiniHiddenView, and the visibility methods do nothing until that lookup finds it.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talletix.R;
import com.talletix.view.activities.MainActivity;

/**
 * Base fragment that keeps its key in the main activity and the cast mini view placeholder.
 */
public abstract class BaseFragment extends Fragment {

    private long key;

    private LinearLayout llCastMiniHiddenView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setKey(long key) {
        this.key = key;
    }

    public long getKey() {
        return key;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitleBar();
    }

    public abstract void updateTitleBar();

    /**
     * Casts the host to MainActivity, so a different host type throws ClassCastException during
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity) getActivity()).removeFragment(key);
    }

    public void initCastMiniHiddenView(View view) {
        try {
            llCastMiniHiddenView = view.findViewById(R.id.ll_cast_mini_hidden_view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateLayoutFromCastState(boolean state) {
        try {
            // Returns early before initCastMiniHiddenView has run, or when the layout lacks the
            // placeholder.
            if (llCastMiniHiddenView == null)
                return;

            // true shows the placeholder and false hides it with GONE, so it takes no layout
            // space.
            if (state)
                llCastMiniHiddenView.setVisibility(View.VISIBLE);
            else
                llCastMiniHiddenView.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }

    public void hideCastStateHiddinView(){
        try {
            if (llCastMiniHiddenView == null)
                return;

            llCastMiniHiddenView.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }
}
