/*
 * Shows a collection's episodes with the shared collection screen, changing only the list adapter.
 * newInstance stores the delegate before the fragment is shown.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.models.VideoModel;
import com.talletix.view.adapters.CollectionListAdapter;
import com.talletix.view.adapters.EpisodesAdapter;

import java.util.List;

public class EpisodesFragment extends CollectionFragment {


    public EpisodesFragment() {
        super();
    }

    public static final EpisodesFragment newInstance(VideoDelegate videoDelegate) {
        EpisodesFragment f = new EpisodesFragment();
        f.videoDelegate = videoDelegate;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds an EpisodesAdapter from the current video, the episode list and the delegate, with
     * this fragment as a listener.
     */
    @Override
    protected CollectionListAdapter initAdapter(List<VideoModel> listEpisodes) {
        return new EpisodesAdapter(getActivity(), this, video,
                listEpisodes, videoDelegate, this);
    }
}
