/*
 * Implements the app's Api interface as one shared network layer over generated Retrofit service
 * interfaces. Each call becomes an asynchronous request whose result reaches the caller through
 * one of several callback types. getInstance creates the single instance and installs an OkHttp
 * interceptor that stamps every request with a version header and a user agent, and
 * createDefaultAdapter points the Retrofit builder at the service's base address. Each public
 * method lazily creates the service interface it needs with createService, keeps it in a field for
 * reuse, builds any request body and enqueues the call. Successful bodies become app models
 * through ModelBuilder, error bodies are parsed by ModelBuilder into messages, and transport
 * failures pass on the Throwable's message.
 */
package com.talletix.api;

import android.util.Log;

import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.api.interfaces.ApiCallbackUser;
import com.talletix.api.interfaces.ApiCallbackVideo;
import com.talletix.api.interfaces.CachedApiCallback;
import com.talletix.api.interfaces.CachedApiCallbackHomePage;
import com.talletix.models.AuthoMethodModel;
import com.talletix.models.CaptionModel;
import com.talletix.models.ErrorVideo;
import com.talletix.models.RequestLibraryModel;
import com.talletix.models.SearchItemModel;
import com.talletix.models.SearchModel;
import unnamed.ShelfModel;
import com.talletix.models.StatusModel;
import com.talletix.models.UserModel;
import com.talletix.models.UserPlaylistModel;
import com.talletix.models.VideoListModel;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;
import com.talletix.scenario.MainScenario;
import com.talletix.utils.AuthService;
import com.talletix.utils.Const;
import com.talletix.utils.ModelBuilder;
import com.talletix.utils.UserAgentUtil;

import io.swagger.client.ApiClient;
import io.swagger.client.api.AnalyticsApi;
import io.swagger.client.api.AuthApi;
import io.swagger.client.api.HomePageApi;
import io.swagger.client.api.PlaylistsApi;
import io.swagger.client.api.SearchApi;
import io.swagger.client.api.SearchInstitutionApi;
import io.swagger.client.api.ShelfApi;
import io.swagger.client.api.TicketsApi;
import io.swagger.client.api.UserApi;
import io.swagger.client.api.VideoApi;
import io.swagger.client.model.ActivateMembershipBody;
import io.swagger.client.model.ActivateResendResponse;
import io.swagger.client.model.ActivationStatusObject;
import io.swagger.client.model.AddMembershipBody;
import io.swagger.client.model.AnalyticsPlaybackResponse;
import io.swagger.client.model.AuthcodeBody;
import io.swagger.client.model.CaptionsResponse;
import io.swagger.client.model.DisplayResponse;
import io.swagger.client.model.DomainInfo;
import io.swagger.client.model.ErrorMessageObject;
import io.swagger.client.model.ErrorObject;
import io.swagger.client.model.ErrorResponse;
import io.swagger.client.model.GetSessionResponse;
import io.swagger.client.model.GetShelfItemsResponse;
import io.swagger.client.model.HandshakeResponse;
import io.swagger.client.model.LoginDataBody;
import io.swagger.client.model.MakeAsWatchedResponse;
import io.swagger.client.model.MembershipInfo;
import io.swagger.client.model.PageViewBody;
import io.swagger.client.model.PageviewResponse;
import io.swagger.client.model.ParentalControls;
import io.swagger.client.model.PlaylistItemsResponse;
import io.swagger.client.model.Rating;
import io.swagger.client.model.RatingCodeResponse;
import io.swagger.client.model.RecommendedVideoResult;
import io.swagger.client.model.ResetPasswordObject;
import io.swagger.client.model.SearchInstitutionResponse;
import io.swagger.client.model.SearchInstitutionResult;
import io.swagger.client.model.SearchQueryResult;
import io.swagger.client.model.SearchResult;
import io.swagger.client.model.SearchTermResult;
import io.swagger.client.model.SearchTips;
import io.swagger.client.model.SendAnalyticsBody;
import io.swagger.client.model.SessionObject;
import io.swagger.client.model.SessionResponse;
import io.swagger.client.model.SignUpDataBody;
import io.swagger.client.model.SignupResponse;
import io.swagger.client.model.SocialDataBody;
import io.swagger.client.model.StartOnboardingResponse;
import io.swagger.client.model.SwitchIdentityResponse;
import io.swagger.client.model.TicketObject;
import io.swagger.client.model.TicketResponse;
import io.swagger.client.model.UserAutologinUrl;
import io.swagger.client.model.UserProfile;
import io.swagger.client.model.VideoList;
import io.swagger.client.model.VideoPlaybackDetails;
import io.swagger.client.model.VideosResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extending ApiClient supplies createService and the OkHttp and Retrofit builders used below.
 * Every service field stays null until the first method that needs it runs, so no network objects
 * are built when the singleton is created.
 */
public class ApiService extends ApiClient implements Api {
    /**
     * Log tag shared by the request, response and error-body lines that sendVideoAnalytics writes,
     * so all analytics traffic can be filtered under one tag.
     */
    private static final String ANALYTIC_REQUEST_TAG =  "ANALYTIC_REQUEST";
    /**
     * The single instance. It is set on the first getInstance call, and every later call returns
     * the same object together with its configured interceptor.
     */
    private static ApiService mInstance;
    /**
     * Each service handle below is created on first use by a method that checks it for null, then
     * reused by every later method that shares it. mAuthApi can also be supplied from outside
     * through setmAuthApi.
     */
    private AuthApi mAuthApi;
    private UserApi mUserApi;
    private PlaylistsApi mPlaylistsApi;
    private ShelfApi mShelfApi;
    private SearchApi mSearchApi;
    private VideoApi mVideoApi;
    /**
     * Shared by getPageviewId and postError, so whichever of the two runs first creates it.
     */
    private AnalyticsApi mAnaliticApi;
    private HomePageApi mHomePageApi;
    /**
     * Holds the ErrorVideo built by the most recent transport failure in getPageviewId or
     * getVideoSources. Each failure overwrites it just before passing it to the callback.
     */
    private ErrorVideo errorVideo;
    private TicketsApi mTicketsApi;
    /**
     * Shared by the institution search, onboarding, domain lookup and membership add and activate
     * calls.
     */
    private SearchInstitutionApi mSearchInstitutionApi;

    /**
     * Builds the instance lazily on first call. The interceptor is added only inside the null
     * check, so it is installed once and is not stacked on repeat calls. If the constructor
     * throws, the exception is printed and null is returned; if the throw comes after the
     * assignment, the instance is kept and returned as it stands.
     */
    public static ApiService getInstance() {
        try {
            if (mInstance == null) {
                mInstance = new ApiService();
                // An application interceptor runs once per call. It rebuilds each request with the
                // two extra headers before handing it down the chain, so every service created
                // from this client sends them without per-method code.
                mInstance.getOkBuilder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The version header joins platform, package, version name and version
                        // code with slashes. For example, version name "5.2" and code 120 give
                        // "Android/com.talletix/5.2/120".
                        String version = "Android/com.talletix/" + MainScenario.getInstance().getVersionName() + "/" + MainScenario.getInstance().getVersionCode();
                        // The agent string is also computed per request, by UserAgentUtil, instead
                        // of being fixed when the client is created.
                        String agent = UserAgentUtil.getUserAgentString();
                        // newBuilder copies the original URL, method and body, so the request is
                        // sent unchanged apart from the two added headers.
                        Request newRequest = request.newBuilder()
                                .addHeader("X-version", version)
                                .addHeader("User-Agent", agent)
                                .build();
                        // proceed sends the rebuilt request rather than the original, and its
                        // response is returned unchanged to Retrofit.
                        return chain.proceed(newRequest);
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return mInstance;
    }

    @Override
    public void createDefaultAdapter() {
        // The parent sets up its adapter builder first, so getAdapterBuilder returns a builder
        // that exists before the base address is set on it.
        super.createDefaultAdapter();
        try {
            // The base address ends in a slash, which Retrofit requires for relative endpoint
            // paths to resolve under the version segment. If setting it throws, the exception is
            // printed and the builder keeps whatever the parent configured.
            getAdapterBuilder().baseUrl("https://api.talletix.com/v1.2/");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the auth service handle. Every auth method creates one only when this field is
     * null, so a handle set here before the first auth call is used in place of createService.
     */
    public void setmAuthApi(AuthApi mAuthApi){
        this.mAuthApi = mAuthApi;
    }

    @Override
    public void getToken(final ApiCallbackUser<UserModel, String> apiCallback, String jsonDT){

        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

            mAuthApi.handshakeGet(jsonDT).enqueue(new Callback<HandshakeResponse>() {

                @Override
                public void onResponse(Call<HandshakeResponse> call, Response<HandshakeResponse> response) {
                    // A successful handshake without a user (an anonymous session) still hands on
                    // the token, with a null user.
                    if (response.isSuccessful()){
                            if(response.body().getUser()!=null) {
                                // The same ten user fields, in this order, feed createUserModel in
                                // the handshake, in each sign-up and sign-in path and in
                                // getUserProfile. Changing the factory's parameters means changing
                                // all of these calls together.
                                apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUser().getUid(),
                                        response.body().getUser().getFirstName(),
                                        response.body().getUser().getLastName(),
                                        response.body().getUser().getMail(),
                                        response.body().getUser().getDisplayName(),
                                        response.body().getUser().getStatus(),
                                        response.body().getUser().getStatusKey(),
                                        response.body().getUser().getAvatar(),
                                        response.body().getUser().getIsParentalControlsPinOn(),
                                        response.body().getUser().getIdentities()), response.body().getToken());
                            } else {
                                apiCallback.onSuccess(null, response.body().getToken());
                            }
                    }
                    else {
                        // A 401 is reported as the literal "401" rather than parsed from the error
                        // body, so it stays distinct from server-written messages.
                        if(response.code()==401){
                            apiCallback.onError("401");
                        }
                        else {
                            // If the error body cannot be read or parsed, the exception is printed
                            // and its message is passed to onError. Elsewhere in this class such a
                            // failure is only printed.
                            try {
                                // getErrorLongMsg is used here, while most methods below use
                                // getError. Both take the raw error body string read from
                                // errorBody.
                                apiCallback.onError(ModelBuilder.getInstance().getErrorLongMsg(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                apiCallback.onError(e.getMessage());
                            } catch (IOException e) {
                                e.printStackTrace();
                                apiCallback.onError(e.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<HandshakeResponse> call, Throwable t) {
                    // onFailure covers cases with no HTTP response, such as no connection or a
                    // timeout. Only the Throwable's message is passed on, and that message can be
                    // null.
                    apiCallback.onError(t.getMessage());
                }
            });
    }

    @Override
    public void putSession(final ApiCallback<String> apiCallback, String jwtToken , boolean isKids){
        // Shares mUserApi with getSession, both history calls, getUserProfile, switchMembership
        // and parentalControls, so whichever of them runs first creates it.
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);
        SessionObject object = new SessionObject();
        // The kids flag is the only field set on the session object before it is sent.
        object.setTalletixKidsEnabled(isKids);
        mUserApi.sessionsPut(object,jwtToken).enqueue(new Callback<SessionResponse>() {
            @Override
            public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                // A successful response reaches onSuccess. Any other status is passed to onError
                // as its numeric code.
                if(response.isSuccessful()){
                    apiCallback.onSuccess(response.body().getToken());
                }
                else {
                    // The status code is turned into text. For example a 403 reaches the caller as
                    // "403", never a parsed server message.
                    apiCallback.onError(Integer.toString(response.code()));
                }
            }

            @Override
            public void onFailure(Call<SessionResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void getSession(final ApiCallback<Boolean> apiCallback, String jwtToken){
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);
        mUserApi.sessionsGet(jwtToken).enqueue(new Callback<GetSessionResponse>() {
            @Override
            public void onResponse(Call<GetSessionResponse> call, Response<GetSessionResponse> response) {
                if(response.isSuccessful()) {
                    // The Boolean from the body is handed on as it is, with no mapping through
                    // ModelBuilder.
                    apiCallback.onSuccess(response.body().getTalletixKidsEnabled());
                }
            }

            // A network failure is passed to onError with its message.
            @Override
            public void onFailure(Call<GetSessionResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void signUp(final ApiCallbackUser<UserModel, String> apiCallback, String mail, String pass, String firstName, String lastName , String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        SignUpDataBody body = new SignUpDataBody();
        body.setMail(mail);
        body.setPass(pass);
        body.setFirstName(firstName);
        body.setLastName(lastName);
        // The sign-up, sign-in and authcode activation calls all return SignupResponse, which
        // carries both a user and a token.
        mAuthApi.signupPost(body, jwtToken).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                if(response.isSuccessful()) {
                    apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUser().getUid(),
                            response.body().getUser().getFirstName(),
                            response.body().getUser().getLastName(),
                            response.body().getUser().getMail(),
                            response.body().getUser().getDisplayName(),
                            response.body().getUser().getStatus(),
                            response.body().getUser().getStatusKey(),
                            response.body().getUser().getAvatar(),
                            response.body().getUser().getIsParentalControlsPinOn(),
                            response.body().getUser().getIdentities()), response.body().getToken());
                    // The profile is handed to AuthService only after the callback has run. A
                    // callback that reads the active profile from AuthService during onSuccess
                    // therefore still sees the previous one.
                    AuthService.getInstance().setActiveUserProfile(response.body().getUser());
                }
                else {
                    try {
                        // Every unsuccessful status is reported as "400", whatever the server
                        // sent, and the error body is not read.
                        apiCallback.onError("400");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void signUpSocial(final ApiCallbackUser<UserModel, String> apiCallback, String provider, String accessToken , String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        SocialDataBody body = new SocialDataBody();
        body.setProvider(provider);
        body.setAccessToken(accessToken);
        mAuthApi.signupSocialPost(body, jwtToken).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                if(response.isSuccessful()) {
                    apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUser().getUid(),
                            response.body().getUser().getFirstName(),
                            response.body().getUser().getLastName(),
                            response.body().getUser().getMail(),
                            response.body().getUser().getDisplayName(),
                            response.body().getUser().getStatus(),
                            response.body().getUser().getStatusKey(),
                            response.body().getUser().getAvatar(),
                            response.body().getUser().getIsParentalControlsPinOn(),
                            response.body().getUser().getIdentities()), response.body().getToken());
                    // As in signUp, the active profile is updated after onSuccess returns.
                    AuthService.getInstance().setActiveUserProfile(response.body().getUser());
                }
                else {
                    try {
                        // The message comes from ModelBuilder.getError parsing the error body. If
                        // reading or parsing throws, the exception is printed and the callback
                        // hears nothing.
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void signIn(final ApiCallbackUser<UserModel, String> apiCallback, String email, String pass, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        LoginDataBody body = new LoginDataBody();
        body.setMail(email);
        body.setPass(pass);
        mAuthApi.signinPost(body, jwtToken).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                if(response.isSuccessful()) {
                    apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUser().getUid(),
                            response.body().getUser().getFirstName(),
                            response.body().getUser().getLastName(),
                            response.body().getUser().getMail(),
                            response.body().getUser().getDisplayName(),
                            response.body().getUser().getStatus(),
                            response.body().getUser().getStatusKey(),
                            response.body().getUser().getAvatar(),
                            response.body().getUser().getIsParentalControlsPinOn(),
                            response.body().getUser().getIdentities()), response.body().getToken());
                    // The log line carries a fixed message only; no user data or token is written.
                    Log.i("API Signin Post ", "Get Credit Response");
                    // signIn updates AuthService through onProfileIdentityUpdated, while the other
                    // sign-in and sign-up paths call setActiveUserProfile. In every case the
                    // update runs after onSuccess.
                    AuthService.getInstance().onProfileIdentityUpdated(response.body().getUser());
                }
                else {
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void signInSocial(final ApiCallbackUser<UserModel, String> apiCallback, String provider, String accessToken , String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);
        SocialDataBody body = new SocialDataBody();
        body.setProvider(provider);
        body.setAccessToken(accessToken);
        mAuthApi.signinSocialPost(body, jwtToken).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                if(response.isSuccessful()) {
                    apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUser().getUid(),
                            response.body().getUser().getFirstName(),
                            response.body().getUser().getLastName(),
                            response.body().getUser().getMail(),
                            response.body().getUser().getDisplayName(),
                            response.body().getUser().getStatus(),
                            response.body().getUser().getStatusKey(),
                            response.body().getUser().getAvatar(),
                            response.body().getUser().getIsParentalControlsPinOn(),
                            response.body().getUser().getIdentities()), response.body().getToken());
                    AuthService.getInstance().setActiveUserProfile(response.body().getUser());
                }
                else {
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void emailResend(final ApiCallback<Boolean> apiCallback, String userId, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        mAuthApi.usersUserIdActivateResendPost(userId, jwtToken).enqueue(new Callback<ActivateResendResponse>() {
            @Override
            public void onResponse(Call<ActivateResendResponse> call, Response<ActivateResendResponse> response) {
                if(response.isSuccessful()) {
                    apiCallback.onSuccess(response.body().getResent());
                }
                else {
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivateResendResponse> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void passwordReset(final ApiCallback<String> apiCallback, String email, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);
        ResetPasswordObject object = new ResetPasswordObject();
        object.setMail(email);
        mAuthApi.accountPasswordResetPost(object, jwtToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.isSuccessful()) {
                    // The body type is Object, so success passes its toString form rather than any
                    // typed field.
                    apiCallback.onSuccess(response.body().toString());
                }
                else {
                    try {
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void getStatusActivated(final ApiCallback<StatusModel> apiCallback, String userId, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        mAuthApi.usersUserIdActivateStatusGet(userId, jwtToken).enqueue(new Callback<ActivationStatusObject>() {
            @Override
            public void onResponse(Call<ActivationStatusObject> call, Response<ActivationStatusObject> response) {
                // The whole handler sits in a catch-all. Any exception, including one from an
                // unreadable error body, is printed and no callback runs.
                try {
                    if (response.isSuccessful()) {
                        // A missing body or a missing steps list is reported as an error with an
                        // empty message, rather than as an empty status.
                        if (response.body() != null && response.body().getSteps() != null) {
                            apiCallback.onSuccess(ModelBuilder.getInstance().createStatusModel(response.body().getSteps(),
                                    response.body().getComplete()));
                        }
                        else apiCallback.onError("");
                    } else {
                        apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ActivationStatusObject> call, Throwable t) {
                apiCallback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void loadAddLibraryLink(final ApiCallback<String> callback, String userId, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        mAuthApi.usersUserIdAutologinGet(userId, jwtToken, "/wayf/user/welcome", "")
                .enqueue(new Callback<UserAutologinUrl>() {
                    @Override
                    public void onResponse(Call<UserAutologinUrl> call, Response<UserAutologinUrl> response) {
                        if(response.isSuccessful()) {
                            callback.onSuccess(response.body().getUrl());
                        }
                        else {
                            try {
                                callback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAutologinUrl> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void loadAddMembershipLink(final ApiCallback<String> callback, String userId, String jwtToken, String identity) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        // String.format fills the pattern's placeholders with userId. A pattern with no
        // placeholder ignores the extra argument and is used as written.
        mAuthApi.usersUserIdAutologinGet(userId, jwtToken, String.format(Const.MEMBERSHIP_DESTINATION_PATTERN, userId), identity)
                .enqueue(new Callback<UserAutologinUrl>() {
                    @Override
                    public void onResponse(Call<UserAutologinUrl> call, Response<UserAutologinUrl> response) {
                        if(response.isSuccessful()) {
                            callback.onSuccess(response.body().getUrl());
                        }
                        else {
                            try {
                                callback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAutologinUrl> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void loadAutoAddMembershipLink(final ApiCallback<String> callback, String userId, String jwtToken, String domain) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        mAuthApi.autologinGet(jwtToken, String.format(Const.NO_MEMBERSHIP_DESTINATION_PATTERN, userId), domain)
                .enqueue(new Callback<UserAutologinUrl>() {
                    @Override
                    public void onResponse(Call<UserAutologinUrl> call, Response<UserAutologinUrl> response) {
                        if(response.isSuccessful()) {
                            callback.onSuccess(response.body().getUrl());
                        }
                        else {
                            try {
                                callback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserAutologinUrl> call, Throwable t) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void activaterokudevice(final ApiCallback<String> callback, String code, String jwtToken) {
        if(mAuthApi == null)
            mAuthApi = createService(AuthApi.class);

        AuthcodeBody body = new AuthcodeBody();
        body.setAuthcode(code);
        mAuthApi.authcodesActivatePost(body, jwtToken).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                if(response.isSuccessful()) {
                    callback.onSuccess("");
                }
                else {
                    try {
                        callback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    @Override
    public void getHomePage(final CachedApiCallbackHomePage cacheCallback, String jwtToken, int offset, int limit) {
        if(mHomePageApi == null)
            mHomePageApi = createService(HomePageApi.class);

        getHomePage(jwtToken, new HomePageCallBack(cacheCallback), offset, limit);
    }

    /**
     * Requests one page of home display data, with offset and limit passed straight through and
     * the four boolean arguments fixed to true. It reads mHomePageApi without creating it, so it
     * must run only after the public getHomePage has set that field.
     */
    private void getHomePage(final String jwtToken, Callback<DisplayResponse> callback, int offset, int limit){
        mHomePageApi.displayGet(jwtToken, true, true, true, true, offset, limit).
                enqueue(callback);
    }

    @Override
    public void getUsersPlaylist(final CachedApiCallback<List<UserPlaylistModel>> callback, String jwtToken) {
        if(mPlaylistsApi == null)
            mPlaylistsApi = createService(PlaylistsApi.class);
        mPlaylistsApi.playlistsGet(jwtToken).enqueue(new UserPlayListCallback(callback));
    }

    @Override
    public void getContinueWatchlist(final ApiCallback<VideoListModel> apiCallback, String userId, String jwtToken,Integer limit, Integer offset ,boolean type ) {
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);

        // Integer.parseInt runs before anything is enqueued, so a non-numeric or null userId
        // throws NumberFormatException on the caller's thread and no request goes out. limit,
        // offset and type follow in the same order as the method's parameters.
        mUserApi.usersUserIdHistoryGet(Integer.parseInt(userId), jwtToken, limit,offset,type).
                enqueue(new Callback<VideosResponse>() {
                    @Override
                    public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                        if(response.isSuccessful()){
                            VideoListModel videoList =new VideoListModel();
                            // History videos are mapped with createCollectionModel, the same
                            // mapper the recommendation calls use, so both lists hold the same
                            // model shape.
                            videoList.setVideosList(ModelBuilder.getInstance().createCollectionModel(response.body().getVideos()));
                            // numFound is copied from the response rather than taken from the list
                            // size, so the model carries the server's count alongside this page.
                            videoList.setNumFound(response.body().getNumFound());
                            apiCallback.onSuccess(videoList);
                        }
                    }

                    @Override
                    public void onFailure(Call<VideosResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void deleteVideoFromContinueWatchList(final ApiCallback<String> apiCallback, String userId, String jwtToken, String nid, Integer scope) {
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);

        mUserApi.usersUserIdHistoryScopeDelete(Integer.parseInt(userId), nid,jwtToken, scope).
                enqueue(new Callback<MakeAsWatchedResponse>() {
                    @Override
                    public void onResponse(Call<MakeAsWatchedResponse> call, Response<MakeAsWatchedResponse> response) {
                        if(response.isSuccessful()){
                            // success arrives as a string and must equal "true" exactly. On a
                            // match the caller gets back the nid it passed, not the response, so
                            // it knows which entry was removed.
                            if(response.body().getSuccess().equals("true")){
                                apiCallback.onSuccess(nid);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MakeAsWatchedResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getVideoPlaylists(final ApiCallback<List<VideoPlaylistModel>> apiCallback, String nid, String jwtToken, Integer limit, Integer offset) {
        if(mPlaylistsApi == null)
            mPlaylistsApi = createService(PlaylistsApi.class);
            mPlaylistsApi.playlistsPlaylistIdItemsGet(nid, jwtToken, limit, offset).
                    enqueue(new Callback<PlaylistItemsResponse>() {
                        @Override
                        public void onResponse(Call<PlaylistItemsResponse> call, Response<PlaylistItemsResponse> response) {
                        if(response.isSuccessful()) {
                            if(response.body().getItems()!=null)
                            apiCallback.onSuccess(ModelBuilder.getInstance().createUserPlaylistVideoModel(response.body().getItems()));
                        }
                        else {
                            try {
                                // A 401 is passed on as the literal "401"; any other failure
                                // carries the message that getError parses from the error body.
                                if(response.code()==401){
                                    apiCallback.onError("401");
                                }
                                else {
                                    apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        }

                        @Override
                        public void onFailure(Call<PlaylistItemsResponse> call, Throwable t) {
                            apiCallback.onError(t.getMessage());
                        }
                    });
    }

    @Override
    public void addToMyWatchlist(final ApiCallback<String> apiCallback, String nid, String contentId, String jwtToken) {
        if(mPlaylistsApi == null)
            mPlaylistsApi = createService(PlaylistsApi.class);
        mPlaylistsApi.playlistsPlaylistIdVideosVideoIdPost(nid, contentId, jwtToken).
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void deleteVideoFromMyWatchlist(final ApiCallback<String> apiCallback, String nid, String contentId, String jwtToken) {
        if(mPlaylistsApi == null)
            mPlaylistsApi = createService(PlaylistsApi.class);

        mPlaylistsApi.playlistsPlaylistIdVideosVideoIdDelete(nid, contentId, jwtToken).
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getShelvesCategory(final CachedApiCallback<List<ShelfModel>> callback, String nid, String token, int itemsLeft, int itemsRight) {
        if(mShelfApi == null)
            mShelfApi = createService(ShelfApi.class);
        // Integer.valueOf throws NumberFormatException for a non-numeric nid, so the error
        // surfaces on the caller's thread before any call is enqueued.
        mShelfApi.shelfgroupsTermIdentifierGet(Integer.valueOf(nid), token, itemsLeft, itemsRight).
                enqueue(new ShelvesCategoryCallback(callback, nid));
    }

    @Override
    public void getNextVideos(final ApiCallback<List<VideoModel>> apiCallback, String shelfId, String token, int offset, int limit) {
        if(mShelfApi == null)
            mShelfApi = createService(ShelfApi.class);

        mShelfApi.shelvesShelfIdItemsGet(shelfId, token, offset, limit).
                enqueue(new Callback<GetShelfItemsResponse>() {
                    @Override
                    public void onResponse(Call<GetShelfItemsResponse> call, Response<GetShelfItemsResponse> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(ModelBuilder.getInstance().createVideoModel(response.body().getItems()));
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetShelfItemsResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getUserProfile(final ApiCallback<UserModel> apiCallback, String jwtToken) {
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);

        mUserApi.usersMeGet(jwtToken).
                enqueue(new Callback<UserProfile>() {
                    @Override
                    public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                        if(response.isSuccessful()) {
                            if(apiCallback==null){
                                AuthService.getInstance().setLocalUserProfile(response.body());
                            }
                            else{
                                // When a callback is present, onSuccess runs before
                                // setLocalUserProfile, so during the callback AuthService still
                                // holds the profile from before this response.
                                apiCallback.onSuccess(ModelBuilder.getInstance().createUserModel(response.body().getUid(),
                                        response.body().getFirstName(), response.body().getLastName(), response.body().getMail(),
                                        response.body().getDisplayName(), response.body().getStatus(), response.body().getStatusKey(),
                                        response.body().getAvatar(), response.body().getIsParentalControlsPinOn(), response.body().getIdentities()));

                                AuthService.getInstance().setLocalUserProfile(response.body());
                            }
                        }
                        else {
                            if(apiCallback==null){
                                try {
                                    // The error body is read only to consume it, since string()
                                    // also closes it, and its text is discarded.
                                    response.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            else {
                                try {
                                    apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfile> call, Throwable t) {
                        if(apiCallback==null){
                            return;
                        }
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void switchMembership(final ApiCallback<String> apiCallback, String id , Integer user_id) {
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);
        mUserApi.identitiesIdentityIdSwitchGet(id, user_id).
                enqueue(new Callback<SwitchIdentityResponse>() {
                    @Override
                    public void onResponse(Call<SwitchIdentityResponse> call, Response<SwitchIdentityResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().getToken());
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchIdentityResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void searchAutoCompleteGet(final ApiCallback<List<String>> apiCallback, String query, String jwtToken) {
        if(mSearchApi == null)
            mSearchApi = createService(SearchApi.class);
        mSearchApi.searchTipsGet(query, jwtToken).
                enqueue(new Callback<SearchTips>() {
                    @Override
                    public void onResponse(Call<SearchTips> call, Response<SearchTips> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                apiCallback.onSuccess(response.body().getResult());
                            }
                            else {
                                apiCallback.onError("");
                            }
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchTips> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void search(final ApiCallback<SearchModel> apiCallback, String query, String jwtToken, int offset, int limit, String sort) {
        if(mSearchApi == null)
            mSearchApi = createService(SearchApi.class);

        mSearchApi.searchQueryGet(query, jwtToken, offset, limit, sort).
                enqueue(new Callback<SearchQueryResult>() {
                    @Override
                    public void onResponse(Call<SearchQueryResult> call, Response<SearchQueryResult> response) {
                        if(response.isSuccessful()){
                            SearchModel model = new SearchModel();
                            model.setVideoCount(response.body().getNumFound());
                            model.setVideoList(ModelBuilder.getInstance().createVideoModel(response.body().getVideos()));
                            apiCallback.onSuccess(model);
                        }
                        else {
                            try {
                                // Errors use getErrorLongMsg, as getToken does, while
                                // searchAdvanced below uses getError.
                                apiCallback.onError(ModelBuilder.getInstance().getErrorLongMsg(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchQueryResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void searchAdvanced(final ApiCallback<SearchModel> apiCallback, String query, String jwtToken, int videoLimit, int perGroupLimit, int offset) {
        if(mSearchApi == null)
            mSearchApi = createService(SearchApi.class);

        mSearchApi.searchAdvancedKeywordsGet(query, jwtToken, videoLimit, perGroupLimit, offset).
                enqueue(new Callback<SearchResult>() {
                    @Override
                    public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                        if(response.isSuccessful()){
                            SearchModel model = new SearchModel();
                            // Videos are mapped with createVideoModel, while the subject, people
                            // and supplier groups use createCategoryModel, so those three lists
                            // hold category models rather than videos.
                            model.setVideoList(ModelBuilder.getInstance().createVideoModel(response.body().getCategories().getVideos()));
                            model.setSubjectList(ModelBuilder.getInstance().createCategoryModel(response.body().getCategories().getSubjects()));
                            model.setPeopleList(ModelBuilder.getInstance().createCategoryModel(response.body().getCategories().getPeople()));
                            model.setSuppliersList(ModelBuilder.getInstance().createCategoryModel(response.body().getCategories().getSuppliers()));
                            apiCallback.onSuccess(model);
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void searchTermsItems(final ApiCallback<List<VideoModel>> apiCallback, String query, String jwtToken, int limit, int offset, int terms) {
        if(mSearchApi == null)
            mSearchApi = createService(SearchApi.class);

        mSearchApi.termsTidItemsGet(query, jwtToken, limit, offset, terms).
                enqueue(new Callback<SearchTermResult>() {
                    @Override
                    public void onResponse(Call<SearchTermResult> call, Response<SearchTermResult> response) {
                        // An unsuccessful response is reported as an error with an empty message.
                        try {
                            // The conditions are checked left to right. An empty or missing item
                            // list therefore gives the same empty-message error as an HTTP
                            // failure, and a null body throws into the catch, which prints it and
                            // calls nothing.
                            if (response.isSuccessful() && (response.body().getItems()!= null) && !(response.body().getItems().isEmpty())) {
                                apiCallback.onSuccess(ModelBuilder.getInstance().createVideoModel(response.body().getItems()));
                            }
                            else apiCallback.onError("");
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    // A network failure is passed to onError with its message.
                    @Override
                    public void onFailure(Call<SearchTermResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getRecommendedProductVideos(final ApiCallback<List<VideoModel>> apiCallback, String id, String jwtToken, int offset, int limit) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);

        mVideoApi.videosVideoIdRecommendationsGet(id, jwtToken, offset, limit).
                enqueue(new Callback<RecommendedVideoResult>() {
                    @Override
                    public void onResponse(Call<RecommendedVideoResult> call, Response<RecommendedVideoResult> response) {
                        try {
                            if (response.isSuccessful()) {
                                // The recommended items go through createCollectionModel, the same
                                // mapper as the history list.
                                apiCallback.onSuccess(ModelBuilder.getInstance().createCollectionModel(response.body().getItems()));
                            }
                            else {
                                // A JSONException or IOException from reading or parsing the error
                                // body is printed, and no callback runs.
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<RecommendedVideoResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getRecommendedCollectionVideos(final ApiCallback<List<VideoModel>> apiCallback, String id, String jwtToken, int limit, int offset) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);

        mVideoApi.videosVideoIdItemsGet(id, jwtToken, limit, offset).
                enqueue(new Callback<RecommendedVideoResult>() {
                    @Override
                    public void onResponse(Call<RecommendedVideoResult> call, Response<RecommendedVideoResult> response) {
                        if(response.isSuccessful()){
                            if ( !(response.body().getItems().isEmpty()) ) {
                                apiCallback.onSuccess(ModelBuilder.getInstance().createCollectionModel(response.body().getItems()));
                            }
                            else {
                                apiCallback.onError("");
                            }
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RecommendedVideoResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getVideoItem(final ApiCallback<VideoModel> apiCallback, String id, String jwtToken) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);

        mVideoApi.videosVideoIdGet(id, jwtToken).
                enqueue(new Callback<VideoList>() {
                    @Override
                    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
                        if (response.isSuccessful()) {
                            if( response.body() != null) {
                                VideoList video = response.body();
                                VideoModel videoInfo = ModelBuilder.getInstance().getVideoInfo(video);
                                apiCallback.onSuccess(videoInfo);
                            }
                            else apiCallback.onError("");
                        }
                        else apiCallback.onError("");
                    }

                    // A network failure is passed to onError with its message.
                    @Override
                    public void onFailure(Call<VideoList> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void sendVideoAnalytics(final ApiCallback<String> apiCallback, String id, SendAnalyticsBody body, String jwtToken) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);
        // Debug output includes the body's full toString, so every field of SendAnalyticsBody
        // shows up in the log under the analytics tag.
        Log.d(ANALYTIC_REQUEST_TAG, body.toString());

        mVideoApi.analyticsPlaybacksVideoplayIdPut(id, body, jwtToken).
                enqueue(new Callback<AnalyticsPlaybackResponse>() {
                    @Override
                    public void onResponse(Call<AnalyticsPlaybackResponse> call, Response<AnalyticsPlaybackResponse> response) {
                     if(response.isSuccessful()) {
                         Log.d(ANALYTIC_REQUEST_TAG, response.message());
                        // The callback gets the HTTP status message, not any field of the
                        // analytics response body.
                        apiCallback.onSuccess(response.message());
                     }
                     else {
                         try {
                            // The error body is read before onError is called. If the read throws,
                            // the IOException message is logged instead and onError does not run.
                            Log.i(ANALYTIC_REQUEST_TAG, response.message() + response.errorBody().string());
                            // The code is passed as text, for example "500", matching the style of
                            // putSession.
                            apiCallback.onError(Integer.toString(response.code()));
                         } catch (IOException e) {
                            Log.i(ANALYTIC_REQUEST_TAG, e.getMessage());
                         }
                     }
                    }

                    @Override
                    public void onFailure(Call<AnalyticsPlaybackResponse> call, Throwable t) {

                    }
                });
    }

    @Override
    public void getPageviewId(final ApiCallbackVideo<String> apiCallback, String nid, String subDomain, String jwtToken) {
        if(mAnaliticApi == null)
            mAnaliticApi = createService(AnalyticsApi.class);
        PageViewBody body = new PageViewBody();
        // String.valueOf turns a null argument into the text "null", so both body fields are
        // always non-null strings.
        body.setNid(String.valueOf(nid));
        body.setRefNid(String.valueOf(subDomain));
        mAnaliticApi.analyticsPageviewsPost(body, jwtToken).
                enqueue(new Callback<PageviewResponse>() {
                    @Override
                    public void onResponse(Call<PageviewResponse> call, Response<PageviewResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().getPageviewId());
                        }
                        else {
                            try {
                                // getErrorModel builds the ErrorVideo from the error body. When
                                // reading or parsing fails, parseError wraps the exception
                                // instead, so on an HTTP failure the callback always hears
                                // something.
                                apiCallback.onError(ModelBuilder.getInstance().getErrorModel(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                apiCallback.onError(parseError(e));
                            } catch (IOException e) {
                                e.printStackTrace();
                                apiCallback.onError(parseError(e));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PageviewResponse> call, Throwable t) {
                        // The ErrorVideo built here is stored in the errorVideo field and then
                        // passed on, with the Throwable's message as both its short and long text.
                        errorVideo = new ErrorVideo();
                        errorVideo.setShortMsg(t.getMessage());
                        errorVideo.setLongMsg(t.getMessage());
                        apiCallback.onError(errorVideo);
                    }
                });
    }

    @Override
    public void getVideoSources(final ApiCallbackVideo<VideoPlaybackDetails> apiCallback, String nid, String playId, String jwtToken) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);

        mVideoApi.videosVideoIdPlaybackPageviewIdGet(nid, playId, jwtToken).
                enqueue(new Callback<VideoPlaybackDetails>() {
                    @Override
                    public void onResponse(Call<VideoPlaybackDetails> call, Response<VideoPlaybackDetails> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }
                        else {
                            try {
                                // Error handling matches getPageviewId: a parsed ErrorVideo, or
                                // parseError's wrapper when the body cannot be read or parsed.
                                apiCallback.onError(ModelBuilder.getInstance().getErrorModel(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                apiCallback.onError(parseError(e));
                            } catch (IOException e) {
                                e.printStackTrace();
                                apiCallback.onError(parseError(e));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoPlaybackDetails> call, Throwable t) {
                        errorVideo = new ErrorVideo();
                        errorVideo.setLongMsg(t.getMessage());
                        errorVideo.setShortMsg(t.getMessage());
                        apiCallback.onError(errorVideo);
                    }
                });
    }

    /**
     * Wraps an exception into an ErrorVideo whose short and long messages are both the exception's
     * message, which can be null.
     */
    private static ErrorVideo parseError(Exception e) {
        ErrorVideo error = new ErrorVideo();
        error.setShortMsg(e.getMessage());
        error.setLongMsg(e.getMessage());
        return error;
    }

    @Override
    public void getCaptions(final ApiCallback<List<CaptionModel>> apiCallback, String nid, String jwtToken) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);
        mVideoApi.videosVideoIdCaptionsGet(String.valueOf(nid), jwtToken).
                enqueue(new Callback<CaptionsResponse>() {
                    @Override
                    public void onResponse(Call<CaptionsResponse> call, Response<CaptionsResponse> response) {
                        if(response.isSuccessful()){
                            if (response.body().getCaptions()!=null){
                                apiCallback.onSuccess(ModelBuilder.getInstance().createCaptionModel(response.body().getCaptions()));
                            }
                            else {
                                // A success without captions calls onSuccess with null rather than
                                // an empty list, so callers must handle a null list.
                                apiCallback.onSuccess(null);
                            }
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CaptionsResponse> call, Throwable t) {
                    apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void rateVideo(final ApiCallback<RatingCodeResponse> apiCallback, String nid, int value, String jwtToken) {
        if(mVideoApi == null)
            mVideoApi = createService(VideoApi.class);
        Rating rating = new Rating();
        rating.setNid(Integer.valueOf(nid));
        rating.setValue(value);
        mVideoApi.videosRatePost(rating, jwtToken).
                enqueue(new Callback<RatingCodeResponse>() {
                    @Override
                    public void onResponse(Call<RatingCodeResponse> call, Response<RatingCodeResponse> response) {
                        if(response.isSuccessful()){
                            // isSuccess is unboxed in the test. When it is false, the error
                            // message is its string form, "false", rather than text from the
                            // server.
                            if(response.body().isSuccess()){
                                apiCallback.onSuccess(response.body());
                            }
                            else{
                                apiCallback.onError(response.body().isSuccess().toString());
                            }
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RatingCodeResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void parentalControls(final ApiCallback<String> apiCallback, String userId, String code, String jwtToken) {
        if(mUserApi == null)
            mUserApi = createService(UserApi.class);
        ParentalControls body = new ParentalControls();
        body.setParentalControlsPin(code);
        mUserApi.usersUserIdParentalControlsPost(Integer.parseInt(userId), jwtToken, body).
                enqueue(new Callback<SessionResponse>() {
                    @Override
                    public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().getToken());
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void postError(final ApiCallback<Boolean> apiCallback, String jwtToken, ErrorMessageObject message, String userId) {
        if(mAnaliticApi == null)
            mAnaliticApi = createService(AnalyticsApi.class);

        ErrorObject body = new ErrorObject();
        body.setMessage(message);
        mAnaliticApi.errorPost(jwtToken, body, userId).
                enqueue(new Callback<ErrorResponse>() {
                    @Override
                    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body().getSuccess());
                        }
                        else {
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getError(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ErrorResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getLibraryInstitutions(final ApiCallback<SearchInstitutionResult> apiCallback, String searchText, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        mSearchInstitutionApi.institutionsSearchSearchTextGet(searchText, jwtToken).
                enqueue(new Callback<SearchInstitutionResult>() {
                    @Override
                    public void onResponse(Call<SearchInstitutionResult> call, Response<SearchInstitutionResult> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body());
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchInstitutionResult> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void startOnboardingPost(final ApiCallback<StartOnboardingResponse> apiCallback, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        mSearchInstitutionApi.startOnboardingPost(jwtToken).
                enqueue(new Callback<StartOnboardingResponse>() {
                    @Override
                    public void onResponse(Call<StartOnboardingResponse> call, Response<StartOnboardingResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body());
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<StartOnboardingResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getOnboardingEDUResults(final ApiCallback<List<SearchItemModel>> apiCallback, String type, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        mSearchInstitutionApi.institutionsOnboardingSearchGet("edu", type, null, null, null, null, null, null, jwtToken).
                enqueue(new Callback<SearchInstitutionResponse>() {
                    @Override
                    public void onResponse(Call<SearchInstitutionResponse> call, Response<SearchInstitutionResponse> response) {
                        if(response.isSuccessful()){
                            // Results are read from getEducationalLibraries and converted by
                            // getSearchLibrariesList; both "pl" searches read the same field.
                            apiCallback.onSuccess(ModelBuilder.getInstance().getSearchLibrariesList(response.body().getEducationalLibraries()));
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchInstitutionResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getOnboardingPLMapResults(final ApiCallback<List<SearchItemModel>> apiCallback, String type, BigDecimal lat, BigDecimal lng, BigDecimal latSpan, BigDecimal lngSpan, BigDecimal numLibs, BigDecimal zoom, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        // A null or empty type becomes null, so the name argument is either a non-empty string or
        // null. For example "" gives null, and "abc" stays "abc".
        String name = type != null && !type.isEmpty() ? type : null;
        mSearchInstitutionApi.institutionsOnboardingSearchGet("pl", name, lat, lng, latSpan, lngSpan, numLibs, zoom, jwtToken).
                enqueue(new Callback<SearchInstitutionResponse>() {
                    @Override
                    public void onResponse(Call<SearchInstitutionResponse> call, Response<SearchInstitutionResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(ModelBuilder.getInstance().getSearchLibrariesList(response.body().getEducationalLibraries()));
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchInstitutionResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getOnboardingPLSearchResults(final ApiCallback<List<SearchItemModel>> apiCallback, String type, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        mSearchInstitutionApi.institutionsOnboardingSearchGet("pl", type, null, null, null, null, null, null, jwtToken).
                enqueue(new Callback<SearchInstitutionResponse>() {
                    @Override
                    public void onResponse(Call<SearchInstitutionResponse> call, Response<SearchInstitutionResponse> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(ModelBuilder.getInstance().getSearchLibrariesList(response.body().getEducationalLibraries()));
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchInstitutionResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void getDomainInfoById(final ApiCallback<DomainInfo> apiCallback, String domainId, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        mSearchInstitutionApi.domainsDomainIdGet(domainId, jwtToken).
                enqueue(new Callback<DomainInfo>() {
                    @Override
                    public void onResponse(Call<DomainInfo> call, Response<DomainInfo> response) {
                        if(response.isSuccessful()){
                            apiCallback.onSuccess(response.body());
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<DomainInfo> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void addMembershipForUser(final ApiCallback<MembershipInfo> apiCallback, String domainId, String identity, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        AddMembershipBody body = new AddMembershipBody();
        // Integer.valueOf throws NumberFormatException for a non-numeric domainId before the
        // request is built.
        body.setDomainId(Integer.valueOf(domainId));
        mSearchInstitutionApi.usersUserIdIdentitiesPost(body, identity, jwtToken).
                enqueue(new Callback<MembershipInfo>() {
                    @Override
                    public void onResponse(Call<MembershipInfo> call, Response<MembershipInfo> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }else {
                            apiCallback.onError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MembershipInfo> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void addMembership(final ApiCallback<MembershipInfo> apiCallback, String domainId, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        AddMembershipBody body = new AddMembershipBody();
        body.setDomainId(Integer.valueOf(domainId));
        mSearchInstitutionApi.identitiesPost(body, jwtToken).
                enqueue(new Callback<MembershipInfo>() {
                    @Override
                    public void onResponse(Call<MembershipInfo> call, Response<MembershipInfo> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }else {
                            apiCallback.onError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MembershipInfo> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void activateMembershipForUser(final ApiCallback<MembershipInfo> apiCallback, AuthoMethodModel authMethodModel, String identity, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        ActivateMembershipBody body = new ActivateMembershipBody();
        body.setPassword(authMethodModel.getPassword());
        body.setLogin(authMethodModel.getLogin());
        body.setMethod(authMethodModel.getAuthMethod());
        // getIdentityID is converted with Integer.valueOf, so a non-numeric id throws before the
        // request.
        body.setIdentityId(Integer.valueOf(authMethodModel.getIdentityID()));
        mSearchInstitutionApi.usersUserIdIdentitiesActivatePost(body, identity, jwtToken).
                enqueue(new Callback<MembershipInfo>() {
                    @Override
                    public void onResponse(Call<MembershipInfo> call, Response<MembershipInfo> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }
                        else if(response.code()!=200 && response.errorBody()!=null){
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getErrorLongMsg(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<MembershipInfo> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    @Override
    public void activateMembership(final ApiCallback<MembershipInfo> apiCallback, AuthoMethodModel authMethodModel, String jwtToken) {
        if(mSearchInstitutionApi == null)
            mSearchInstitutionApi = createService(SearchInstitutionApi.class);
        ActivateMembershipBody body = new ActivateMembershipBody();
        body.setPassword(authMethodModel.getPassword());
        body.setLogin(authMethodModel.getLogin());
        body.setMethod(authMethodModel.getAuthMethod());
        body.setIdentityId(Integer.valueOf(authMethodModel.getIdentityID()));
        mSearchInstitutionApi.identitiesActivatePost(body, jwtToken).
                enqueue(new Callback<MembershipInfo>() {
                    @Override
                    public void onResponse(Call<MembershipInfo> call, Response<MembershipInfo> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }
                        else if(response.code()!=200 && response.errorBody()!=null){
                            try {
                                apiCallback.onError(ModelBuilder.getInstance().getErrorLongMsg(response.errorBody().string()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            apiCallback.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<MembershipInfo> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

    /**
     * Builds a support ticket from the request form and posts it to the "wayf" ticket group. The
     * message text must be non-null, because isEmpty() is called on it twice. The comment field is
     * laid out line by line, for example: "A user has requested access to Talletix: \nType: Other
     * \nName: <name>\nMail: <email>\nInstitution: <library>\n\nMessage left: \nN/A" when no
     * message was typed.
     */
    @Override
    public void createTicket(final ApiCallback<TicketResponse> apiCallback, RequestLibraryModel requestLibraryModel, String jwtToken, Integer UserId, String name) {
        // The UserId parameter is not read anywhere in this method; the requester is identified by
        // name and by the email from the form.
        if(mTicketsApi == null)
            mTicketsApi = createService(TicketsApi.class);
        TicketObject object = new TicketObject();
        object.setRequesterName(name);
        object.setRequesterEmail(requestLibraryModel.getEmail());
        // The subject is a fixed string, so every ticket from this method carries the same subject
        // line.
        object.setSubject("Request for Access to Talletix (Android)");
        // isIsLibrarian decides both the requester type here and the type line written into the
        // comment text below.
        if (requestLibraryModel.isIsLibrarian()) object.setRequesterType("Librarian");
        else object.setRequesterType("other");

        String message = "";
        if (requestLibraryModel.isIsLibrarian())  message += "A user has requested access to Talletix: \nType: Librarian \n";
        else  message += "A user has requested access to Talletix: \nType: Other \n";
        message += "Name: " + name + "\n";
        message += "Mail: " + requestLibraryModel.getEmail() + "\n";
        message += "Institution: " + requestLibraryModel.getLibraryName() + "\n\n";
        message += "Message left: \n";
        if (requestLibraryModel.getMessageText().isEmpty()) message += "N/A";
        else message += requestLibraryModel.getMessageText();

        object.setComment(message);
        // The user comment repeats the typed message, or "N/A" when it is empty, separately from
        // the full comment.
        String lastName = "";
        if (requestLibraryModel.getMessageText().isEmpty()) lastName = "N/A";
        else lastName = requestLibraryModel.getMessageText();
        object.setUserComment(lastName);
        // The institution name field is set only for a library that was not typed by the user. A
        // typed name appears only inside the comment text.
        if (!requestLibraryModel.isIsTypedByUser()) object.setInstitutionName(requestLibraryModel.getLibraryName());

        mTicketsApi.ticketsTicketGroupPost("wayf", object, jwtToken).
                enqueue(new Callback<TicketResponse>() {
                    @Override
                    public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
                        if(response.isSuccessful()) {
                            apiCallback.onSuccess(response.body());
                        }else {
                            // Errors carry the HTTP status message rather than a parsed error
                            // body.
                            apiCallback.onError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<TicketResponse> call, Throwable t) {
                        apiCallback.onError(t.getMessage());
                    }
                });
    }

}
