/*
 * A click handler reused by several screens: type selects the action and target is cast to that
 * action's screen. The onboarding branches reset or invoke view-model callbacks and then log an
 * analytics event. Case 4 builds share text for the current video, stores a ShareImageTarget on
 * the host activity and loads the first landscape image into it through Picasso, reporting errors
 * to Sentry instead of throwing. Type 1 and every other unlisted value reach the default branch.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.kapi.VideoImageType;
import com.talletix.models.VideoImageModel;
import com.talletix.models.VideoModel;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.more.ParentalControlSettingsFragment;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.ui.onboarding.edu.AddEDUFragment;
import com.talletix.ui.onboarding.landing.GetStartedFragment;
import com.talletix.ui.onboarding.login.LoginFragment;
import com.talletix.utils.FAnalyticsTracker;
import com.talletix.utils.FirebaseAnalyticsEvent;
import com.talletix.utils.PicassoHelper;
import com.squareup.picasso.RequestCreator;

import io.sentry.Sentry;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Types 0, 2, 3 and 4 pick a branch, and any other value opens parental controls. target must match the
 * cast of its branch.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click.
     */
    public final int type;
    public final Object target;

    public NavigationClickListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty when the video has no HTML description, which leaves a blank middle section
        // in the share body.
        String description = "";
        // Stays null when no landscape image exists and is passed to Picasso as is, so only the
        // placeholder is shown.
        String imageUrl = null;
        Object object = this.target;
        switch (this.type) {
            case 0: {
                ((AddEDUFragment)object).hideKeyboard();
                return;

            }
            case 2: {
                GetStartedFragment getStartedFragment = (GetStartedFragment)object;
                // All search and branch state is cleared before onPlClick (find a library) runs, so
                // the next step starts from an empty query; resetSearch() clears the map boxes and
                // results.
                getStartedFragment.getViewModel().setSearchQuery("");
                OnboardingViewModel onboardingViewModel = getStartedFragment.getViewModel();
                onboardingViewModel.resetSearch();
                onboardingViewModel.setBranchInfo(null);
                onboardingViewModel.setDomainId(-1);
                onboardingViewModel.setDomainInfo(null);
                onboardingViewModel.setErrorMessage("");
                onboardingViewModel.setBranchName("");
                onboardingViewModel.setBranchAddress("");
                onboardingViewModel.setDisplayName("");
                onboardingViewModel.setInstitutionId(null);
                onboardingViewModel.getOnPlClick().invoke();
                FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "find_library", "get_started"));
                return;

            }
            case 3: {
                // The login view model's second callback opens forgot password.
                ((LoginFragment)object).getViewModel().getOnSignUpClick().invoke();
                FAnalyticsTracker.INSTANCE.logEvent(new FirebaseAnalyticsEvent("onboarding", "forgot_password", "log_in"));
                return;

            }
            case 4: {
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment)object;
                // With no video loaded yet, the click is ignored.
                if (movieDetailFragment.getViewModel().getVideo() == null) {
                    return;
                }
                FragmentActivity fragmentActivity = movieDetailFragment.getActivity();
                // This cast sits outside the try blocks, so a host activity of another type throws
                // out of onClick.
                RootTabbarActivity activity = (RootTabbarActivity)fragmentActivity;
                VideoModel videoItem = movieDetailFragment.getViewModel().getVideo();
                try {
                    String path;
                    // Example: video 42 with no ancestors gives "42"; with ancestors [7, 9] it
                    // gives "7/42", because only the first ancestor is used.
                    if (videoItem.getAncestorVideoIds().isEmpty()) {
                        path = String.valueOf(videoItem.getVideoId());
                    } else {
                        Object ancestorId = videoItem.getAncestorVideoIds().get(0);
                        int videoId = videoItem.getVideoId();
                        path = ancestorId + "/" + videoId;
                    }
                    String shareUrl = "https://streaming.example/video/" + path;
                    String subject = activity.getString(R.string.share_subject, videoItem.getTitle());
                    String descriptionHtml = videoItem.getDescriptionHtml();
                    if (descriptionHtml != null) {
                        // Flag 0 is FROM_HTML_MODE_LEGACY; toString drops the markup and keeps the
                        // text.
                        String plainText = Html.fromHtml(descriptionHtml, 0).toString();
                        if (plainText != null) {
                            description = plainText;
                        }
                    }
                    // Text over 200 characters is cut to its first 200 plus "...", so 250
                    // characters become 203, while 200 or fewer are kept whole.
                    String shortDescription = description.length() > 200 ? StringsKt.take(description, 200).concat("...") : description;
                    // The body is the title, the shortened description and the link, separated by
                    // blank lines.
                    String body = videoItem.getTitle() + "\n\n" + shortDescription + "\n\n" + shareUrl;
                    // Storing the target on the activity keeps it strongly referenced, since
                    // Picasso holds Target objects only weakly while a load is pending.
                    activity.setStateHolder(new ShareImageTarget(activity, videoItem, subject, body));
                    Iterator<VideoImageModel> iterator = videoItem.getImagesList().iterator();
                    VideoImageModel videoImageModel;
                    // First landscape image, if any.
                    do {
                        // Once the images are exhausted the loop leaves with null; otherwise it
                        // stops at the first LANDSCAPE match.
                        if (!iterator.hasNext()) {
                            videoImageModel = null;
                            break;
                        }
                        videoImageModel = iterator.next();
                    } while (videoImageModel.getType() != VideoImageType.LANDSCAPE);
                    if (videoImageModel != null) {
                        imageUrl = videoImageModel.getUrlMedium();
                    }
                    ShareImageTarget shareTarget = activity.getStateHolder();
                    try {
                        try {
                            // The load below dereferences PicassoHelper.instance, so this
                            // construction is relied on to set it; an IllegalArgumentException is
                            // swallowed, other exceptions go to Sentry, and the load is still
                            // attempted.
                            if (PicassoHelper.instance == null) {
                                new PicassoHelper(activity);
                            }
                        }
                        catch (IllegalArgumentException illegalArgumentException) {
                            // ignored
                        }
                        catch (Exception exception) {
                            Sentry.captureException(exception);
                        }
                        RequestCreator imageRequest = PicassoHelper.instance.load(imageUrl);
                        // The placeholder appears while the image loads and stays when there is no
                        // URL.
                        imageRequest.placeholder(R.drawable.placeholder_video_landscape);
                        imageRequest.into(shareTarget);
                        return;
                    }
                    catch (Throwable throwable) {
                        // Any Throwable from starting the load is reported, and the click ends
                        // without a share.
                        Sentry.captureException(throwable);
                        return;
                    }
                }
                catch (Exception exception) {
                    // Catches failures while building the path, subject or body, before any load
                    // starts.
                    Sentry.captureException(exception);
                }
                return;

            }
            default: {
                androidx.fragment.app.Fragment fragment = (ParentalControlSettingsFragment)object;
                TalletixApplication instance = TalletixApplication.instance;
                TalletixApplication.Accessors.getInstance();
                // fragment.getString needs the fragment to be attached to a context at click time.
                TalletixApplication.openUrl(fragment.getString(R.string.parental_controls_url));
                return;
            }
        }

    }
}
