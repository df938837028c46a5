/*
 * Shows five stars for a video, either as an average rating or as the user's own, and lets the
 * user rate by tapping a star. onUserRate must run first: it creates the Api client, stores the
 * video id and attaches a touch listener to each star container. A tap repaints the stars with
 * setUsrRating and sends rateVideo with the video id, star count and current token. On success it
 * shows a centered toast built from the shared success view; the overload that takes a
 * VideoDelegate also asks the delegate to update the video item. Errors are logged and shown in a
 * long toast.
 */
package com.talletix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.models.TokenModel;

import io.swagger.client.model.RatingCodeResponse;

public class RatingView extends LinearLayout {

    /**
     * Star images in display order; the matching RelativeLayout containers below are what receive
     * the touches.
     */
    private ImageView imgRatingOne;
    private ImageView imgRatingTwo;
    private ImageView imgRatingThird;
    private ImageView imgRatingFour;
    private ImageView imgRatingFive;

    private RelativeLayout ratingOne;
    private RelativeLayout ratingTwo;
    private RelativeLayout ratingThird;
    private RelativeLayout ratingFour;
    private RelativeLayout ratingFive;

    /**
     * Inflated once and reused as the view of every success toast.
     */
    private View ratedSuccessView;

    /**
     * Null until onUserRate runs; the touch listeners read it when a tap happens.
     */
    private Api api;

    /**
     * Read by the listeners and callbacks when they run, not captured when they are attached.
     */
    private String nid;

    public RatingView(Context context) {
        super(context);
        initUI();
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Inflates view_rating into this layout first, so the findViewById calls below can find the
     * star views and the user_rated_view container.
     */
    private void initUI() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_rating, this, true);

        // Inflated without attaching, so the success toast can take it as its own view; the
        // user_rated_view container only supplies its layout parameters.
        ratedSuccessView = inflater.inflate(R.layout.rated_success_view, (ViewGroup) findViewById(R.id.user_rated_view), false);

        initView();
    }

    /**
     * Caches the five star images and their five tappable containers from the inflated layout.
     */
    private void initView() {
        imgRatingOne = (ImageView) findViewById(R.id.img_rating_one);
        imgRatingTwo = (ImageView) findViewById(R.id.img_rating_two);
        imgRatingThird = (ImageView) findViewById(R.id.img_rating_third);
        imgRatingFour = (ImageView) findViewById(R.id.img_rating_four);
        imgRatingFive = (ImageView) findViewById(R.id.img_rating_five);

        ratingOne = (RelativeLayout) findViewById(R.id.rating_one);
        ratingTwo = (RelativeLayout) findViewById(R.id.rating_two);
        ratingThird = (RelativeLayout) findViewById(R.id.rating_third);
        ratingFour = (RelativeLayout) findViewById(R.id.rating_four);
        ratingFive = (RelativeLayout) findViewById(R.id.rating_five);
    }

    public void setUsrRating(int rating) {
        setRating(rating, true);
    }

    public void setAvgRating(int rating) {
        setRating(rating, false);
    }

    /**
     * Resets all five stars to the unrated drawable, then fills each star whose position is at
     * most rating. For example, 3 with userRated true gives three yellow stars and two unrated
     * ones. Values below 1 leave all five unrated, and values above 5 fill all five.
     */
    private void setRating(int rating, boolean userRated) {
        imgRatingOne.setImageDrawable(getResources().getDrawable(R.drawable.unrated_white_star));
        imgRatingTwo.setImageDrawable(getResources().getDrawable(R.drawable.unrated_white_star));
        imgRatingThird.setImageDrawable(getResources().getDrawable(R.drawable.unrated_white_star));
        imgRatingFour.setImageDrawable(getResources().getDrawable(R.drawable.unrated_white_star));
        imgRatingFive.setImageDrawable(getResources().getDrawable(R.drawable.unrated_white_star));

        // The two branches differ only in the drawable used for the filled stars.
        if (userRated) {
            if (rating >= 1)
                imgRatingOne.setImageDrawable(getResources().getDrawable(R.drawable.user_rated_yellow_star));

            if (rating >= 2)
                imgRatingTwo.setImageDrawable(getResources().getDrawable(R.drawable.user_rated_yellow_star));

            if (rating >= 3)
                imgRatingThird.setImageDrawable(getResources().getDrawable(R.drawable.user_rated_yellow_star));

            if (rating >= 4)
                imgRatingFour.setImageDrawable(getResources().getDrawable(R.drawable.user_rated_yellow_star));

            if (rating >= 5)
                imgRatingFive.setImageDrawable(getResources().getDrawable(R.drawable.user_rated_yellow_star));
        } else {
            if (rating >= 1)
                imgRatingOne.setImageDrawable(getResources().getDrawable(R.drawable.rated_orange_star));

            if (rating >= 2)
                imgRatingTwo.setImageDrawable(getResources().getDrawable(R.drawable.rated_orange_star));

            if (rating >= 3)
                imgRatingThird.setImageDrawable(getResources().getDrawable(R.drawable.rated_orange_star));

            if (rating >= 4)
                imgRatingFour.setImageDrawable(getResources().getDrawable(R.drawable.rated_orange_star));

            if (rating >= 5)
                imgRatingFive.setImageDrawable(getResources().getDrawable(R.drawable.rated_orange_star));
        }
    }

    /**
     * Each container gets a listener bound to its star value, 1 through 5. Calling again replaces
     * those listeners and creates a new Api client.
     */
    public void onUserRate(String nid, VideoDelegate videoDelegate) {
        api = ApiFactory.INSTANCE.createApi();
        this.nid = nid;
        onTouch(ratingOne, 1, videoDelegate);
        onTouch(ratingTwo, 2, videoDelegate);
        onTouch(ratingThird, 3, videoDelegate);
        onTouch(ratingFour, 4, videoDelegate);
        onTouch(ratingFive, 5, videoDelegate);

    }

    /**
     * Same wiring as the other overload, but success only shows the toast.
     */
    public void onUserRate(String nid) {
        api = ApiFactory.INSTANCE.createApi();
        this.nid = nid;
        onTouch(ratingOne, 1);
        onTouch(ratingTwo, 2);
        onTouch(ratingThird, 3);
        onTouch(ratingFour, 4);
        onTouch(ratingFive, 5);
    }

    /**
     * Builds the listener for one star, where r is the rating both sent and shown. videoDelegate
     * must be non-null for the success path, which calls it.
     */
    private void onTouch(View view, final int r, final VideoDelegate videoDelegate) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of a tap rates, with one rateVideo request; a gesture that a
                // scroll takes over ends in a cancel instead. The stars change before the server
                // answers and stay changed on error.
                if (event.getAction() != MotionEvent.ACTION_UP) return true;
                setUsrRating(r);
                // The callback may run well after the tap, and the token is read again on success,
                // so the update gets the token current at that moment.
                api.rateVideo(new ApiCallback<RatingCodeResponse>() {
                    @Override
                    public void onSuccess(RatingCodeResponse result) {
                        // A new Toast is created each time, but every one reuses ratedSuccessView
                        // as its view.
                        Toast toast = new Toast(getContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(ratedSuccessView);
                        toast.show();
                        videoDelegate.updateVideoItem(nid, TokenModel.getToken());
                    }

                    @Override
                    public void onError(String error) {
                        Log.d("RatingView", "rate : " + r + ", error : " + error);
                        Toast.makeText(getContext(), "Rating failed\n" + error, Toast.LENGTH_LONG).show();
                    }
                }, nid, r, TokenModel.getToken());
                // The listener keeps the whole gesture, so the release reaches it.
                return true;
            }
        });
    }

    /**
     * Variant without a delegate; the touch handling and the request match the other overload.
     */
    private void onTouch(View view, final int r) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Non-release actions return true without rating, as in the delegate overload.
                if (event.getAction() != MotionEvent.ACTION_UP) return true;
                setUsrRating(r);
                api.rateVideo(new ApiCallback<RatingCodeResponse>() {
                    @Override
                    public void onSuccess(RatingCodeResponse result) {
                        Toast toast = new Toast(getContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(ratedSuccessView);
                        toast.show();
                    }

                    @Override
                    public void onError(String error) {
                        Log.d("RatingView", "rate : " + r + ", error : " + error);
                        Toast.makeText(getContext(), "Rating failed\n" + error, Toast.LENGTH_LONG).show();
                    }
                }, nid, r, TokenModel.getToken());
                return true;
            }
        });
    }
}
