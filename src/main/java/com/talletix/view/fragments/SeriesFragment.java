/*
 * Shows the detail screen for one series video, which is held in the inherited `video` field.
 * onCreateView inflates the layout, binds the views in initView and fills them in setDataProduct,
 * which also asks the video delegate for the first page of seven recommended videos. Pages come
 * back through onSucces or onError, which grow videosList and the horizontal shelf adapter, and
 * EndlessScrollListener requests further pages offset by the list size while isCanDownloadMore
 * holds. refreshData reloads the video item, and onAccessSuccess then replaces `video` and
 * refreshes the progress, rating, watchlist and shelf views. The credits listener is registered in
 * onResume and removed in onPause.
 */
package com.talletix.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.interfaces.ILoader;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.MyWatchlistId;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.utils.DateTimeHelper;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.PicassoHelper;
import com.talletix.utils.RefreshService;
import com.talletix.utils.StringHelper;
import com.talletix.view.ExpandableMainView;
import com.talletix.view.RatingView;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.adapters.ShelfVideosAdapter;
import com.talletix.view.listener.EndlessScrollListener;
import com.talletix.view.listener.OnCreditsChangedListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.List;

public class SeriesFragment extends AboutTheMovieFragment implements OnCreditsChangedListener, VideoClick, ILoader {
  /**
   * Starts true and is reset by each page reply to whether that page was full (seven items). Once
   * false, the scroll listener stops notifying instead of requesting more.
   */
  protected boolean isCanDownloadMore = true;
  private ImageView imgVideoMovie;
  private ImageView imgCC;
  private ImageView img_play;
  private RatingView ratingView;
  private TextView tvTitle;
  private TextView tvSubTitle;
  private TextView tvVideoDuration;
  private TextView tvYear;
  private TextView tvSubInfoSupplier;
  private TextView tvSubInfoFilmmake;
  private TextView tvSubInfoLanguage;
  private TextView tvSubInfoSubject;
  private TextView tvSubInfoCast;
  private TextView tvSubInfoSupplierValue;
  private TextView tvSubInfoFilmmakeValue;
  private TextView tvSubInfoLanguageValue;
  private TextView tvSubInfoSubjectValue;
  private TextView tvSubInfoCastValue;
  private LinearLayout llPlayList;
  private LinearLayout llSubInfoSupplier;
  private LinearLayout llSubInfoFilmmake;
  private LinearLayout llSubInfoLanguage;
  private LinearLayout llSubInfoSubject;
  private LinearLayout llSubInfoCast;
  private LinearLayout llPercentage;

  private RecyclerView rvVideos;
  private LinearLayout llSeeMore;

  private ExpandableMainView expandableMainView;

  /**
   * Null until the first page arrives. The first page's list object itself becomes this list, and
   * later pages are appended to it, so the adapter sees the additions without being given a new
   * list.
   */
  private List<VideoModel> videosList;

  private ProgressBar pbLoader;
  private ImageView imgAdd;
  private LinearLayout llShareView;

  private ShelfVideosAdapter shelfVideosAdapter;

  /**
   * Shared with the scroll listener through getIsLoading and setIsLoading. It is set before a page
   * request and cleared by onSucces, onError or the listener.
   */
  private boolean isLoading = false;
  /**
   * Set in initView from either login source and read by setDataProduct, which runs after
   * initView, to decide whether rating input is wired.
   */
  private boolean isLoggedin = false;

  private LinearLayout csmLayout;
  private ImageView csmAge;
  private RelativeLayout rlRemainingVideo;
  private RelativeLayout rlProgressContainer;


  public static final SeriesFragment newInstance(VideoDelegate videoDelegate) {
    SeriesFragment f = new SeriesFragment();
    // The delegate goes straight into the field, and several click and load paths check it for
    // null before using it.
    f.videoDelegate = videoDelegate;
    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_series, container, false);
    init();
    // The order matters: setDataProduct writes to the views bound in initView and reads the
    // isLoggedin flag that initView sets.
    initView(view);
    setDataProduct();
    return view;
  }

  private void getRecommendedVideoList(){
    try {
      if(videoDelegate != null)
        videoDelegate.getRecommendedProductVideos(this, video.getNid(), TokenModel.getToken(), 7, 0);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  private Api getApi() {
    return ApiFactory.INSTANCE.createApi();
  }

  @Override
  public void onProgressBarUpdated(VideoModel videoModel) {
    // Ignores the passed model and asks the delegate for a fresh copy of the current video, by its
    // nid and the current token.
    getDelegate().getVideoItem(this, video.getNid(), TokenModel.getToken());
  }

  @Override
  public void onUpdateVideo(VideoModel videoModel) {
    // Relies on the shelf adapter that the first onSucces creates.
    shelfVideosAdapter.updateItem(videoModel);
  }

  @Override
  public void onClickVideo(VideoModel videoModel) {
    if(videoDelegate != null)
      videoDelegate.onClickVideo(videoModel);
  }

  @Override
  protected View initView(View view) {
    super.initView(view);
    // When the fragment is detached, no view is bound here, and setDataProduct makes the same
    // check and returns early.
    if (getActivity() == null) {
      return view;
    }
    imgVideoMovie = view.findViewById(R.id.img_video);
    imgCC = view.findViewById(R.id.img_cc);
    img_play = view.findViewById(R.id.img_play);

    //Logic show hide CC icon
    try {
      // The CC icon is always shown, and only its drawable depends on the caption flag. If the
      // flag is null, equals throws and the catch leaves whatever drawable the layout set.
      imgCC.setVisibility(View.VISIBLE);
      if (video.getHasCaption().equals(1)) {
        imgCC.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_cc_about_movie));
      } else {
        imgCC.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_cc));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    ratingView = view.findViewById(R.id.view_rating);
    tvTitle = view.findViewById(R.id.txt_title);
    tvSubTitle = view.findViewById(R.id.tv_tag_line);

    tvVideoDuration = view.findViewById(R.id.tv_video_duration);
    tvYear = view.findViewById(R.id.txt_year);
    tvSubInfoSupplier = view.findViewById(R.id.txt_sub_info_one);
    tvSubInfoFilmmake = view.findViewById(R.id.txt_sub_info_second);
    tvSubInfoLanguage = view.findViewById(R.id.txt_sub_info_third);
    tvSubInfoSubject = view.findViewById(R.id.txt_sub_info_four);
    tvSubInfoCast = view.findViewById(R.id.txt_sub_info_five);
    tvSubInfoSupplierValue = view.findViewById(R.id.txt_sub_info_one_value);
    tvSubInfoFilmmakeValue = view.findViewById(R.id.txt_sub_info_second_value);
    tvSubInfoLanguageValue = view.findViewById(R.id.txt_sub_info_third_value);
    tvSubInfoSubjectValue = view.findViewById(R.id.txt_sub_info_four_value);
    tvSubInfoCastValue = view.findViewById(R.id.txt_sub_info_five_value);

    llPlayList = view.findViewById(R.id.layout_add_playlist);
    llSubInfoSupplier = view.findViewById(R.id.ll_sub_info_one);
    llSubInfoFilmmake = view.findViewById(R.id.ll_sub_info_second);
    llSubInfoLanguage = view.findViewById(R.id.ll_sub_info_third);
    llSubInfoSubject = view.findViewById(R.id.ll_sub_info_four);
    llSubInfoCast = view.findViewById(R.id.ll_sub_info_five);

    pbLoader = view.findViewById(R.id.pb_loader);
    pbLoader.getIndeterminateDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
    rlRemainingVideo = view.findViewById(R.id.rl_related_video);

    csmLayout = view.findViewById(R.id.csm_layout);
    csmAge = view.findViewById(R.id.csm_age);

    llSeeMore = view.findViewById(R.id.ll_see_more);
    llSeeMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(videoDelegate != null)
          videoDelegate.onClickSeeMoreView(video.getNid(), 0, videosList,
                  getResources().getString(R.string.recommended_movies));
      }
    });
    expandableMainView = view.findViewById(R.id.view_expandable_main);

    //Check Login Status
    imgAdd = view.findViewById(R.id.img_add);
    llShareView = view.findViewById(R.id.layout_add_share);
    SharedPreferences sharedPreferences_test = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);

    // The user counts as logged in if either source says so: the "islogin" string in
    // CURRENT_STATUS equals "true", or SharedPrefUtils reports it. Only then are the watchlist
    // controls shown and the tag set that the click handler reads.
    if (sharedPreferences_test.getString("islogin", "").equals("true") || SharedPrefUtils.getInstance().isUserLoggedIn()) {
      updateWatchlistView();
      imgAdd.setVisibility(View.VISIBLE);
      llPlayList.setVisibility(View.VISIBLE);
      isLoggedin = true;
    } else {
      imgAdd.setVisibility(View.GONE);
      llPlayList.setVisibility(View.GONE);
    }
    // The click disables this button while a request is running. updateStatusAddedWatchlist and
    // updateStatusDeleteWatchlist enable it again.
    llPlayList.setEnabled(true);
    llPlayList.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          showLoader();
          llPlayList.setEnabled(false);
          // The tag written by updateWatchlistView decides the direction. A "Remove" tag deletes
          // the video from the watchlist, and any other tag adds it.
          if (imgAdd.getTag().equals(getResources().getString(R.string.Remove_from_Watchlist))) {
            videoDelegate.deleteFromMyWatchlist(MyWatchlistId.getGetNid(), video.getNid(),
                SeriesFragment.this);
          } else {
            videoDelegate.addVideoToMyWatchList(MyWatchlistId.getGetNid(), video.getNid(),
                SeriesFragment.this);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    llShareView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          videoDelegate.onClickShare(video);
        } catch (Exception ee) {
          ee.printStackTrace();
        }
      }
    });
    rlProgressContainer = view.findViewById(R.id.rl_progress_container);
    llPercentage = view.findViewById(R.id.ll_progress_percentage);
    // Besides drawing the bar, this also reassigns `video`.
    updateProgressBar(video);

    /**
     * Suggestion view
     */
    initRecyclerView(view);

    /**
     * Init mini cast hidden view
     */
    initCastMiniHiddenView(view);
    return view;
  }

  /**
   * A positive isInWatchlist value shows the delete icon with the "Remove" tag. A null, zero or
   * negative value shows the add icon with the "Add" tag.
   */
  private void updateWatchlistView() {
    try {
      if (video.getIsInWatchlist() != null && video.getIsInWatchlist() > 0) {
        imgAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_watch_delete));
        imgAdd.setTag(getResources().getString(R.string.Remove_from_Watchlist));
      } else {
        imgAdd.setTag(getResources().getString(R.string.Add_to_Watchlist));
        imgAdd.setImageDrawable(getResources().getDrawable(R.drawable.add_watchlist_icon));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initRecyclerView(View view) {
    rvVideos = view.findViewById(R.id.rv_videos);

    rvVideos.setHasFixedSize(true);
    rvVideos.setItemAnimator(new DefaultItemAnimator());
    // Draws a 4-dimen divider between shelf items with 10-dimen margins, colored with
    // color_1a1a1a.
    rvVideos.addItemDecoration(
        new VerticalDividerItemDecoration.Builder(getActivity())

            .color(getActivity().getResources().getColor(R.color.color_1a1a1a))
            .sizeResId(R.dimen.dimen4)
            .marginResId(R.dimen.dimen10, R.dimen.dimen10)
            .build());
    // A horizontal layout manager, which initScrollListner casts to LinearLayoutManager for the
    // endless scroll listener.
    rvVideos.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
  }

  public void setDataProduct() {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    PicassoHelper.getInstance(activity).load(video.getImageModel().getScreenshotsLarge()).into(imgVideoMovie);
    img_play.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE);
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        String networkType = "";
        // networkType ends up as the type of the last connected WIFI or MOBILE entry in the list.
        // When both are connected, the order returned by getAllNetworkInfo decides which one wins.
        for (NetworkInfo nInfo : connMgr.getAllNetworkInfo())  // as many NIC's as you have
        {

          if (nInfo.getTypeName().equalsIgnoreCase("WIFI") && nInfo.isConnected())
            networkType = "WIFI";

          if (nInfo.getTypeName().equalsIgnoreCase("MOBILE") && nInfo.isConnected())
            networkType = "MOBILE DATA";
        }
        if (!networkType.equals("")) {
          // Playback is blocked only when the model name does not start with "LG", the
          // cellular_data preference is "OFF", and the connection is not Wi-Fi. For example, a
          // non-LG phone with OFF on MOBILE DATA gets the dialog, while the same phone on WIFI
          // plays.
          if (!Build.MODEL.startsWith("LG") && sharedPreferences.getString("cellular_data", "").equals("OFF") && !networkType.equals("WIFI")) {
            DialogHelper.showDialogSystem(getActivity(), getResources().getString(R.string.cellular_data_disabled), getResources().getString(R.string.your_internet_connection_is_currently_over_cellular_data));
          } else {
            videoPlayback();
          }
        } else {
          DialogHelper.showDialogSystem(getActivity(), getResources().getString(R.string.error), getResources().getString(R.string.the_internet_connection_appears_to_be_offline));
        }
      }
    });
    tvTitle.setText(video.getTitle());
    // A null tagline leaves the subtitle with the visibility set by the layout.
    if (video.getTagline() != null) {
      tvSubTitle.setVisibility(View.VISIBLE);
      tvSubTitle.setText(video.getTagline());
    }

    // The user's own rating takes precedence over the average. When both are null, the rating view
    // is not touched.
    if (video.getUsrRating() != null) {
      ratingView.setUsrRating(video.getUsrRating());
    } else if (video.getAvgRating() != null) {
      ratingView.setAvgRating(video.getAvgRating());
    }

    if (isLoggedin) {
      ratingView.onUserRate(video.getNid(), getDelegate());
    }

    //Logic show CSAge for Series
    if (video.getCsmRecommendedAge() != null && (video.getCsmRecommendedAge() >= 2 && video.getCsmRecommendedAge() <= 18)) {
      setCSAgeIcon(video.getCsmRecommendedAge(), csmAge);
      csmLayout.setVisibility(View.VISIBLE);
    } else {
      csmLayout.setVisibility(View.GONE);
    }

    tvVideoDuration.setText(DateTimeHelper.convertSecondsToHMm(video.getRunningTime().intValue()));
    tvYear.setText("" + video.getYearOfProduction());

    // Each info row is shown only when its value is non-null and non-empty. Otherwise the row
    // keeps the visibility set by the layout.
    if (video.getSupplierName() != null && !video.getSupplierName().isEmpty()) {
      llSubInfoSupplier.setVisibility(View.VISIBLE);
      tvSubInfoSupplier.setText(getResources().getString(R.string.supplier));
      tvSubInfoSupplierValue.setText(video.getSupplierName());
    }
    if (video.getFilmmakersList() != null && !video.getFilmmakersList().isEmpty()) {
      llSubInfoFilmmake.setVisibility(View.VISIBLE);
      tvSubInfoFilmmake.setText(getResources().getString(R.string.filmmakers));
      tvSubInfoFilmmakeValue.setText(StringHelper.getFillmakers(video));
    }

    if (video.getCastList() != null && !video.getCastList().isEmpty()) {
      llSubInfoCast.setVisibility(View.VISIBLE);
      tvSubInfoCast.setText(getResources().getString(R.string.cast));
      tvSubInfoCastValue.setText(StringHelper.getCast(video));
    }

    if (video.getLanguagesList() != null && !video.getLanguagesList().isEmpty()) {
      llSubInfoLanguage.setVisibility(View.VISIBLE);
      tvSubInfoLanguage.setText(getResources().getString(R.string.languages));
      tvSubInfoLanguageValue.setText(StringHelper.getLanguage(video));
    }

    if (video.getSubjectsList() != null && !video.getSubjectsList().isEmpty()) {
      llSubInfoSubject.setVisibility(View.VISIBLE);
      tvSubInfoSubject.setText(getResources().getString(R.string.subjects));
      tvSubInfoSubjectValue.setText(StringHelper.getSubjects(video));
    }

    // Visibility is decided from the plain-text description, but the HTML form is what gets
    // displayed.
    if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
      expandableMainView.setVisibility(View.VISIBLE);
      expandableMainView.setData(video.getDescriptionHtml());
    }
    // The scroll listener is installed before the first page is requested, so it is ready when the
    // shelf fills.
    initScrollListner();
    getRecommendedVideoList();
  }


  private void videoPlayback() {
    ExoPlayerModel exoPlayerModel = new ExoPlayerModel();

    // The same nid is used, as a string, for both the nid and the reference nid.
    exoPlayerModel.setNid(String.valueOf(video.getNid()));
    exoPlayerModel.setRefNid(String.valueOf(video.getNid()));
    exoPlayerModel.setTitle(video.getTitle());
    onPlayClicked(exoPlayerModel);

  }

  protected void initScrollListner() {
    // Clearing first means that calling this method again replaces the old listener instead of
    // adding a second one.
    rvVideos.clearOnScrollListeners();
    rvVideos.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) rvVideos.getLayoutManager()) {
      @Override
      protected void onScrolledToTheEnd() {
        if (!isCanDownloadMore) {
          // Once a short page has been seen, end-of-list events stop triggering requests.
          setStopNotify(true);
        } else {
          try {
            SeriesFragment.this.isLoading = true;
            // The offset is the current list size. For example, with 14 items held, this asks for
            // 7 more starting at offset 14.
            videoDelegate.getRecommendedProductVideos(SeriesFragment.this, video.getNid(), TokenModel.getToken(), 7,
                videosList.size());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      protected void onPositionChanged(int index_item, RecyclerView recyclerView) {
      }

      @Override
      protected boolean getIsLoading() {
        return SeriesFragment.this.isLoading;
      }

      @Override
      protected void setIsLoading(Boolean isLoading) {
        SeriesFragment.this.isLoading = isLoading;
      }
    });
  }

  public void onSucces(List<VideoModel> shelflist) {
    try {
      hideLoader();
      // A page with fewer than seven items marks the end. For example, 5 items received sets
      // isCanDownloadMore to false.
      isCanDownloadMore = shelflist.size() >= 7;
      if (videosList == null) {
        videosList = shelflist;
      } else {
        videosList.addAll(shelflist);
      }
      if (shelfVideosAdapter == null) {
        // The adapter is created on the first success. Later pages mutate the same list, so
        // notifying the adapter is enough.
        shelfVideosAdapter = new ShelfVideosAdapter(getActivity(), this);
        shelfVideosAdapter.setData(videosList, 0);
        rvVideos.setAdapter(shelfVideosAdapter);
      } else {
        if (videosList.size() > 7) {
          // Reports the new page as inserted after the items already held. For example, 7 items
          // held and 7 received gives size 14, so positions 7 to 13 are inserted.
          // Up to 7 items, the whole set is refreshed instead.
          shelfVideosAdapter.notifyItemRangeInserted(videosList.size() - shelflist.size(), shelflist.size());
        } else {
          shelfVideosAdapter.notifyDataSetChanged();
        }
      }
      // The loading flag is cleared only after the adapter has been updated. An exception above
      // skips this line and leaves the flag set.
      isLoading = false;
      updateSuggestionShelfView();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onError(String msg) {
    // The flag is cleared even when the fragment is not visible, so a later scroll can request
    // again.
    isLoading = false;
    if (!isVisible()) {
      return;
    }
    // After the shelf exists, only its loading indicator is hidden. Before that, the page-level
    // loader is hidden instead.
    if (shelfVideosAdapter != null) {
      shelfVideosAdapter.hideLoadingIndicator();
    } else {
      pbLoader.setVisibility(View.GONE);
    }
  }


  @Override
  public void onAccessSuccess(VideoModel videoModel) {
    try {
      // These flags are cleared before the nid check, so a reply that is then ignored still ends
      // the loading state and lets refreshData run again.
      isAccessLoading = false;
      isCanPlay = true;
      hideLoader();
      // A null model, or a model for a different nid than the current video, is ignored.
      if (videoModel == null || !videoModel.getNid().equalsIgnoreCase(video.getNid())) {
        return;
      }
      video = videoModel;
      updateProgressBar(videoModel);
      updateStarRatingView(videoModel);
      updateWatchlistView();
      updateSuggestionShelfView();
      playVideoAfterReturn();
      // Tells other listeners about the updated video, including its new progress.
      RefreshService.getInstance().notfyVideoProgressBarUpdated(getActivity(), video);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void updateProgressBar(VideoModel model) {
    try {
      // A null percentage hides the bar. Otherwise the bar's layout weight is set to the
      // whole-number part of the percentage, so 42.7 becomes 42.
      if (model.getUserProgressPercentage() == null) {
        rlProgressContainer.setVisibility(View.GONE);
      } else {
        rlProgressContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams parems = (LinearLayout.LayoutParams) llPercentage.getLayoutParams();
        parems.weight = model.getUserProgressPercentage().intValue();
        llPercentage.setLayoutParams(parems);
      }
      // `video` is reassigned only when no exception was thrown above. A null model throws first
      // and leaves `video` unchanged.
      video = model;
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Applies the same precedence as setDataProduct: the user's rating, then the average. With both
   * null, the view keeps its previous value.
   */
  public void updateStarRatingView(VideoModel userPreviewModel) {
    try {
      if (userPreviewModel.getUsrRating() != null) {
        ratingView.setUsrRating(userPreviewModel.getUsrRating());
      } else if (userPreviewModel.getAvgRating() != null) {
        ratingView.setAvgRating(userPreviewModel.getAvgRating());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void updateStatusAddedWatchlist() {
    if (getActivity() == null) {
      return;
    }
    // The icon is read from the locally stored watchlist flag for this nid, not from the server
    // model. It changes only if the video is stored as added, but the button is enabled again
    // either way.
    if (SharedPrefUtils.getInstance().loadAddedMyWatchlist(getActivity(), video.getNid())) {
      imgAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_watch_delete));
      imgAdd.setTag(getResources().getString(R.string.Remove_from_Watchlist));
    }
    llPlayList.setEnabled(true);
    updateSuggestionShelfView();
  }

  public void updateStatusDeleteWatchlist() {
    if (getActivity() == null) {
      return;
    }

    // This mirrors the add case. The add icon returns only if the stored flag no longer marks the
    // video as added.
    if (!SharedPrefUtils.getInstance().loadAddedMyWatchlist(getActivity(), video.getNid())) {
      imgAdd.setTag(getResources().getString(R.string.Add_to_Watchlist));
      imgAdd.setImageDrawable(getResources().getDrawable(R.drawable.add_watchlist_icon));
    }
    llPlayList.setEnabled(true);
    updateSuggestionShelfView();
  }

  public void showLoader() {
    // Hides the recommendation shelf while the loader spins. hideLoader does not bring it back;
    // updateSuggestionShelfView does.
    rlRemainingVideo.setVisibility(View.GONE);
    pbLoader.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoader() {
    pbLoader.setVisibility(View.GONE);
    updateExpableMainView();
  }

  public void updateExpableMainView() {
    try {
      SharedPreferences sharedPreferences_login_status = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
      if (!sharedPreferences_login_status.getString("islogin", "").equals("true")) {
        Log.i("h", "dkjw");
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void showAddWatchPlaylistView() {
    // Shows the watchlist controls without setting the imgAdd tag. The tag comes from
    // updateWatchlistView or the update-status methods.
    imgAdd.setVisibility(View.VISIBLE);
    llPlayList.setVisibility(View.VISIBLE);
  }


  public void updateSuggestionShelfView() {
    try {
      // The shelf section is shown only when at least one recommended video is held.
      if (videosList != null && videosList.size() > 0) {
        rlRemainingVideo.setVisibility(View.VISIBLE);
      } else {
        rlRemainingVideo.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void updateTitleBar() {
    getHomeDelegate().createToolbar("TOOLBAR_SERIES_FRAGMENT", "");
    // Every title-bar update, which happens when the screen becomes current, also reloads the
    // video item.
    refreshData();
  }

  public void refreshData() {
    // Allows only one pending reload at a time. onAccessSuccess clears the flag.
    if (isAccessLoading) {
      return;
    }

    isAccessLoading = true;
    rlRemainingVideo.setVisibility(View.GONE);
    pbLoader.setVisibility(View.VISIBLE);
    // The profile check is requested before the video item, and the item's reply goes back through
    // this fragment.
    getDelegate().checkUserProfile();
    getDelegate().getVideoItem(this, video.getNid(), TokenModel.getToken());
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    final ViewTreeObserver vto = expandableMainView.getViewTreeObserver();

    // Waits for the next layout pass so the expandable view recalculates with the new size. The
    // listener removes itself, so it runs once per configuration change.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        expandableMainView.configurationChanged();
        expandableMainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  @Override
  public void onCreditsListenerChanged(Integer credits) {
    // Calls the parent's title-bar update rather than this class's override, so a change in
    // credits redraws the toolbar without triggering refreshData.
    super.updateTitleBar();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Credit changes are received only while the fragment is resumed, because onPause removes this
    // listener.
    AuthService.getInstance().setOnCreditsChangedListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    AuthService.getInstance().removeCreditsListener(this);
  }
}
