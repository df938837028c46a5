/*
 * Implements the Api interface on top of a generated REST client. Each public method builds any
 * request body from its arguments, creates the matching generated service on first use and keeps
 * it for later calls, then enqueues the call so it runs asynchronously. A per-endpoint Callback
 * receives the response and reports to the caller's callback. Callers reach the single instance
 * through the companion getter, which also adds an interceptor to the HTTP builder once, when the
 * instance is created. Services are shared by every method of the same group. Only getPageviewId
 * and getVideoSources handle responses inline, turning failures into ErrorVideo objects.
 */
package com.talletix.api

import android.util.Log

import com.talletix.api.interfaces.Api
import com.talletix.api.interfaces.ApiCallback
import com.talletix.api.interfaces.ApiCallbackUser
import com.talletix.api.interfaces.ApiCallbackVideo
import com.talletix.api.interfaces.CachedApiCallback
import com.talletix.api.interfaces.CachedApiCallbackHomePage
import com.talletix.models.AuthoMethodModel
import com.talletix.models.CaptionModel
import com.talletix.models.ErrorVideo
import com.talletix.models.RequestLibraryModel
import com.talletix.models.SearchItemModel
import com.talletix.models.SearchModel
import unnamed.ShelfModel
import com.talletix.models.StatusModel
import com.talletix.models.UserModel
import com.talletix.models.UserPlaylistModel
import com.talletix.models.VideoListModel
import com.talletix.models.VideoModel
import com.talletix.models.VideoPlaylistModel
import com.talletix.utils.Const
import com.talletix.utils.ModelBuilder

import io.swagger.client.ApiClient
import io.swagger.client.api.AnalyticsApi
import io.swagger.client.api.AuthApi
import io.swagger.client.api.HomePageApi
import io.swagger.client.api.PlaylistsApi
import io.swagger.client.api.SearchApi
import io.swagger.client.api.SearchInstitutionApi
import io.swagger.client.api.ShelfApi
import io.swagger.client.api.TicketsApi
import io.swagger.client.api.UserApi
import io.swagger.client.api.VideoApi
import io.swagger.client.model.ActivateMembershipBody
import io.swagger.client.model.AddMembershipBody
import io.swagger.client.model.AuthcodeBody
import io.swagger.client.model.DisplayResponse
import io.swagger.client.model.DomainInfo
import io.swagger.client.model.ErrorMessageObject
import io.swagger.client.model.ErrorObject
import io.swagger.client.model.LoginDataBody
import io.swagger.client.model.MembershipInfo
import io.swagger.client.model.PageViewBody
import io.swagger.client.model.PageviewResponse
import io.swagger.client.model.ParentalControls
import io.swagger.client.model.Rating
import io.swagger.client.model.RatingCodeResponse
import io.swagger.client.model.ResetPasswordObject
import io.swagger.client.model.SearchInstitutionResult
import io.swagger.client.model.SendAnalyticsBody
import io.swagger.client.model.SessionObject
import io.swagger.client.model.SignUpDataBody
import io.swagger.client.model.SocialDataBody
import io.swagger.client.model.StartOnboardingResponse
import io.swagger.client.model.TicketObject
import io.swagger.client.model.TicketResponse
import io.swagger.client.model.VideoPlaybackDetails

import java.io.IOException
import java.math.BigDecimal

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means the companion's instance getter is the only way to build this
 * class, so every caller shares one set of lazily created services.
 */
class ApiServicepppp private constructor() : ApiClient(), Api {
    /**
     * Each service field starts null and is filled by createService the first time any method of
     * its group runs. Later calls reuse the same object, and nothing resets a field to null.
     */
    private var mUserApi: UserApi? = null
    private var mAuthApi: AuthApi? = null
    private var mHomePageApi: HomePageApi? = null
    private var mPlaylistsApi: PlaylistsApi? = null
    private var mAnaliticApi: AnalyticsApi? = null
    private var mShelfApi: ShelfApi? = null
    private  var mSearchApi: SearchApi? = null
    private  var mVideoApi: VideoApi? = null
    private var mSearchInstitutionApi: SearchInstitutionApi? = null
    private var mTicketsApi: TicketsApi? = null
    /**
     * Holds the ErrorVideo built by the latest transport failure in getPageviewId or
     * getVideoSources. Each such failure replaces it with a new object before passing it to the
     * caller.
     */
    private var errorVideo: ErrorVideo? = null

    /**
     * super runs first so that adapterBuilder exists before the base URL is set on it. An
     * exception from setting the URL is printed and not rethrown.
     */
    override fun createDefaultAdapter() {
        super.createDefaultAdapter()
        try {
            adapterBuilder.baseUrl("https://api.talletix.com/v1.2/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets a caller supply the AuthApi. Every auth method creates one only when the field is null,
     * so a supplied instance is used for all later auth requests.
     */
    fun setmAuthApi(mAuthApi: AuthApi) {
        this.mAuthApi = mAuthApi
    }

    /**
     * Sends the handshake request with the given token, which may be null. The outcome is reported
     * through GetTokenCallback.
     */
    override fun getToken(apiCallback: ApiCallbackUser<UserModel, String>, token: String?) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        mAuthApi!!.handshakeGet(token).enqueue(GetTokenCallback(apiCallback))
    }

    /**
     * Wraps the boolean in a new SessionObject by setting its single flag, then sends it with the
     * token as a session update.
     */
    override fun putSession(apiCallback: ApiCallback<String>, token: String, value: Boolean) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        val sessionObject = SessionObject()
        sessionObject.setTalletixKidsEnabled(value)
        mUserApi!!.sessionsPut(sessionObject, token).enqueue(PutSessionCallback(apiCallback))
    }

    /**
     * Reads the session back. GetSessionCallback reports a Boolean to the caller.
     */
    override fun getSession(apiCallback: ApiCallback<Boolean>, token: String) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        mUserApi!!.sessionsGet(token).enqueue(GetSessionCallback(apiCallback))
    }

    /**
     * Copies all four user fields into a SignUpDataBody. The token travels as a separate argument,
     * not inside the body.
     */
    override fun signUp(apiCallback: ApiCallbackUser<UserModel, String>,
                        email: String, pass: String, firstName: String,
                        lastName: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val body = SignUpDataBody()
        body.mail = email
        body.pass = pass
        body.firstName = firstName
        body.lastName = lastName
        mAuthApi!!.signupPost(body, token).enqueue(SignUpCallback(apiCallback))
    }

    /**
     * Social sign-up sends only the provider name and that provider's access token. The service
     * token is passed separately.
     */
    override fun signUpSocial(apiCallback: ApiCallbackUser<UserModel, String>,
                              provider: String, accessToken: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val body = SocialDataBody()
        body.provider = provider
        body.accessToken = accessToken
        mAuthApi!!.signupSocialPost(body, token).enqueue(SignUpSocialCallback(apiCallback))
    }

    override fun signIn(apiCallback: ApiCallbackUser<UserModel, String>,
                        email: String, pass: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val body = LoginDataBody()
        body.mail = email
        body.pass = pass
        mAuthApi!!.signinPost(body, token).enqueue(SignInCallback(apiCallback))
    }

    /**
     * Builds the same SocialDataBody as signUpSocial but posts it to the sign-in endpoint.
     */
    override fun signInSocial(apiCallback: ApiCallbackUser<UserModel, String>,
                              provider: String, accessToken: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val body = SocialDataBody()
        body.provider = provider
        body.accessToken = accessToken
        mAuthApi!!.signinSocialPost(body, token).enqueue(SignInSocialCallback(apiCallback))
    }

    /**
     * Asks the server to resend the activation email for the user id. The result is reported as a
     * Boolean.
     */
    override fun emailResend(apiCallback: ApiCallback<Boolean>, uid: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        mAuthApi!!.usersUserIdActivateResendPost(uid, token).enqueue(EmailResendCallback(apiCallback))
    }

    /**
     * Only the email is set on the ResetPasswordObject before it is posted.
     */
    override fun passwordReset(apiCallback: ApiCallback<String>, email: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val resetObject = ResetPasswordObject()
        resetObject.mail = email
        mAuthApi!!.accountPasswordResetPost(resetObject, token).enqueue(PasswordResetCallback(apiCallback))
    }

    /**
     * Polls the activation status of a user id. GetStatusActivatedCallback maps the response to a
     * StatusModel.
     */
    override fun getStatusActivated(apiCallback: ApiCallback<StatusModel>,
                                    uid: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        mAuthApi!!.usersUserIdActivateStatusGet(uid, token).enqueue(GetStatusActivatedCallback(apiCallback))
    }

    /**
     * Requests an autologin link for the user, with a fixed destination path and an empty final
     * argument.
     */
    override fun loadAddLibraryLink(callback: ApiCallback<String>, userID: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        mAuthApi!!.usersUserIdAutologinGet(userID, token, "/wayf/user/welcome", "").enqueue(LoadAddLibraryLinkCallback(callback))
    }

    override fun loadAddMembershipLink(callback: ApiCallback<String>, userID: String, token: String, hashtag: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        // The destination comes from formatting Const.MEMBERSHIP_DESTINATION_PATTERN with userID,
        // and hashtag is passed as the last argument.
        mAuthApi!!.usersUserIdAutologinGet(userID, token, String.format(Const.MEMBERSHIP_DESTINATION_PATTERN, userID), hashtag).enqueue(LoadAddMembershipLinkCallback(callback))
    }

    override fun loadAutoAddMembershipLink(callback: ApiCallback<String>, domainId: String, token: String, hashtag: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        // Uses the autologin endpoint that takes no user id. The destination is formatted from
        // Const.NO_MEMBERSHIP_DESTINATION_PATTERN with domainId, and an empty string is passed
        // last.
        mAuthApi!!.autologinGet(token, String.format(Const.NO_MEMBERSHIP_DESTINATION_PATTERN, domainId), "").enqueue(LoadAutoAddMembershipLinkCallback(callback))
    }

    /**
     * Wraps the authcode in an AuthcodeBody and posts it to the authcode activation endpoint.
     */
    override fun activaterokudevice(callback: ApiCallback<String>, authcode: String, token: String) {
        if (mAuthApi == null) {
            mAuthApi = createService(AuthApi::class.java)
        }
        val body = AuthcodeBody()
        body.authcode = authcode
        mAuthApi!!.authcodesActivatePost(body, token).enqueue(ActivateRokuDeviceCallback(callback))
    }

    /**
     * The public overload only makes sure mHomePageApi exists and then delegates. Wrapping the
     * caller's callback in HomePageCallBack keeps the private overload independent of the Api
     * callback types.
     */
    override fun getHomePage(apiCallback: CachedApiCallbackHomePage,
                             token: String, limit: Int, offset: Int) {
        if (mHomePageApi == null) {
            mHomePageApi = createService(HomePageApi::class.java)
        }
            getHomePage(token, HomePageCallBack(apiCallback), limit,
                    offset)
    }

    /**
     * Dereferences mHomePageApi with !!, so it must only be called after the public overload has
     * created the service. The four true flags are passed unchanged on every call.
     */
    private fun getHomePage(token: String, callBack: Callback<DisplayResponse>, limit: Int, offset: Int ) {
         mHomePageApi!!.displayGet(token, true, true, true, true, limit, offset).enqueue(callBack)
    }

    /**
     * Fetches the user's playlists and reports them as a list of UserPlaylistModel through a
     * cached callback.
     */
    override fun getUsersPlaylist(apiCallback: CachedApiCallback<List<UserPlaylistModel>>, token: String) {
        if (mPlaylistsApi == null) {
            mPlaylistsApi = createService(PlaylistsApi::class.java)
        }
        mPlaylistsApi!!.playlistsGet(token).enqueue(UserPlayListCallback(apiCallback))
    }

    override fun getContinueWatchlist(apiCallback: ApiCallback<VideoListModel>, uid: String, token: String, offset: Int?, limit: Int?, ongoing: Boolean) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        // uid is parsed with toInt before the call is built. For example, "42" becomes 42, while a
        // non-numeric uid throws NumberFormatException on the calling thread and nothing is
        // enqueued. offset and limit may be null.
        mUserApi!!.usersUserIdHistoryGet(uid!!.toInt(), token, offset, limit, ongoing).enqueue(GetContinueWatchlistCallback(apiCallback))
    }

    override fun deleteVideoFromContinueWatchList(apiCallback: ApiCallback<String>, uid: String, token: String, nid: String, ongoing: Int?) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        // The same toInt conversion applies to uid. The callback also receives nid, so it can tell
        // which video the delete was for.
        mUserApi!!.usersUserIdHistoryScopeDelete(uid!!.toInt(), nid, token, ongoing).enqueue(DeleteVideoFromContinueWatchListCallback(apiCallback, nid))
    }

    /**
     * Pages through a playlist's items. offset and limit may be null and are passed through as
     * given.
     */
    override fun getVideoPlaylists(apiCallback: ApiCallback<List<VideoPlaylistModel>>, playlistId: String, token: String, offset: Int?, limit: Int?) {
        if (mPlaylistsApi == null) {
            mPlaylistsApi = createService(PlaylistsApi::class.java)
        }
        mPlaylistsApi!!.playlistsPlaylistIdItemsGet(playlistId, token, offset, limit).enqueue(GetVideoPlaylistsCallback(apiCallback))
    }

    /**
     * Adds videoId to playlistId. The delete method below takes the same pair of ids.
     */
    override fun addToMyWatchlist(apiCallback: ApiCallback<String>, playlistId: String, videoId: String, token: String) {
        if (mPlaylistsApi == null) {
            mPlaylistsApi = createService(PlaylistsApi::class.java)
        }
        mPlaylistsApi!!.playlistsPlaylistIdVideosVideoIdPost(playlistId, videoId, token).enqueue(AddToMyWatchlistCallback(apiCallback))
    }

    override fun deleteVideoFromMyWatchlist(apiCallback: ApiCallback<String>, playlistId: String, videoId: String, token: String) {
        if (mPlaylistsApi == null) {
            mPlaylistsApi = createService(PlaylistsApi::class.java)
        }
        mPlaylistsApi!!.playlistsPlaylistIdVideosVideoIdDelete(playlistId, videoId, token).enqueue(DeleteVideoFromMyWatchlistCallback(apiCallback))
    }

    override fun getShelvesCategory(apiCallback: CachedApiCallback<List<ShelfModel>>,
                                    tid: String, token: String, limit: Int, page: Int) {
        if (mShelfApi == null) {
            mShelfApi = createService(ShelfApi::class.java)
        }
        // tid is sent as an Int, but ShelvesCategoryCallback receives the original string. For
        // example, "7" is sent as 7 and the callback still gets "7". A non-numeric tid throws
        // before the call is enqueued.
        mShelfApi!!.shelfgroupsTermIdentifierGet(tid.toInt(), token, limit, page).enqueue(ShelvesCategoryCallback(apiCallback, tid))
    }

    /**
     * Loads the next page of a shelf's items. limit comes before offset here, the same order as in
     * the recommendation calls.
     */
    override fun getNextVideos(apiCallback: ApiCallback<List<VideoModel>>, shelfId: String, token: String, limit: Int, offset: Int) {
        if (mShelfApi == null) {
            mShelfApi = createService(ShelfApi::class.java)
        }
        mShelfApi!!.shelvesShelfIdItemsGet(shelfId, token, limit, offset).enqueue(GetNextVideosCallback(apiCallback))
    }

    /**
     * The callback type is nullable here, unlike the other methods, and is handed to
     * GetUserProfileCallback unchanged.
     */
    override fun getUserProfile(apiCallback: ApiCallback<UserModel>?, token: String) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        mUserApi!!.usersMeGet(token).enqueue(GetUserProfileCallback(apiCallback))
    }

    /**
     * Switches the active identity. identityId may be null and is passed through as given.
     */
    override fun switchMembership(apiCallback: ApiCallback<String>, token: String, identityId: Int?) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        mUserApi!!.identitiesIdentityIdSwitchGet(token, identityId).enqueue(SwitchMembershipCallback(apiCallback))
    }

    /**
     * Sends the partial keywords to the search-tips endpoint. The tips are reported as a list of
     * strings.
     */
    override fun searchAutoCompleteGet(apiCallback: ApiCallback<List<String>>, keyWords: String, token: String) {
        if (mSearchApi == null) {
            mSearchApi = createService(SearchApi::class.java)
        }
        mSearchApi!!.searchTipsGet(keyWords, token).enqueue(SearchAutoCompleteGetCallback(apiCallback))
    }

    /**
     * Free-text search whose sort argument is a String. searchAdvanced and searchTermsItems take
     * an Int sort instead.
     */
    override fun search(apiCallback: ApiCallback<SearchModel>,
                        keyWords: String, token: String, offset: Int, limit: Int, sort: String) {
        if (mSearchApi == null) {
            mSearchApi = createService(SearchApi::class.java)
        }
        mSearchApi!!.searchQueryGet(keyWords, token, offset, limit, sort).enqueue(SearchCallback(apiCallback))
    }

    override fun searchAdvanced(apiCallback: ApiCallback<SearchModel>, keyWords: String, token: String, offset: Int, limit: Int, sort: Int) {
        if (mSearchApi == null) {
            mSearchApi = createService(SearchApi::class.java)
        }
        mSearchApi!!.searchAdvancedKeywordsGet(keyWords, token, offset, limit, sort).enqueue(SearchAdvancedCallback(apiCallback))
    }

    /**
     * Lists the items under term tid, which stays a String here, unlike the Int conversion in
     * getShelvesCategory.
     */
    override fun searchTermsItems(apiCallback: ApiCallback<List<VideoModel>>, tid: String, token: String, offset: Int, limit: Int, sort: Int) {
        if (mSearchApi == null) {
            mSearchApi = createService(SearchApi::class.java)
        }
        mSearchApi!!.termsTidItemsGet(tid, token, offset, limit, sort).enqueue(SearchTermsItemsCallback(apiCallback))
    }

    /**
     * Both recommendation methods take limit before offset and report a list of VideoModel. They
     * differ only in the VideoApi endpoint they call.
     */
    override fun getRecommendedProductVideos(apiCallback: ApiCallback<List<VideoModel>>, nid: String, token: String, limit: Int, offset: Int) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        mVideoApi!!.videosVideoIdRecommendationsGet(nid, token, limit, offset).enqueue(GetRecommendedProductVideosCallback(apiCallback))
    }

    override fun getRecommendedCollectionVideos(apiCallback: ApiCallback<List<VideoModel>>, nid: String, token: String, limit: Int, offset: Int) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        mVideoApi!!.videosVideoIdItemsGet(nid, token, limit, offset).enqueue(GetRecommendedCollectionVideosCallback(apiCallback))
    }

    /**
     * Fetches a single video by nid.
     */
    override fun getVideoItem(apiCallback: ApiCallback<VideoModel>, nid: String, token: String) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        mVideoApi!!.videosVideoIdGet(nid, token).enqueue(GetVideoItemCallback(apiCallback))
    }

    /**
     * The body is logged under ANALYTIC_REQUEST_TAG before sending, so every analytics payload
     * appears in the debug log whatever the outcome.
     */
    override fun sendVideoAnalytics(apiCallback: ApiCallback<String>, videoID: String, analyticsBody: SendAnalyticsBody, token: String) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        Log.d(ANALYTIC_REQUEST_TAG, analyticsBody.toString())
        mVideoApi!!.analyticsPlaybacksVideoplayIdPut(videoID, analyticsBody, token).enqueue(SendVideoAnalyticsCallback(apiCallback))

    }

    /**
     * Creates a page view for nid with refNid as the referring item. The returned pageviewId is
     * what getVideoSources needs as its second argument.
     */
    override fun getPageviewId(apiCallback: ApiCallbackVideo<String>, nid: String, refNid: String, token: String) {
        if (mAnaliticApi == null) {
            mAnaliticApi = createService(AnalyticsApi::class.java)
        }
        val body = PageViewBody()
        body.nid = nid
        body.refNid = refNid
        // A successful response must carry a body, otherwise the !! throws before pageviewId is
        // read. A non-2xx body is parsed into an error model. If that parsing throws JSONException
        // or IOException, the trace is printed and apiCallback gets an ErrorVideo built from it.
        mAnaliticApi!!.analyticsPageviewsPost(body, token).enqueue(object : Callback<PageviewResponse> {
            override fun onResponse(call: Call<PageviewResponse>, response: Response<PageviewResponse>) {
                if (response.isSuccessful) {
                    // Only the pageviewId field of the response body reaches the caller.
                    apiCallback.onSuccess(response.body()!!.pageviewId)
                } else {
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getErrorModel(response.errorBody()!!.string()))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        apiCallback.onError(parseError(e))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        apiCallback.onError(parseError(e))
                    }

                }
            }

            // Runs when no HTTP response arrives. The throwable's message, which may be null,
            // fills both the short and the long message.
            override fun onFailure(call: Call<PageviewResponse>, t: Throwable) {
                errorVideo = ErrorVideo()
                errorVideo!!.shortMsg = t.message
                errorVideo!!.longMsg = t.message
                apiCallback.onError(errorVideo)
            }
        })
    }

    /**
     * Needs a pageviewId from getPageviewId. On success, the whole VideoPlaybackDetails body is
     * passed on, possibly null, since there is no !! here.
     */
    override fun getVideoSources(apiCallback: ApiCallbackVideo<VideoPlaybackDetails>, nid: String,
                                 pageviewId: String, token: String) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        mVideoApi!!.videosVideoIdPlaybackPageviewIdGet(nid, pageviewId, token).enqueue(object : Callback<VideoPlaybackDetails> {
            override fun onResponse(call: Call<VideoPlaybackDetails>, response: Response<VideoPlaybackDetails>) {
                if (response.isSuccessful) {
                    apiCallback.onSuccess(response.body())
                } else {
                    // As in getPageviewId, a parse failure on the error body is printed, and
                    // the callback gets an ErrorVideo built from it.
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getErrorModel(response.errorBody()!!.string()))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        apiCallback.onError(parseError(e))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        apiCallback.onError(parseError(e))
                    }

                }
            }

            // Same as the pageview failure path, but it sets longMsg before shortMsg. Both fields
            // end up holding the same message.
            override fun onFailure(call: Call<VideoPlaybackDetails>, t: Throwable) {
                errorVideo = ErrorVideo()
                errorVideo!!.longMsg = t.message
                errorVideo!!.shortMsg = t.message
                apiCallback.onError(errorVideo)
            }
        })
    }

    /**
     * Builds a new ErrorVideo on each call, copying the exception message into both fields. It
     * does not touch the shared errorVideo field.
     */
    private fun parseError(e: Exception): ErrorVideo {
        val error = ErrorVideo()
        error.shortMsg = e.message
        error.longMsg = e.message
        return error
    }

    /**
     * Fetches the caption tracks for nid as a list of CaptionModel.
     */
    override fun getCaptions(apiCallback: ApiCallback<List<CaptionModel>>, nid: String, token: String) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        mVideoApi!!.videosVideoIdCaptionsGet(nid, token).enqueue(GetCaptionsCallback(apiCallback))
    }

    override fun rateVideo(apiCallback: ApiCallback<RatingCodeResponse>, nid: String, rate: Int, token: String) {
        if (mVideoApi == null) {
            mVideoApi = createService(VideoApi::class.java)
        }
        val rating = Rating()
        // nid is converted with toInt, so "17" is sent as 17. A non-numeric nid throws before the
        // request is built. rate is passed as given.
        rating.nid = nid.toInt()
        rating.value = rate
        mVideoApi!!.videosRatePost(rating, token).enqueue(RateVideoCallback(apiCallback))
    }

    /**
     * Only the PIN is set on ParentalControls. uid goes through the same toInt conversion as the
     * history calls.
     */
    override fun parentalControls(apiCallback: ApiCallback<String>, uid: String, pin: String, token: String) {
        if (mUserApi == null) {
            mUserApi = createService(UserApi::class.java)
        }
        val controls = ParentalControls()
        controls.parentalControlsPin = pin
        mUserApi!!.usersUserIdParentalControlsPost(uid!!.toInt(), token, controls).enqueue(ParentalControlsCallback(apiCallback))
    }

    /**
     * severity is sent as its own argument, and the message object is wrapped in a new
     * ErrorObject.
     */
    override fun postError(apiCallback: ApiCallback<Boolean>, severity: String, errorMessage: ErrorMessageObject, token: String) {
        if (mAnaliticApi == null) {
            mAnaliticApi = createService(AnalyticsApi::class.java)
        }
        val errorObject = ErrorObject()
        errorObject.message = errorMessage
        mAnaliticApi!!.errorPost(severity, errorObject, token).enqueue(PostErrorCallback(apiCallback))
    }

    /**
     * Searches institutions by free text.
     */
    override fun getLibraryInstitutions(apiCallback: ApiCallback<SearchInstitutionResult>, keywords: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        mSearchInstitutionApi!!.institutionsSearchSearchTextGet(keywords, token).enqueue(GetLibraryInstitutionsCallback(apiCallback))
    }

    /**
     * Starts onboarding. No body is sent, only the token.
     */
    override fun startOnboardingPost(apiCallback: ApiCallback<StartOnboardingResponse>, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        mSearchInstitutionApi!!.startOnboardingPost(token).enqueue(StartOnboardingPostCallback(apiCallback))
    }

    override fun getOnboardingEDUResults(apiCallback: ApiCallback<List<SearchItemModel>>, keywords: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        // Uses the shared onboarding search endpoint with the type string "edu" and all six
        // coordinate arguments null, so only the keywords narrow the search.
        mSearchInstitutionApi!!.institutionsOnboardingSearchGet("edu", keywords, null, null, null, null, null, null, token).enqueue(GetOnboardingEDUResultsCallback(apiCallback))
    }

    override fun getOnboardingPLMapResults(apiCallback: ApiCallback<List<SearchItemModel>>, keywords: String,
                                           lat: BigDecimal, lng: BigDecimal, neLat: BigDecimal,
                                           neLng: BigDecimal, swLat: BigDecimal, swLng: BigDecimal, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        // Uses the same endpoint with type "pl" and the map bounds. An empty keywords string is
        // sent as null, so a search by map area alone needs no text. Any other value, including
        // blanks, is sent as is.
        mSearchInstitutionApi!!.institutionsOnboardingSearchGet("pl", if (keywords == "") null else keywords, lat, lng, neLat, neLng, swLat, swLng, token).enqueue(GetOnboardingPLMapResultsCallback(apiCallback))
    }

    /**
     * The same "pl" search, driven only by keywords. All coordinates are null, and keywords are
     * passed even when empty.
     */
    override fun getOnboardingPLSearchResults(apiCallback: ApiCallback<List<SearchItemModel>>, keywords: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        mSearchInstitutionApi!!.institutionsOnboardingSearchGet("pl", keywords, null, null, null, null, null, null, token).enqueue(GetOnboardingPLSearchResultsCallback(apiCallback))
    }

    /**
     * Looks up one domain by its string id.
     */
    override fun getDomainInfoById(apiCallback: ApiCallback<DomainInfo>, domainId: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        mSearchInstitutionApi!!.domainsDomainIdGet(domainId, token).enqueue(GetDomainInfoByIdCallback(apiCallback))
    }

    /**
     * Adds a membership to the given user's identities. domainId is converted with toInt, so a
     * non-numeric id throws before the request is sent.
     */
    override fun addMembershipForUser(apiCallback: ApiCallback<MembershipInfo>, domainId: String, userID: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        val body = AddMembershipBody()
        body.domainId = domainId.toInt()
        mSearchInstitutionApi!!.usersUserIdIdentitiesPost(body, userID, token).enqueue(AddMembershipForUserCallback(apiCallback))
    }

    /**
     * Same body as addMembershipForUser but posted without a user id, for the account tied to the
     * token.
     */
    override fun addMembership(apiCallback: ApiCallback<MembershipInfo>, domainId: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        val body = AddMembershipBody()
        body.domainId = domainId.toInt()
        mSearchInstitutionApi!!.identitiesPost(body, token).enqueue(AddMembershipCallback(apiCallback))
    }

    /**
     * Copies the login, password and method from the model into the body. identityID is converted
     * with toInt, so a non-numeric value throws before sending.
     */
    override fun activateMembershipForUser(apiCallback: ApiCallback<MembershipInfo>, model: AuthoMethodModel, userID: String, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        val body = ActivateMembershipBody()
        body.password = model.password
        body.login = model.login
        body.method = model.authMethod
        body.identityId = model.identityID.toInt()
        mSearchInstitutionApi!!.usersUserIdIdentitiesActivatePost(body, userID, token).enqueue(ActivateMembershipForUserCallback(apiCallback))
    }

    /**
     * Same body as activateMembershipForUser, posted to the identity activation endpoint without a
     * user id.
     */
    override fun activateMembership(apiCallback: ApiCallback<MembershipInfo>, model: AuthoMethodModel, token: String) {
        if (mSearchInstitutionApi == null) {
            mSearchInstitutionApi = createService(SearchInstitutionApi::class.java)
        }
        val body = ActivateMembershipBody()
        body.password = model.password
        body.login = model.login
        body.method = model.authMethod
        body.identityId = model.identityID.toInt()
        mSearchInstitutionApi!!.identitiesActivatePost(body, token).enqueue(ActivateMembershipCallback(apiCallback))
    }

    /**
     * Builds a support ticket from the request form and posts it to the "wayf" ticket group. uid
     * is accepted but not read.
     */
    override fun createTicket(apiCallback: ApiCallback<TicketResponse>, model: RequestLibraryModel, token: String, uid: Int?, usrname: String) {
        if (mTicketsApi == null) {
            mTicketsApi = createService(TicketsApi::class.java)
        }
        val ticketObject = TicketObject()
        ticketObject.requesterName = usrname
        ticketObject.requesterEmail = model.email
        ticketObject.subject = "Request for Access to Talletix (Android)"

        // The requester type is "Librarian" when the model says so and "other" in every other
        // case.
        if (model.isIsLibrarian)
            ticketObject.requesterType = "Librarian"
        else
            ticketObject.requesterType = "other"

        // Builds the comment text line by line. For example, a librarian named N with email E,
        // library L and an empty message gives the header, "Type: Librarian", then "Name: N",
        // "Mail: E", "Institution: L", a blank line, "Message left:" and "N/A".
        var message = if (model.isIsLibrarian) "A user has requested access to Talletix: \n" + "Type: Librarian \n"
        else "A user has requested access to Talletix: \n" + "Type: Other \n"
        message += "Name: " + usrname + "\n"
        message += "Mail: " + model.email + "\n"
        message += "Institution: " + model.libraryName + "\n\n"
        message += "Message left: \n"

        if (model.messageText.isEmpty())
            message += "N/A"
        else
            message += model.messageText

        ticketObject.comment = message

        // userComment holds just the user's text, or "N/A" when it is empty, without the header
        // that goes into comment.
        if (model.messageText.isEmpty()) {
            ticketObject.userComment= "N/A"
        } else {
            ticketObject.userComment= model.messageText
        }
        // The institution name is set only when the library was not typed in by the user. A typed
        // name still appears in the comment text.
        if (!model.isIsTypedByUser)
            ticketObject.institutionName = model.libraryName

        mTicketsApi!!.ticketsTicketGroupPost("wayf", ticketObject, token).enqueue(CreateTicketCallback(apiCallback))
    }

    companion object {

        /**
         * Holds the single instance. It is created on the first access to instance and never
         * cleared.
         */
        private var mInstance: ApiServicepppp? = null
        val ANALYTIC_REQUEST_TAG = "ANALYTIC_REQUEST"

        /**
         * Creates the instance on first access and adds GetInstanceInterceptor to okBuilder at
         * that point only, so the interceptor is added once. Any exception during setup is printed
         * and not rethrown, and the stored instance is then returned with !!.
         */
        val instance: ApiServicepppp
            get() {
                try {
                    if (mInstance == null) {
                        mInstance = ApiServicepppp()
                        mInstance!!.okBuilder.addInterceptor(GetInstanceInterceptor)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return mInstance!!
            }
    }
}
