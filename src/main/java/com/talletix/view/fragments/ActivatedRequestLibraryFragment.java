/*
 * Collects a library name, an optional message and a librarian checkbox, and submits them as a
 * RequestLibraryModel through ActivationDelegate.createRequestLibrary. newInstance sets the
 * delegate, the host activity, an optional default name and whether the name may be edited.
 * onCreateView wires the views in getLayoutResource, then initView sets the toolbar title and
 * applies the default name. Each text change, and each focus gain while the keyboard is open,
 * calls checkBtnNextActivate, which decides from the trimmed name whether sending is allowed and
 * which clear icon to show. Sending swaps the button for a progress bar; hideLoader and
 * onSubmitSuccess are public so the result can be reported back.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.interfaces.listeners.DialogListener;
import com.talletix.models.RequestLibraryModel;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.KeyboardHelper;
import com.talletix.view.activities.ActivationActivity;

public class ActivatedRequestLibraryFragment extends Fragment {

    /**
     * True only after checkBtnNextActivate saw a non-blank name. It starts false, so the send
     * button does nothing until some text change or focus check has run.
     */
    private boolean btnNextReady = false;
    protected ProgressBar pbLoader;
    /**
     * Toggled by taps on llLibrarianCheck, with imgLibrarianCheck visibility kept in step, and
     * sent as the model's isLibrarian flag.
     */
    private boolean isCheckLibrarian = false;
    /**
     * When false and a default name is given, the name field is locked. The flag is also sent as
     * isTypedByUser and is required before the name clear icon can appear.
     */
    private boolean isEditable = true;
    private String defaultLibName = ""; // In case that We want set default library name

    protected View view;
    /**
     * Not every use is guarded: the focus listeners and checkBtnNextActivate cast getActivity() to
     * ActivationActivity, so the host must be that class even when this field is null.
     */
    protected ActivationActivity activationActivity;
    protected RelativeLayout rlCancelName, rlCancelMsg, rlMainContainer;
    protected Button btnSend;
    protected LinearLayout llLibrary, llLibrarianCheck;
    protected EditText etLibraryName, etLibraryDesc;
    protected ScrollView scrollView;

    protected ActivationDelegate activationDelegate;
    protected ImageView imgLibrarianCheck;


    public static final ActivatedRequestLibraryFragment newInstance(ActivationDelegate delegate, ActivationActivity activity, String defaultName, boolean isEditable) {
        ActivatedRequestLibraryFragment f = new ActivatedRequestLibraryFragment();
        f.activationDelegate = delegate;
        f.activationActivity = activity;
        f.defaultLibName = defaultName;
        f.isEditable = isEditable;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutResource(inflater, container);
        return initView(view);
    }

    /**
     * Walks the view tree depth-first and gives every TextView, which includes EditText and Button
     * subclasses, a touch listener that returns false, so each touch still reaches the view's
     * normal handling.
     */
    protected void setupParent(View view) {
        // Set a touch listener on text views that does not consume the event.
        if (view instanceof TextView) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupParent(innerView);
            }
        }
    }

    /**
     * Keeps the inflated root in the view field and assigns every widget field. This must finish
     * before initView, because the text watchers registered here fire on initView's setText and
     * call checkBtnNextActivate(1).
     */
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_activated_request_library, container, false);
        rlMainContainer = view.findViewById(R.id.rl_main);
        // A tap on the background outside the fields closes the soft keyboard.
        rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardHelper.dismissKeyboard(getActivity());

            }
        });


        etLibraryName = view.findViewById(R.id.et_lib_name);
        etLibraryDesc = view.findViewById(R.id.et_message);
        scrollView = view.findViewById(R.id.scroll_view);

        pbLoader = view.findViewById(R.id.pb_loader);
        btnSend = view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String libraryName = etLibraryName.getText().toString();
                String messageText = etLibraryDesc.getText().toString();

                RequestLibraryModel requestLibraryModel = new RequestLibraryModel();
                requestLibraryModel.setLibraryName(libraryName);
                requestLibraryModel.setMessageText(messageText);
                requestLibraryModel.setIsLibrarian(isCheckLibrarian);
                requestLibraryModel.setIsTypedByUser(isEditable);

                // The keyboard is closed on every tap, even when the checks below then drop the
                // send.
                if (activationActivity != null && activationActivity.isKeyBoardShow()) {
                    KeyboardHelper.dismissKeyboard(getActivity());
                }

                // Only a truly empty name stops here. A name of "  " is not empty, but
                // checkBtnNextActivate trims it, finds it blank, leaves btnNextReady false, and so
                // the next check returns.
                if (libraryName.isEmpty()) {
                    return;
                }

                if (!btnNextReady) {
                    return;
                }

                // The loader replaces the button before the delegate is called; only hideLoader
                // brings the button back.
                showLoader();
                activationDelegate.createRequestLibrary(ActivatedRequestLibraryFragment.this, requestLibraryModel);
            }
        });

        llLibrary = view.findViewById(R.id.ll_library);

        llLibrarianCheck = view.findViewById(R.id.ll_check_librarian);
        // Flips the flag and the check image together, so both always show the same state.
        llLibrarianCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheckLibrarian) {
                    isCheckLibrarian = false;
                    imgLibrarianCheck.setVisibility(View.GONE);
                } else {
                    isCheckLibrarian = true;
                    imgLibrarianCheck.setVisibility(View.VISIBLE);
                }
            }
        });

        imgLibrarianCheck = view.findViewById(R.id.img_lib_check);
        rlCancelName = view.findViewById(R.id.rl_cancel_name);
        rlCancelMsg = view.findViewById(R.id.rl_cancel_msg);
        // Clearing the text fires the watcher, which runs checkBtnNextActivate(2) and hides this
        // icon again because the message is now empty.
        rlCancelMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etLibraryDesc.setText("");
            }
        });

        rlCancelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etLibraryName.setText("");
            }
        });

        etLibraryName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Position 1 stands for the name field and 2 for the message field in
                // checkBtnNextActivate.
                checkBtnNextActivate(1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etLibraryDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnNextActivate(2);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etLibraryName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus while the keyboard is up re-runs the check, so the clear icon
                // moves to the field that just got focus.
                if (hasFocus && ((ActivationActivity) getActivity()).isKeyBoardShow()) {
                    checkBtnNextActivate(1);
                }
            }
        });

        etLibraryDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && ((ActivationActivity) getActivity()).isKeyBoardShow()) {
                    checkBtnNextActivate(2);
                }
            }
        });

        // Touching anywhere in the scroll view lets the message field's parent intercept touches
        // again, so the page scrolls normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etLibraryDesc.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Touching the message field stops its parent from intercepting, so the multi-line field
        // can scroll its own text. Both listeners return false so normal touch handling still
        // happens.
        etLibraryDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etLibraryDesc.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return view;
    }

    protected View initView(View view) {
        if (activationActivity != null)
            activationActivity.setTvTitleToolbar(activationActivity.getResources().getString(R.string.request_library));

        // With a default name and editing off, the name is filled in, the field is disabled and
        // the row background is dimmed to alpha 90 out of 255.
        if (!defaultLibName.isEmpty() && !isEditable) {
            etLibraryName.setText(defaultLibName);
            etLibraryName.setEnabled(false);
            llLibrary.getBackground().setAlpha(90);
        } else {
            // Set Default
            if (!defaultLibName.isEmpty())
                etLibraryName.setText(defaultLibName);

            // Otherwise the field stays editable; a default name, if given, is only a prefilled
            // value the user can change.
            etLibraryName.setEnabled(true);
        }
        return view;
    }

    /**
     * For example, name "City" with the keyboard open and pos 1 gives an enabled white-text
     * button, btnNextReady true, and the name clear icon shown if isEditable. The message icon
     * stays hidden even when the message has text.
     */
    protected void checkBtnNextActivate(int pos) {
        String libraryName = etLibraryName.getText().toString();
        String messageText = etLibraryDesc.getText().toString();

        // Reset first so that any blank name, including one made only of spaces, leaves sending
        // disabled.
        btnNextReady = false;
        // Next button enable/disable important functionalities
        if (libraryName.trim().isEmpty()) {
            btnSend.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
            btnSend.setTextColor(getResources().getColor(R.color.color_6A6A6A));
        } else {
            btnSend.setBackground(getResources().getDrawable(R.drawable.btn_login_backg));
            btnSend.setTextColor(getResources().getColor(R.color.color_ffffff));
            btnNextReady = true;
        }

        // Both icons are hidden before the field-specific logic, so at most the icon for the
        // current pos is shown again below.
        hideFieldCancels();

        // With the keyboard closed, the button state is still updated but both clear icons stay
        // hidden.
        if (!((ActivationActivity) getActivity()).isKeyBoardShow()) {
            return;
        }

        // Show or hide cancel icon. This is only important when keyboard is open.
        switch (pos) {
            case 1:

                if (libraryName.isEmpty()) {
                    rlCancelName.setVisibility(View.GONE);
                } else if (!libraryName.isEmpty() && isEditable) {
                    rlCancelName.setVisibility(View.VISIBLE);
                }

                break;
            // The message field needs nothing here; its icon is handled after the switch.
            case 2:

                break;
            default:
                // Any pos other than 1 or 2 returns after the button update and leaves both icons
                // hidden.
                return;
        }

        if (messageText.isEmpty()) {
            rlCancelMsg.setVisibility(View.GONE);
        } else {
            // Shown only when the message has text and pos is 2. A name-field event with message
            // text hides it.
            rlCancelMsg.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        }

    }

    public void hideFieldCancels() {
        rlCancelName.setVisibility(View.GONE);
        rlCancelMsg.setVisibility(View.GONE);
    }

    /**
     * Shows a dialog with the message_sent title and thanks text. Only the PlayerCancel callback
     * acts: it sets the toolbar back to find_library and performs a back press. If
     * activationActivity is null, the resource lookups throw and are caught, so no dialog is
     * shown.
     */
    public void onSubmitSuccess() {
        try {

            DialogHelper.ReactivateMembershipOrOutOfCredits(activationActivity, new DialogListener() {
                @Override
                public void onClickPositiveButton() {

                }

                @Override
                public void onClickNegativeButton() {
                }

                @Override
                public void onClickNegativeurl() {

                }

                @Override
                public Void PlayerCancel() {
                    if (activationActivity != null) {
                        activationActivity.setTvTitleToolbar(activationActivity.getResources().getString(R.string.find_library));
                        activationActivity.onBackPressed();
                    }
                    return null;
                }

            }, activationActivity.getResources().getString(R.string.message_sent), activationActivity.getResources().getString(R.string.thanks_for_your_inquiry), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader() {
        btnSend.setVisibility(View.GONE);
        pbLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        btnSend.setVisibility(View.VISIBLE);
        pbLoader.setVisibility(View.GONE);
    }

    /**
     * Hides both cursors and the clear icons. Any exception is swallowed, for example when the
     * views have not been created yet.
     */
    public void clearFocus() {
        try {
            etLibraryName.setCursorVisible(false);
            etLibraryDesc.setCursorVisible(false);
            hideFieldCancels();
        } catch (Exception e) {
        }
    }

    public void showFocus() {
        try {
            // Posting waits until the scroll view has been laid out, then scrolls to 500 pixels
            // from the top.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 500);
                }
            });
            etLibraryName.setCursorVisible(true);
            etLibraryDesc.setCursorVisible(true);

            // Only the name clear icon is restored, and only when the name has text and holds
            // focus; the message icon stays as it was.
            if (!etLibraryName.getText().toString().isEmpty()) {
                if (etLibraryName.isFocused()) {
                    rlCancelName.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
        }

    }
}
