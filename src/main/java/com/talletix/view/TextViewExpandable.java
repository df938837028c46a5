/*
 * ExpandableTextView subclass that routes three moments to checkExpandable, which calls the empty
 * onExpandableReady hook. These are the first global layout after construction, about 1.59 seconds
 * after a successful super.d(), and right away after an unsuccessful super.e(). Each of these
 * calls is wrapped so that an exception is printed instead of thrown. setOriginalText keeps the
 * text in originalText and displays it.
 */
package com.talletix.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talletix.R;

import at.blogc.android.views.ExpandableTextView;

public class TextViewExpandable extends ExpandableTextView {

	private String originalText = "";

	public TextViewExpandable(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerLayoutListener();
	}

    /**
     * Gets the more view.
     *
     * @return the more view
     */
    private View getShowMoreView() {
        // Any failure, such as a parent that is not a View, yields null instead of an exception.
        try {
            View parent = (View) this.getParent();
            return parent.findViewById(R.id.expand_collapse);
        } catch (Exception x) {
            return null;
        }
    }

	private void registerLayoutListener(){
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes this run once, on the first layout pass after
				// construction.
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				try {
					checkExpandable(TextViewExpandable.this);
				} catch (Exception x) {
					x.printStackTrace();
				}
	        }
	    });
	}

	private void onExpandableReady(){

	}

	private static void checkExpandable(TextViewExpandable textViewExpandable) {
		textViewExpandable.onExpandableReady();
	}

    @Override
    public boolean d() {
      boolean success = super.d();
      if(success){
		  // onFinish runs after about 1590 ms, since the 3000 ms interval is longer than the whole
		  // countdown; onTick does nothing either way.
		  new CountDownTimer(1590, 3000) {
			  public void onTick(long millisUntilFinished) {

			  }

			  public void onFinish() {
				  try {
					  checkExpandable(TextViewExpandable.this);
				  } catch (Exception x) {
					  x.printStackTrace();
				  }
			  }
		  }.start();
        }
        return success;
    }

    @Override
    public boolean e() {
        boolean success = super.e();
		if(!success){
			try {
				onExpandableReady();
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		return success;
	}

	public void setOriginalText(String text) {
		originalText = text;
		this.setText(text);
	}

}
