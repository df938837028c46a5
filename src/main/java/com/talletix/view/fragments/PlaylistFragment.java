/*
 * Playlist version of the collection screen: it keeps the parent's view creation and only swaps in
 * a PlaylistAdapter built from the parent's video, delegate and list.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.models.VideoModel;
import com.talletix.view.adapters.CollectionListAdapter;
import com.talletix.view.adapters.PlaylistAdapter;

import java.util.List;

public class PlaylistFragment extends CollectionFragment {

    public static PlaylistFragment newInstance(VideoDelegate videoDelegate) {
        PlaylistFragment fragment = new PlaylistFragment();
        // The delegate is set straight on the inherited field, not through arguments, so only
        // instances built here have it.
        fragment.videoDelegate = videoDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected CollectionListAdapter initAdapter(List<VideoModel> collections) {
        // The fragment itself fills two of the adapter's parameters.
        return new PlaylistAdapter(getActivity(), this, video, collections, videoDelegate, this);
    }
}
