/*
 * Abstract base activity that inflates a layout chosen by the subclass. It wires that layout's
 * toolbar, search row, offline indicator, identity badge and Cast button into protected fields,
 * and routes back navigation to the subclass. Subclasses supply the layout id and onBackClicked. A
 * private flag guards the identity badge's slide-out-and-return animation of the description view.
 */
package com.talletix.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.talletix.R;
import com.talletix.view.adapters.DrawerListAdapter;

public abstract class ToolbarActivity extends AppCompatActivity {

	/**
	 * True from the start of the slide-out until its end action runs; while set, further badge
	 * clicks are ignored.
	 */
	private boolean identityDescriptionShowing = false;
	/**
	 * Read by onBackPressed to skip the default back handling; nothing here sets it, so subclasses
	 * must.
	 */
	protected boolean isLogoutOverlayShowing = false;

	protected Toolbar toolbar;
	protected ImageView imgMenu;
	protected ImageView imgLogo;
	protected ImageView imgSearch;
	protected ImageView imgCancel;
	protected ImageView imgArrowBack;
	protected ImageView imgSearchGray;

	protected ImageView imgIsNetworkOffline;
	protected TextView tvTitleToolbar;
	protected TextView tvTitleToolbarSpecific;
	protected TextView txtIsNetworkOffline;

	protected LinearLayout llSearch;
	protected AutoCompleteTextView etSearch;

	protected DrawerLayout mDrawerLayout;
	protected RecyclerView rvDrawerMenu;
	protected LinearLayout llDrawerCastMiniHiddenView;
	protected ProgressBar pbLoaderMenu;

	protected FrameLayout flFrgmCont;

	// Identity
	protected TextView identityCount;
	protected View identituDescription;

	protected DrawerListAdapter adapter;

	// Cast
	protected LinearLayout llCastButtonContent;
	protected MediaRouteButton mMediaRouteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure during setup is printed and rethrown, so the screen never runs with
		// views left null.
		try {
			// The layout has to be set first, because initToolbar and initView look up views in
			// it, and initView reads the toolbar's id for the search drop-down anchor.
			setContentView(getLayoutResource());
			initToolbar();
			initView();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Toolbar layout setup failed", e);
		}
	}

	protected abstract int getLayoutResource();

	private void initToolbar() {
		toolbar = findViewById(R.id.toolbar_view);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			// The action bar's built-in title is hidden, since the layout has its own title
			// TextViews.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	private void initView() {
		imgSearch = findViewById(R.id.img_search);
		imgCancel = findViewById(R.id.img_cancel);
		imgSearchGray = findViewById(R.id.img_search_gray);
		llSearch = findViewById(R.id.ll_search);

		imgArrowBack = findViewById(R.id.img_arrow_back);
		imgArrowBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSearchBackPressed();
			}
		});
		imgMenu = findViewById(R.id.img_menu);
		imgLogo = findViewById(R.id.img_logo);
		imgIsNetworkOffline = findViewById(R.id.img_is_network_offline);
		tvTitleToolbar = findViewById(R.id.tv_title_toolbar);
		tvTitleToolbarSpecific = findViewById(R.id.tv_title_toolbar_specific);
		txtIsNetworkOffline = findViewById(R.id.tv_is_network_offline);
		etSearch = findViewById(R.id.et_search);
		// Suggestions drop down under the toolbar rather than under the search field itself.
		etSearch.setDropDownAnchor(toolbar.getId());

		// Identity
		identityCount = findViewById(R.id.identaty_count);
		identituDescription = findViewById(R.id.identity_description);
		identityCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onIdentityCountClicked();
			}
		});


		// Cast
		flFrgmCont = findViewById(R.id.frgm_cont);
		llCastButtonContent = findViewById(R.id.ll_cast_button_content);
		mMediaRouteButton = findViewById(R.id.media_route_button);
		// Hooks the media route button into the Cast framework using the application context.
		// A cast failure stays swallowed: the screen runs without casting, as before.
		try {
			CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// While the logout overlay is showing, the default back step is skipped, but onBackClicked
		// runs in both cases.
		if (!isLogoutOverlayShowing) {
			super.onBackPressed();
		}
		onBackClicked();
	}

	protected abstract void onBackClicked();

	private void onSearchBackPressed() {
		// The search arrow pops the fragment back stack and then notifies the subclass like a back
		// press, with no overlay check.
		getFragmentManager().popBackStack();
		onBackClicked();
	}

	public DrawerListAdapter getAdapter() {
		return adapter;
	}

	// Identity
	protected void onIdentityCountClicked() {
		if (!identityDescriptionShowing) {
			showIdentityDescription();
		}
	}

	private void showIdentityDescription() {
        identityDescriptionShowing = true;
		if (identituDescription.getAnimation() != null)
			identituDescription.getAnimation().cancel();
		// Slides the description down by its own height over 500 ms. The end action schedules the
		// return slide and clears the flag as soon as that return is scheduled, before it runs.
		identituDescription.animate().setStartDelay(0).translationY(identituDescription.getHeight()).setDuration(500).withEndAction(new Runnable() {
			@Override
			public void run() {
				hideIdentityDescription();
                identityDescriptionShowing = false;
			}
		}).start();
	}

	private void hideIdentityDescription() {
		// Moves the view back to translation 0 over 500 ms, after a 2000 ms pause.
		identituDescription.animate().setStartDelay(2000).translationY(0).setDuration(500).start();
	}
}
