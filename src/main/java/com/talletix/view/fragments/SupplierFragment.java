/*
 * A collection screen that keeps CollectionFragment's behaviour and changes only the list adapter.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.models.VideoModel;
import com.talletix.view.adapters.CollectionListAdapter;
import com.talletix.view.adapters.SupplierAdapter;

import java.util.List;

public class SupplierFragment extends CollectionFragment {

    public static final SupplierFragment newInstance(final VideoDelegate videoDelegate) {
        final SupplierFragment fragment = new SupplierFragment();
        fragment.videoDelegate = videoDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds a SupplierAdapter from the activity, the inherited video, the covers list and the
     * video delegate, passing this fragment as two of its arguments.
     */
    @Override
    protected CollectionListAdapter initAdapter(List<VideoModel> listCovers) {
        return new SupplierAdapter(getActivity(), this, video, listCovers, videoDelegate, this);
    }

}
