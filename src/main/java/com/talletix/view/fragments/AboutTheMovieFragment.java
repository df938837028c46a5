/*
 * Base for movie detail screens: it fetches a page-view ID for the video, keeps the play button
 * hidden until that ID arrives, and starts playback through the hosting MainActivity's
 * VideoDelegate. Subclasses call init, which reads the video and the delegate, before initView,
 * which requests the ID and registers with RefreshService; onDestroy unregisters. A return-to-play
 * path replays the last chosen ExoPlayerModel, gated by SharedPreferences counters and the
 * two-call handshake in playVideoAfterReturn. Access failures hide the play button and may show a
 * dialog that unwinds the back stack.
 */
package com.talletix.view.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.DialogListener;
import com.talletix.interfaces.listeners.PlayListener;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.AuthService;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.RefreshService;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.listener.RefreshProgressBarListener;
import com.talletix.view.listener.UpdateVideoView;

public abstract class AboutTheMovieFragment extends BaseFragment implements PlayListener, RefreshProgressBarListener, UpdateVideoView {

    protected VideoModel video;
    protected VideoDelegate videoDelegate;
    protected String pageViewID;
    protected View playButton;
    protected View loader;
    protected Toast errorToast;
    protected Boolean isAccessLoading = false;
    protected boolean isReturnToPlay = false;
    /**
     * Holds the last model whose playMovie call ran with a valid page-view ID;
     * playVideoAfterReturn replays it.
     */
    private ExoPlayerModel returnExoPlayerModel;
    /**
     * Set true by the first playVideoAfterReturn call; only a later call can play, and that call
     * resets it to false.
     */
    protected boolean isReadyReturnToPlay = false;
    protected boolean isCanPlay = true;


    /**
     * Callback target of getPageviewId: once the ID is known, play becomes visible and the loader
     * is hidden, because onPlayClicked ignores clicks while the ID is null or empty.
     */
    public void setPageViewID(String pageViewID) {
        this.pageViewID = pageViewID;
        if (null != playButton) {
            playButton.setVisibility(View.VISIBLE);
        }

        if (null != loader){
            loader.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Expects init to have set video already, because loadPageViewID passes it to the delegate;
     * both views start INVISIBLE until setPageViewID runs.
     */
    protected View initView(View view) {

        playButton = view.findViewById(R.id.img_play);
        if (null != playButton) {
            playButton.setVisibility(View.INVISIBLE);
        }

        loader = view.findViewById(R.id.play_loader);

        if(null != loader) {
            loader.setVisibility(View.INVISIBLE);
        }

        loadPageViewID();
        addListenser();
        return view;
    }

    protected void addListenser() {
        RefreshService.getInstance().addProgressUpdateListener(this);

    }

    protected void loadPageViewID() {
        try {
            getDelegate().getPageviewId(video, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initView; the argument under this key has to be a VideoModel, or the cast
     * throws.
     */
    protected void init() {
        updateDelegate();
        video = (VideoModel) getArguments().getSerializable("VIDEO_ITEM_EXTRA_KEY");
    }

    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            videoDelegate = mainActivity.getVideoDelegate();
        }
    }

    /**
     * Unlike getDelegate, nothing is cached; each call asks the activity again and returns null
     * for any other host type.
     */
    public HomeDelegate getHomeDelegate() {
        HomeDelegate homeDelegate = null;
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            homeDelegate = mainActivity.getHomeDelegate();
        }
        return homeDelegate;
    }

    public VideoDelegate getDelegate() {
        if (null == videoDelegate) {
            updateDelegate();
        }
        return videoDelegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListenser, so RefreshService no longer reaches this fragment after it is
        // destroyed.
        RefreshService.getInstance().removeProgressUpdateListener(this);
    }

    @Override
    public void updateTitleBar() {

        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", " ");
            // Runs only if createToolbar did not throw, since both calls share one try block.
            syncPageViewId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayClicked(ExoPlayerModel returnExoPlayerModel) {
        try {
            if (pageViewID != null && !pageViewID.isEmpty()) {
                getDelegate().playMovie(returnExoPlayerModel, pageViewID, video);
                // Stored only after playMovie returns normally, so a return-to-play replays the
                // last choice that started.
                this.returnExoPlayerModel = returnExoPlayerModel;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayClickedSupplier(VideoModel supplierVideoModel) {
        try {
            getDelegate().onClickVideo(supplierVideoModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onAccessSuccess(VideoModel access);

    public void syncPageViewId() {
        // Only the fragment MainActivity reports as current goes on to handle the return-to-play
        // state.
        if (getActivity() != null && !this.equals(((MainActivity) getActivity()).getCurrentFragment())) {
            return;
        }
        final SharedPreferences currentStatusSharedPreferences = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor currentStatusSharedPrefernecesEditor = currentStatusSharedPreferences.edit();
        int mActivationUserState = currentStatusSharedPreferences.getInt("ACTIVATION_USER_STATE", 0);
        int isLoginLastVideo = currentStatusSharedPreferences.getInt("IS_LOGIN_LAST_VIDEO", 0);

        // Example: IS_LOGIN_LAST_VIDEO 2 with ACTIVATION_USER_STATE 3 enters this branch; the
        // counter is then written back as 1, so the next sync skips it.
        if (isLoginLastVideo > 1 && mActivationUserState == 3) {

            if (null != loader) {
                loader.setVisibility(View.INVISIBLE);
            }

            this.isReturnToPlay = true;
            // With isCanPlay false, the call below either only arms isReadyReturnToPlay or, if
            // already armed, fails the isCanPlay check and plays nothing until isCanPlay is set
            // true again.
            this.isCanPlay = false;
            playVideoAfterReturn();

            isLoginLastVideo = 1;
            currentStatusSharedPrefernecesEditor.putInt("IS_LOGIN_LAST_VIDEO", isLoginLastVideo);
            // commit writes synchronously, so a sync that runs right after sees the counter
            // already reset.
            currentStatusSharedPrefernecesEditor.commit();
        }

    }

    /**
     * Works in two phases: the first call only arms the flag and returns; a later call plays when
     * a return was requested, playing is allowed and a model is stored, then clears both flags.
     */
    public void playVideoAfterReturn() {
        if (!isReadyReturnToPlay) {
            isReadyReturnToPlay = true;
            return;
        }

        if (isReturnToPlay && isCanPlay && returnExoPlayerModel != null) {
            showAddWatchPlaylistView();
            isReturnToPlay = false;
            isReadyReturnToPlay = false;
            getDelegate().playMovie(returnExoPlayerModel, pageViewID, video);
        }
    }

    public abstract void showAddWatchPlaylistView();

    /**
     * Clears the loading state and blocks play first, so the button stays hidden even on the early
     * return for collection videos below.
     */
    public void onAccessError(String status) {

        try {

            isAccessLoading = false;
            isCanPlay = false;


            if (null != playButton) {
                playButton.setVisibility(View.INVISIBLE);
            }


            // A non-series collection video opened outside CollectionFragment returns here,
            // without refreshing user info or showing a dialog.
            if (video.getSubtype().equals("collection") && video.getIsSeries() != 1 && !(((MainActivity) getActivity()).getCurrentFragment() instanceof CollectionFragment)) {

                return;
            }

            // notify AuthService to update user info
            AuthService.getInstance().notfyUserInfoUpdated();

            // An empty status falls back to the localized no-access text; a null status throws and
            // ends in the catch.
            if(status.equals(""))
            {
                status = getActivity().getResources().getString(R.string.you_dont_have_access_to_this_video);
            }

            // When the fragment is not visible, no dialog is shown, although the user info refresh
            // has already been requested.
            if(!isVisible())
                return;

            DialogHelper.showConfirmDialogPlayer(getActivity(), new DialogListener() {
                @Override
                public void onClickPositiveButton() {
                    try {

                        // popBackStack is asynchronous, so the count does not change during the
                        // loop and it pops count minus one times. Example: 4 entries give 3 pops,
                        // leaving the bottom entry.
                        for (int i = 1; i < getActivity().getFragmentManager().getBackStackEntryCount(); i++) {
                            getActivity().getFragmentManager().popBackStack();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public Void PlayerCancel() {
                    return null;
                }

                @Override
                public void onClickNegativeButton() {
                }

                @Override
                public void onClickNegativeurl() {

                }
            }, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getAccessLoading() {
        return isAccessLoading;
    }

    /**
     * Ages 2 to 18 each pick a matching drawable; any other age leaves the ImageView's current
     * image unchanged.
     */
    public void setCSAgeIcon(int age, ImageView iv_age) {
        switch (age) {
            case 2:
                iv_age.setImageResource(R.drawable.cs_age2);
                break;
            case 3:
                iv_age.setImageResource(R.drawable.cs_age3);
                break;
            case 4:
                iv_age.setImageResource(R.drawable.cs_age4);
                break;
            case 5:
                iv_age.setImageResource(R.drawable.cs_age5);
                break;
            case 6:
                iv_age.setImageResource(R.drawable.cs_age6);
                break;
            case 7:
                iv_age.setImageResource(R.drawable.cs_age7);
                break;
            case 8:
                iv_age.setImageResource(R.drawable.cs_age8);
                break;
            case 9:
                iv_age.setImageResource(R.drawable.cs_age9);
                break;
            case 10:
                iv_age.setImageResource(R.drawable.cs_age10);
                break;
            case 11:
                iv_age.setImageResource(R.drawable.cs_age11);
                break;
            case 12:
                iv_age.setImageResource(R.drawable.cs_age12);
                break;
            case 13:
                iv_age.setImageResource(R.drawable.cs_age13);
                break;
            case 14:
                iv_age.setImageResource(R.drawable.cs_age14);
                break;
            case 15:
                iv_age.setImageResource(R.drawable.cs_age15);
                break;
            case 16:
                iv_age.setImageResource(R.drawable.cs_age16);
                break;
            case 17:
                iv_age.setImageResource(R.drawable.cs_age17);
                break;
            case 18:
                iv_age.setImageResource(R.drawable.cs_age18);
                break;
            default:
                break;
        }
    }
}
