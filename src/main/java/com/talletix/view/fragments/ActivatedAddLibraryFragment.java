/*
 * Steps through the selected domain's sign-in methods one at a time until one succeeds or the list
 * runs out. For each method it shows a library-card or login form, a VPN notice, or an embedded
 * web page, and hands each attempt to the activation delegate. The list is built from the domain
 * when the view is created, with IP methods moved to the front. updateAuthInputMethods moves the
 * index forward before it dispatches, so the delegate's failure callback moves on to the next
 * method. The delegate reports back through public methods such as updateWebViewUrl,
 * failureActivationRequest, showLoader and hideLoader. Both text fields feed one readiness flag
 * that gates submission.
 */
package com.talletix.view.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.models.AuthoMethodModel;
import com.talletix.utils.KeyboardHelper;
import com.talletix.view.activities.ActivationActivity;

import io.swagger.client.model.DomainAuthMethod;
import io.swagger.client.model.DomainInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Silences the lint warning caused by setJavaScriptEnabled(true) in initView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ActivatedAddLibraryFragment extends Fragment {

    /**
     * Set only by newInstance. Every submission, the web flow and the first membership-profile
     * request go through this delegate.
     */
    protected ActivationDelegate activationDelegate;
    protected EditText etLibraryCard,etLibraryPin;
    protected View view;
    protected TextView tvLibraryName, tvLibraryDesc;
    protected Button btnVerify,btnReload,btnLearnMore;
    protected ImageView imgCancelCard,imgCancelPin;
    protected LinearLayout llEmail, llPass, llVPNContent;
    protected RelativeLayout rlLoaderContainer;
    protected LinearLayout mainContianer, webCotainer;
    protected WebView webView;
    /**
     * True when the card field is non-blank and, for login-and-password methods, the pin is
     * non-blank too. checkBtnNextActivate recomputes it, and the verify button and the card
     * field's done key check it before submitting.
     */
    private Boolean btnNextReady = false;
    //activation
    private DomainInfo selectedDomain;
    /**
     * Codes written by updateAuthInputMethods: 1 IP, 2 library card, 3 VPN, 4 login, 5 web flow
     * for methods without API support.
     */
    private int viewType = 0;
    /**
     * Ordered list of methods to try: IP methods first, then the rest in domain order.
     */
    private List<AuthoMethodModel> activationMethods = new ArrayList<>();
    /**
     * Index of the next method to try, not the current one. After updateAuthInputMethods runs, the
     * current method sits at index minus one. The reload button resets it to 0.
     */
    private int selectedAuthMethodIndex = 0;
    private AuthoMethodModel selectedAuthMethod;
    protected ActivationActivity activationActivity;
    /**
     * Read from a resource boolean. scrollView and llTopSpace are looked up only when it is true.
     */
    private boolean isTablet = false;
    private ScrollView scrollView;
    private LinearLayout llTopSpace;
    /**
     * Injects the delegate and host activity as fields instead of arguments, so a fragment built
     * any other way has neither.
     */
    public static final ActivatedAddLibraryFragment newInstance(ActivationDelegate activationDelegate, ActivationActivity activationActivity) {
        ActivatedAddLibraryFragment librarySearchFragment = new ActivatedAddLibraryFragment();
        librarySearchFragment.activationDelegate = activationDelegate;
        librarySearchFragment.activationActivity = activationActivity;
        return librarySearchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout step and the binding step are separate so a subclass can supply a different
        // layout with the same widget ids.
        return initView(getLayoutResource(inflater, container));
    }

    /**
     * Stores the inflated root in view. initView returns that field, not its own argument.
     */
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_activated_add_library, container, false);
        return view;
    }

    /**
     * Binds widgets and wires every listener. It then queues the domain's methods and asks the
     * delegate for the existing membership profile, leaving both content containers hidden until a
     * method or page is chosen.
     */
    protected View initView(View v) {

        tvLibraryName = (TextView) v.findViewById(R.id.tv_library_string);
        tvLibraryDesc = (TextView) v.findViewById(R.id.tv_desc);
        etLibraryCard = (EditText) v.findViewById(R.id.et_card);
        etLibraryPin = (EditText) v.findViewById(R.id.et_pin);
        imgCancelCard = (ImageView) v.findViewById(R.id.img_cancel_card);
        imgCancelPin = (ImageView) v.findViewById(R.id.img_cancel_pin);
        llEmail = (LinearLayout) v.findViewById(R.id.ll_email);
        llPass = (LinearLayout) v.findViewById(R.id.ll_pass);
        llVPNContent = (LinearLayout) v.findViewById(R.id.ll_vpn_btn_content);
        rlLoaderContainer = (RelativeLayout) v.findViewById(R.id.rl_loader_container);
        mainContianer = (LinearLayout) v.findViewById(R.id.main_container);
        webCotainer = (LinearLayout) v.findViewById(R.id.web_container);
        webCotainer.setVisibility(View.GONE);

        // JavaScript and DOM storage are on so the domain's sign-in page can run its scripts, and
        // page scripts may open windows without a user gesture.
        webView = (WebView) v.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);


        webSettings.setSaveFormData(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // Starts the page at 100 percent scale while wide viewport and zoom controls let the user
        // resize it.
        webView.setInitialScale(100);
        isTablet = getResources().getBoolean(R.bool.isTablet);

        if (isTablet) {
            scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
            llTopSpace = (LinearLayout) v.findViewById(R.id.ll_top_space);

        }

        btnVerify = (Button) v.findViewById(R.id.btn_verify);
        // Copies both fields into the current method and submits according to its kind. For login
        // methods the password is cleared first, so only the login is sent. Library-card methods
        // send both. Nothing is sent unless btnNextReady is set and a method is selected, and IP
        // or VPN methods are ignored here.
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (activationActivity != null && activationActivity.isKeyBoardShow()) {
                        KeyboardHelper.dismissKeyboard(getActivity());
                    }
                    if(btnNextReady){
                        if (selectedAuthMethod != null) {
                            selectedAuthMethod.setLogin(etLibraryCard.getText().toString());
                            selectedAuthMethod.setPassword(etLibraryPin.getText().toString());
                            if (selectedAuthMethod.isLogin()) {
                                showLoader();
                                selectedAuthMethod.setPassword(null);
                                activationDelegate.activattionMembershipLoginAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            } else if (selectedAuthMethod.isLibraryCard()) {
                                showLoader();
                                activationDelegate.activattionMembershipLibraryCardAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        btnReload = (Button) v.findViewById(R.id.btn_reload);
        btnLearnMore = (Button) v.findViewById(R.id.btn_learnmore);

        // Restarts the walk from the first method, for example after the user sets up a VPN.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoader();
                selectedAuthMethodIndex = 0;
                updateAuthInputMethods();
            }
        });

        // Opens the current method's VPN instruction page with an ACTION_VIEW intent. An empty
        // string is skipped, and any exception is printed and swallowed.
        btnLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String learn_more_url = selectedAuthMethod.getVpnInstructionPage();
                    if (!learn_more_url.isEmpty()) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(learn_more_url));
                        getActivity().startActivity(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The host activity supplies the toolbar title and the selected domain. Without it
        // selectedDomain stays null, so no methods are queued and no profile is requested.
        if (activationActivity != null) {
            activationActivity.setTvTitleToolbar(activationActivity.getResources().getString(R.string.activate_add_library));
            selectedDomain = activationActivity.getSelectedDomain();
        }

        // Flag 1 tells checkBtnNextActivate that the card field changed, so only the card's clear
        // icon is considered.
        etLibraryCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnNextActivate(1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Flag 2 marks the pin field as the source of the change.
        etLibraryPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnNextActivate(2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Done on the pin field requires both fields to be non-empty, without trimming, instead of
        // reading btnNextReady. It returns true on both branches, so the IME action is consumed
        // even when nothing is submitted.
        etLibraryPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (activationActivity != null && activationActivity.isKeyBoardShow()) {
                        KeyboardHelper.dismissKeyboard(getActivity());
                    }

                    if (!etLibraryCard.getText().toString().isEmpty() && !etLibraryPin.getText().toString().isEmpty()) {

                        if (selectedAuthMethod != null) {
                            selectedAuthMethod.setLogin(etLibraryCard.getText().toString());
                            selectedAuthMethod.setPassword(etLibraryPin.getText().toString());
                            if (selectedAuthMethod.isLogin()) {
                                showLoader();
                                selectedAuthMethod.setPassword(null);
                                activationDelegate.activattionMembershipLoginAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            } else if (selectedAuthMethod.isLibraryCard()) {
                                showLoader();
                                activationDelegate.activattionMembershipLibraryCardAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            }
                        }
                        return true;
                    }else {
                        return true;
                    }

                }
                return false;
            }
        });


        // Done on the card field follows the verify button's rules. It returns true even when
        // nothing is sent, so the keyboard's default action does not run.
        etLibraryCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (activationActivity != null && activationActivity.isKeyBoardShow()) {
                        KeyboardHelper.dismissKeyboard(getActivity());
                    }
                    if(btnNextReady){
                        if (selectedAuthMethod != null) {
                            selectedAuthMethod.setLogin(etLibraryCard.getText().toString());
                            selectedAuthMethod.setPassword(etLibraryPin.getText().toString());
                            if (selectedAuthMethod.isLogin()) {
                                showLoader();
                                selectedAuthMethod.setPassword(null);
                                activationDelegate.activattionMembershipLoginAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            } else if (selectedAuthMethod.isLibraryCard()) {
                                showLoader();
                                activationDelegate.activattionMembershipLibraryCardAction(ActivatedAddLibraryFragment.this, selectedAuthMethod);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });


        // Re-evaluates readiness and the clear icon only while the keyboard is up, so the icon
        // moves to the newly focused field. The host is cast to ActivationActivity.
        etLibraryCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (((ActivationActivity) getActivity()).isKeyBoardShow()) {
                        checkBtnNextActivate(1);
                    }
                }
            }
        });

        etLibraryPin.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (((ActivationActivity) getActivity()).isKeyBoardShow()) {
                        checkBtnNextActivate(2);
                    }
                }
            }
        });

        // Clearing a field fires its TextWatcher, which recomputes readiness and hides this icon.
        imgCancelPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etLibraryPin.setText("");
            }
        });

        imgCancelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etLibraryCard.setText("");
            }
        });


        // Both containers stay hidden until updateAuthInputMethods or onPageFinished picks one.
        mainContianer.setVisibility(View.GONE);
        webCotainer.setVisibility(View.GONE);

        //init state
        appendAuthoMethodsAvaialiable();
        // The loader stays visible while the delegate fetches the profile. The method walk itself
        // starts only when startActivation is called.
        if(activationDelegate != null && selectedDomain != null){
            showLoader();
            activationDelegate.getAddedMembershipProfile(selectedDomain.getDomainId(), this);
        }

        return view;
    }


    /**
     * Public entry that shows the first untried method.
     */
    public void startActivation() {
        updateAuthInputMethods();
    }

    /**
     * Turns each DomainAuthMethod into an AuthoMethodModel. IP methods are inserted at position 0,
     * so several IP methods end up in reverse order. For example, card, IP1, IP2 becomes [card],
     * then [IP1, card], then [IP2, IP1, card]. An exception stops the loop but keeps the methods
     * already added.
     */
    private void appendAuthoMethodsAvaialiable() {
        try {
            if (selectedDomain == null) {
                return;
            }
            for (int i = 0; i < selectedDomain.getAuthMethods().size(); i++) {

                DomainAuthMethod domainAuthMethod = selectedDomain.getAuthMethods().get(i);

                AuthoMethodModel authoMethodModel = new AuthoMethodModel();
                authoMethodModel.setAuthMethod(domainAuthMethod.getAuthMethod());
                authoMethodModel.setAuthMethodExpectedInput(domainAuthMethod.getAuthMethodExpectedInput());
                authoMethodModel.setKapiSupported(domainAuthMethod.isIsKapiSupported());
                authoMethodModel.setPatternFieldLabel(domainAuthMethod.getPatternFieldLabel());
                authoMethodModel.setVpnInstructionPage(domainAuthMethod.getVpnInstructionPage());
                if (authoMethodModel.isIP()) {
                    activationMethods.add(0, authoMethodModel);
                } else {
                    activationMethods.add(authoMethodModel);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both clear icons. checkBtnNextActivate and clearFocus call it before deciding which
     * icon, if any, to show.
     */
    public void hideFieldCancels() {
        imgCancelPin.setVisibility(View.GONE);
        imgCancelCard.setVisibility(View.GONE);
    }

    /**
     * Takes the method at selectedAuthMethodIndex, moves the index forward, and shows or
     * dispatches that method. Once the index reaches the list size, it only hides the loader and
     * leaves the last screen in place. For example, with [IP, card], the first call sends IP
     * (index 0 to 1). A failure shows the card form (1 to 2). A second failure finds 2 >= 2 and
     * stops.
     */
    private void updateAuthInputMethods() {
        try {
            if (selectedAuthMethodIndex >= activationMethods.size()) {
                hideLoader();
                return;
            } else {
                selectedAuthMethod = activationMethods.get(selectedAuthMethodIndex);
                // Every request built from this method carries the domain id.
                selectedAuthMethod.setIdentityID(selectedDomain.getDomainId());

                // On tablets in landscape, the top spacer is dropped for VPN methods, presumably
                // to leave room for the VPN content. Any other case restores it.
                if (isTablet) {
                    if (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && selectedAuthMethod.isVPN()) {
                        llTopSpace.setVisibility(View.GONE);
                    } else {
                        llTopSpace.setVisibility(View.VISIBLE);
                    }
                }

                // Moved forward before dispatch, so a failure callback during the delegate call
                // already points at the next method.
                selectedAuthMethodIndex++;
                // Methods without API support go through the delegate's web flow using the domain
                // stem. The loader stays visible until onPageFinished, after updateWebViewUrl has
                // loaded a page.
                if (!selectedAuthMethod.getKapiSupported()) {
                    viewType = 5;
                    activationDelegate.activattionMembershipWebAction(this, selectedDomain.getStem());
                } else {
                    hideLoader();
                    mainContianer.setVisibility(View.VISIBLE);
                    webCotainer.setVisibility(View.GONE);

                    // IP checks need no input, so the form is hidden again and the loader covers
                    // the delegate request.
                    if (selectedAuthMethod.isIP()) {
                        viewType = 1;
                        mainContianer.setVisibility(View.GONE);
                        showLoader();
                        activationDelegate.activattionMembershipIPAction(this, selectedAuthMethod);
                    } else if (selectedAuthMethod.isLibraryCard()) {
                        viewType = 2;

                        // Login-only methods hide the pin row and make the card field's done key
                        // submit. Login-and-password methods show both rows and use Next to move
                        // to the pin.
                        if (selectedAuthMethod.isLoginInputOnly()) {
                            llPass.setVisibility(View.GONE);
                            llEmail.setVisibility(View.VISIBLE);
                            etLibraryCard.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (selectedAuthMethod.isLoginAndPassword()) {
                            llPass.setVisibility(View.VISIBLE);
                            llEmail.setVisibility(View.VISIBLE);
                            etLibraryCard.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        }

                        btnVerify.setVisibility(View.VISIBLE);
                        // Password-style methods relabel the two fields as login and password
                        // instead of card and pin.
                        if (selectedAuthMethod.isPassword()) {
                            etLibraryCard.setHint(R.string.login);
                            etLibraryPin.setHint(R.string.pass);
                        }
                        tvLibraryName.setText(selectedDomain.getName());
                        tvLibraryDesc.setText(R.string.to_start_watching_please_add_library_card_detail);
                        llVPNContent.setVisibility(View.GONE);

                    } else if (selectedAuthMethod.isVPN()) {
                        // VPN methods take no input. The screen shows the notice plus the reload
                        // and learn-more buttons.
                        viewType = 3;
                        llPass.setVisibility(View.GONE);
                        llEmail.setVisibility(View.GONE);
                        btnVerify.setVisibility(View.GONE);
                        tvLibraryName.setText(selectedDomain.getName());
                        tvLibraryDesc.setText(R.string.your_institution_requires_you_to_use_their_vpn);
                        llVPNContent.setVisibility(View.VISIBLE);

                    } else if (selectedAuthMethod.isLogin()) {
                        // Login methods use the same row layout as library cards, but take their
                        // description from the method's pattern field label.
                        viewType = 4;
                        if (selectedAuthMethod.isLoginInputOnly()) {
                            llPass.setVisibility(View.GONE);
                            llEmail.setVisibility(View.VISIBLE);
                            etLibraryCard.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (selectedAuthMethod.isLoginAndPassword()) {
                            llPass.setVisibility(View.VISIBLE);
                            llEmail.setVisibility(View.VISIBLE);
                            etLibraryCard.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        }

                        btnVerify.setVisibility(View.VISIBLE);
                        tvLibraryName.setText(selectedDomain.getName());
                        tvLibraryDesc.setText(selectedAuthMethod.getPatternFieldLabel());
                        llVPNContent.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Readiness rule: && binds tighter than ||, so the button greys out when the card is blank, or
     * when the method needs a password and the pin is blank. For example, card "123" with pin "  "
     * on a login-and-password method is not ready. With a login-only method it is ready. The clear
     * icons then test untrimmed text, so a single space still shows one.
     */
    protected void checkBtnNextActivate(int flag) {
        try {
            String e = etLibraryCard.getText().toString();
            String p = etLibraryPin.getText().toString();

            btnNextReady = false;
            if (e.trim().isEmpty() || selectedAuthMethod != null && selectedAuthMethod.isLoginAndPassword() && p.trim().isEmpty()) {
                btnVerify.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
                btnVerify.setTextColor(this.getResources().getColor(R.color.color_6A6A6A));
            } else {
                btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_login_backg));
                btnVerify.setTextColor(this.getResources().getColor(R.color.color_ffffff));
                btnNextReady = true;
            }
            hideFieldCancels();
            switch (flag) {
                case 1:
                    if (e.isEmpty()) {
                        imgCancelCard.setVisibility(View.GONE);
                    } else {
                        imgCancelCard.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (p.isEmpty()) {
                        imgCancelPin.setVisibility(View.GONE);
                    } else {
                        imgCancelPin.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrapped in try because the delegate may call it before initView has bound the container, and
     * any exception is only printed.
     */
    public void showLoader() {
        try {
            rlLoaderContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoader() {
        try {
            rlLoaderContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs a client that adjusts pages and intercepts the success redirect, then loads the
     * URL. Cookies are accepted, including third-party ones on API 21 and above, and the loader is
     * shown until onPageFinished hides it.
     */
    public void updateWebViewUrl(String url) {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // This runs for every resource loaded from the two site hosts, so the script runs
                // many times per page. Each run sets the root class to "js", and the first header
                // element is removed only once per page.
                if (url.startsWith("https://www.video.example") || url.startsWith("https://stage-www.video.example")) {
                    webView.loadUrl("javascript: " +
                            "(function() { " +
                            "document.documentElement.className=\"js\";" +
                            "if (window.talletixHeaderRemoved) return;" +
                            "var head = document.getElementsByTagName('header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "window.talletixHeaderRemoved = true;" +
                            "})()");
                }
                // The default handling still runs for every resource.
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Each finished page switches the screen from the native form to the web
                // container.
                mainContianer.setVisibility(View.GONE);
                webCotainer.setVisibility(View.VISIBLE);
                hideLoader();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On the success redirect, loading is cancelled, /verify/success in the URL is
                // rewritten to /verify/apply with the rest of the URL kept, and that URL is
                // requested with a GET on a background thread. The response body is only logged.
                if (url.contains("https://www.video.example/identity/verify/success")) {
                    final String applyString = url.replace("/verify/success", "/verify/apply");
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpClient okHttpClient = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(applyString)
                                    .build();
                            try {
                                Response response = okHttpClient.newCall(request).execute();
                                Log.i("test", "apply response = " + response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String pResult = request.getUrl().toString();
                    if (pResult.contains("https://www.video.example/identity/verify/success")) {
                        final String applyString = pResult.replace("/verify/success", "/verify/apply");
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                OkHttpClient okHttpClient = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url(applyString)
                                        .build();
                                try {
                                    Response response = okHttpClient.newCall(request).execute();
                                    Log.i("test", "apply response = " + response.body().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.loadUrl(url);
        // Cookie settings are applied right after loadUrl is called.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        this.showLoader();
    }

    /**
     * Only logs. The index and the screen stay as they are.
     */
    public void successActivationRequest() {
        Log.i("test", "**** success : " + selectedAuthMethodIndex);

    }

    /**
     * A failed attempt moves straight on to the next queued method, or hides the loader when none
     * are left.
     */
    public void failureActivationRequest(String message) {
        Log.i("test", "**** failure: " + message);
        updateAuthInputMethods();
    }


    /**
     * Used while the keyboard is hidden, so neither cursor nor clear icon shows.
     */
    public void clearFocus() {
        try {
            etLibraryPin.setCursorVisible(false);
            etLibraryCard.setCursorVisible(false);
            hideFieldCancels();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the cursors and shows a clear icon only for a focused field with non-blank trimmed
     * text.
     */
    public void showFocus() {
        try {
            etLibraryPin.setCursorVisible(true);
            etLibraryCard.setCursorVisible(true);
            String e = etLibraryCard.getText().toString().trim();
            String p = etLibraryPin.getText().toString().trim();
            if (!e.isEmpty() && etLibraryCard.isFocused()) {
                imgCancelCard.setVisibility(View.VISIBLE);
            }
            if (!p.isEmpty() && etLibraryPin.isFocused()) {
                imgCancelPin.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches cursor and icon state to whether the keyboard is showing when the fragment returns.
     * The host is cast to ActivationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!((ActivationActivity) getActivity()).isKeyBoardShow()) {
            clearFocus();
        } else {
            showFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    /**
     * Landscape hides the top spacer only for a VPN method, and portrait always restores it. Other
     * orientations leave it unchanged, and any exception is printed and swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && selectedAuthMethod != null && selectedAuthMethod.isVPN()) {
                llTopSpace.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                llTopSpace.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
