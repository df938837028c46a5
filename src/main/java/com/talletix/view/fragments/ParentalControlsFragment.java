/*
 * Collects a parental-control PIN in four one-character boxes and submits it to the home delegate.
 * Typing a character in a box moves focus to the next box. A character typed in the last box, or
 * Done pressed there, joins the boxes with enteredPin and sends the result through validatePin
 * together with the behavior argument. Public methods let other code clear the boxes and count
 * failed attempts, and every third counted failure opens the forgot-PIN dialog. While this screen
 * is resumed, phones are held in portrait, and rotation is freed again on pause.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.delegate.VideoPlayDelegate;
import com.talletix.interfaces.listeners.DialogListener;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.KeyboardHelper;

public class ParentalControlsFragment extends Fragment {

    private EditText parentalControlsPin1;

    private EditText parentalControlsPin2;

    private EditText parentalControlsPin3;

    private EditText parentalControlsPin4;

    private TextView cancel;

    private TextView forgotPin;


    private InputMethodManager imm;
    private String nid;
    private String behavior;



    private VideoPlayDelegate videoPlayDelegate;
    private HomeDelegate homeDelegate;

    public static final ParentalControlsFragment newInstance(VideoPlayDelegate videoPlayDelegate){
        ParentalControlsFragment parentalControlsFragment = new ParentalControlsFragment();
        parentalControlsFragment.videoPlayDelegate = videoPlayDelegate;
        return parentalControlsFragment;
    }

    /**
     * Sets only homeDelegate, which validatePin uses to check the PIN.
     */
    public static final ParentalControlsFragment newInstance(HomeDelegate homeDelegate){
        ParentalControlsFragment parentalControlsFragment = new ParentalControlsFragment();
        parentalControlsFragment.homeDelegate = homeDelegate;
        return parentalControlsFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_parental_controls, container, false);

        // Any failure during setup is printed and the inflated view is still returned, possibly
        // with some boxes or listeners not wired.
        try{
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            initView(view);

            // nid and behavior are read after initView; this works because behavior is only used
            // when a PIN is submitted, after the view is on screen.
            if (getArguments() != null) {
                nid = getArguments().getString("NID_EXTRA");
                behavior = getArguments().getString("PARENTAL_CONTROL_BEHAVIOR");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return view;
    }

    private void initView(View view){

        // Clears the fullscreen flag on the whole activity window, not just on this fragment's
        // view.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        parentalControlsPin1 = (EditText) view.findViewById(R.id.parental_controls_pin1);
        parentalControlsPin2 = (EditText) view.findViewById(R.id.parental_controls_pin2);
        parentalControlsPin3 = (EditText) view.findViewById(R.id.parental_controls_pin3);
        parentalControlsPin4 = (EditText) view.findViewById(R.id.parental_controls_pin4);


        parentalControlsPin1.setFocusableInTouchMode(true);
        parentalControlsPin1.requestFocus();
        // SHOW_FORCED keeps the soft keyboard up until it is explicitly hidden, which is why
        // cancel and forgot-PIN dismiss it through KeyboardHelper first.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        parentalControlsPin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters replaced the old text. Typing one digit gives 1 and
                // moves focus on. Deleting gives 0 and pasting two characters gives 2, so neither
                // moves focus; the same holds for the next two boxes.
                if(count == 1){
                    parentalControlsPin2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        parentalControlsPin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count == 1){
                    parentalControlsPin3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        parentalControlsPin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count == 1){
                    parentalControlsPin4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done submits whatever has been typed, even fewer than four digits, unless that same
        // entry has already been submitted. Returning false lets the default Done handling run as
        // well.
        parentalControlsPin4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // lastValidatedPin starts null and a String never equals null, so the first Done
                // always submits. After "12" has been submitted, pressing Done on "12" again does
                // nothing.
                if(actionId==EditorInfo.IME_ACTION_DONE && !enteredPin().equals(lastValidatedPin)){
                    validatePin();
                }
                return false;
            }
        });

        parentalControlsPin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing the last digit submits at once. Pressing Done afterwards does not
                // submit the same entry again.
                if(count == 1){
                    // Clearing the box gives count 0, so the setText("") calls in clearPinInput
                    // never submit an empty PIN. Typing a new last digit after a failure submits
                    // again.
                    validatePin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cancel = (TextView) view.findViewById(R.id.parental_controls_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        forgotPin = (TextView) view.findViewById(R.id.parental_controls_cancel_forget_pin);
        forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPin();
            }
        });
    }

    private void validatePin(){
        String pin = enteredPin();
        // The entry is recorded before the delegate call, so the Done check already treats it as
        // sent even if the delegate answers at once.
        lastValidatedPin = pin;

        homeDelegate.askParentalControlsPin(behavior, pin, ParentalControlsFragment.this);
    }

    private String enteredPin(){
        // Joins the boxes in order, and empty boxes add nothing: "1", "2", "", "4" give "124",
        // which is three characters.
        return parentalControlsPin1.getText().toString() +
                parentalControlsPin2.getText().toString() +
                parentalControlsPin3.getText().toString() +
                parentalControlsPin4.getText().toString();
    }

    private String lastValidatedPin = null;
    /**
     * Failed-attempt counter kept by pinValidFailed; it is reset only when it reaches three.
     */
    private int retryCnt = 0;
    private Boolean isSuccess = false;

    public boolean getIsSuccess(){
        return isSuccess;
    }

    /**
     * Each setText("") fires the watchers with count 0, so focus does not hop forward and nothing
     * is submitted; focus then returns to the first box.
     */
    public void clearPinInput(){
        parentalControlsPin1.setText("");
        parentalControlsPin2.setText("");
        parentalControlsPin3.setText("");
        parentalControlsPin4.setText("");
        parentalControlsPin1.requestFocus();
    }

    public void pinValidFailed(){
        // Every third call opens the dialog and restarts the count. Calls one and two only count,
        // and call three shows the dialog and sets retryCnt back to 0.
        retryCnt++;
        if(retryCnt >= 3){
            forgotPin();
            retryCnt = 0;
        }
    }

    private void onCancel(){
        // The screen is left by sending a back press to the activity, so the activity's back
        // handling decides where the user lands.
        KeyboardHelper.dismissKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    private void forgotPin(){
        KeyboardHelper.dismissKeyboard(getActivity());
        // Only the negative button acts: it opens the parental-controls page in an external
        // viewer. The positive button and the other callbacks are left empty.
        DialogHelper.showDialogForgotPin(getActivity(), new DialogListener() {
            @Override
            public Void PlayerCancel() {
                return null;
            }
            @Override
            public void onClickPositiveButton() {

            }

            @Override
            public void onClickNegativeurl() {

            }

            @Override
            public void onClickNegativeButton() {
                try{

                    String url = "";
                    // Two different literals are compared here, so the test is always false and
                    // the production address is always used.
                    if("prod".equals("stage")){
                        url = "http://stage.video-library.example/parentalcontrols";
                    }else{
                        url = "http://video-library.example/parentalcontrols";
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getActivity().startActivity(intent);
                }catch (Exception ex){
                    // If no app can open the link, the error is only printed and the dialog path
                    // ends quietly.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isTablet resource decides the lock: tablets may rotate freely, while phones are held
        // in portrait while this screen is in front.
        if (Boolean.valueOf(getResources().getBoolean(R.bool.isTablet))) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        } else {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees rotation on pause so the portrait lock does not outlast this screen; on tablets
        // this repeats the resume setting.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }
}
