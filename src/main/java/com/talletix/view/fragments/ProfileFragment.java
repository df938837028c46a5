/*
 * Shows the signed-in user's profile: avatar, name, email, a status line and a list of memberships
 * that can be switched. When the view is created the home delegate is asked for the profile. Each
 * time updateTitleBar runs, it fetches the profile directly from the API with the stored token and
 * passes it to onUpdateViewModel, which fills the views and builds the membership adapter. The
 * home delegate comes from newInstance or, if that left it null, from the hosting MainActivity. A
 * flag in the CURRENT_STATUS preferences remembers a load that had no memberships, so the first
 * membership seen on a later load is switched to automatically.
 */
package com.talletix.view.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.interfaces.ILoader;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.listeners.IdentitiesListener;
import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.PicassoHelper;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.IdentitiesAdapter;


public class ProfileFragment extends BaseFragment implements IdentitiesListener, ILoader {

    private ImageView imgAvatar;
    private ImageView imgStatus;

    private TextView tvUserStatus;
    private TextView tvUsername;
    private TextView tvEmail;
    private TextView tvAddLibrary;

    private RecyclerView rvMembership;
    private ProgressBar pbLoader;


    private IdentitiesAdapter identitiesAdapter;
    private UserModel currentUser = null;
    /**
     * Built once here and replaced by a fresh instance on every getApi call.
     */
    private Api api = ApiFactory.INSTANCE.createApi();
    private HomeDelegate homeDelegate;
    private ProgressDialog progressDialog;

    public static final ProfileFragment newInstance(HomeDelegate homeDelegate) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.homeDelegate = homeDelegate;
        return profileFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initView(view);


        // The local copy shadows the field, but getHomeDelegate still fills the field when it was
        // null. A missing delegate, for example when the host is not MainActivity, throws here and
        // the error is only printed.
        HomeDelegate homeDelegate = null;
        try{
            homeDelegate = getHomeDelegate();
            homeDelegate.getUserProfile(ProfileFragment.this);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClickIdentity(Integer id) {
        // Shows the loader and asks the delegate to switch with the flag true; addedUserMembership
        // makes the same call with false.
        pbLoader.setVisibility(View.VISIBLE);

        try {
            HomeDelegate homeDelegate = getHomeDelegate();
            homeDelegate.switchMembership(id, this, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the activity's delegate when none was passed in, for example after the
     * framework re-creates the fragment without newInstance. It stays null if the host is not
     * MainActivity.
     */
    private HomeDelegate getHomeDelegate() {
        if (this.homeDelegate == null) {
            updateDelegate();
        }
        return this.homeDelegate;
    }

    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            this.homeDelegate = ((MainActivity) getActivity()).getHomeDelegate();
        }
    }


    private void addedUserMembership(Integer id){
        try {
            HomeDelegate homeDelegate = getHomeDelegate();
            homeDelegate.switchMembership(id, this, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        pbLoader = view.findViewById(R.id.pb_loader);
        pbLoader.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        imgStatus = (ImageView) view.findViewById(R.id.img_status);
        tvUserStatus = (TextView) view.findViewById(R.id.tv_user_status);
        tvUsername = (TextView) view.findViewById(R.id.tv_username);
        tvEmail = (TextView) view.findViewById(R.id.tv_user_email);

        tvAddLibrary = (TextView) view.findViewById(R.id.tv_user_add_library);
        tvAddLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a profile load through updateTitleBar has stored currentUser.
                if (currentUser != null) {
                    homeDelegate.gotoAddLibrary(currentUser, -1);
                }
            }
        });

        // RecyclerView
        initRecyclerView(view);

        initCastMiniHiddenView(view);
    }

    private Api getApi() {
        // Each call creates a new Api and also replaces the field with it.
        api = ApiFactory.INSTANCE.createApi();
        return api;
    }

    public void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public void hideLoadingDialog() {

        try {
            // Dismisses only a dialog that exists, is showing and belongs to an activity that is
            // not finishing. A detached fragment makes getActivity() null, and the resulting
            // exception is caught below.
            if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView(View view) {
        rvMembership = (RecyclerView) view.findViewById(R.id.rv_membership);
        rvMembership.setHasFixedSize(true);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        rvMembership.setLayoutManager(layoutManager);
        rvMembership.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void hideLoader() {

    }

    private Integer uid = 0;

    public void onUpdateViewModel(UserModel userModel) {

        // The loader is hidden first, so it is already gone if filling the views fails further
        // down.
        pbLoader.setVisibility(View.GONE);

        // Without an avatar URL, the image view keeps whatever it showed before.
        if (userModel.getAvatar() != null && !userModel.getAvatar().equals("")) {
            PicassoHelper.getInstance(getActivity())
                    .load(userModel.getAvatar())
                    .into(imgAvatar);
        }

        tvUsername.setText(userModel.getFirstName() + " " + userModel.getLastName());
        tvEmail.setText(userModel.getEmail());
        uid = userModel.getUid();

        boolean find = false;

        // The null check sits in the loop condition, so a null list runs no iterations. If several
        // identities match the saved membership, the last match's name is shown.
        for (int i = 0; userModel.getIdentitiesList() != null && i < userModel.getIdentitiesList().size(); i++) {
            Log.d("status", String.valueOf(userModel.getIdentitiesList().get(i).getStatus()));

            if(userModel.getIdentitiesList().get(i).getIdentityId().equals(SharedPrefUtils.getInstance().loadConcreteMembership(getActivity()))){
                tvUserStatus.setText(userModel.getIdentitiesList().get(i).getDomainName());
                find = true;
            }
        }

        // Fallback for when the saved membership is not in the list: each identity with isDefault
        // 1 is saved as the current membership and its name shown, so with more than one such
        // identity the last wins.
        if(!find){
            for (int i = 0; userModel.getIdentitiesList() != null && i < userModel.getIdentitiesList().size(); i++) {
                Log.d("status", String.valueOf(userModel.getIdentitiesList().get(i).getStatus()));

                if(userModel.getIdentitiesList().get(i).getIsDefault() == 1){
                    SharedPrefUtils.getInstance().saveConcreteMembership(getActivity(), userModel.getIdentitiesList().get(i).getIdentityId());
                    tvUserStatus.setText(userModel.getIdentitiesList().get(i).getDomainName());
                }
            }
        }

        //User status

        if (userModel.getStatus() == 0) {
            // A status of 0 replaces the membership name with the status key, capitalised:
            // "expired" becomes "Expired".
            imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_status_expired));
            // Upper case
            String userStatusText = userModel.getStatusKey().substring(0, 1).toUpperCase() + userModel.getStatusKey().substring(1);
            tvUserStatus.setText(userStatusText);
        }

        if (userModel.getIdentitiesList() != null && userModel.getIdentitiesList().size() != 0) {
            // Memberships
            rvMembership.setVisibility(View.VISIBLE);
            // uid and the whole user model go to the adapter along with the list, and the fragment
            // itself, which implements IdentitiesListener, is passed in too.
            identitiesAdapter = new IdentitiesAdapter(getActivity(), homeDelegate, userModel.getIdentitiesList(), ProfileFragment.this, uid, userModel);
            rvMembership.setAdapter(identitiesAdapter);

            if (getActivity() != null) {
                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                // IS_NO_MEMBERSHIP reads 0 when unset, 2 after a load with no memberships, and 1
                // once the automatic switch below has run.
                isNoMembership = sharedpreferences.getInt("IS_NO_MEMBERSHIP", 0);

                if (isNoMembership == 2) {
                    isNoMembership = 1;
                    // After a load with no memberships, the first membership now present is
                    // switched to. The flag then drops to 1, so this happens only once until the
                    // memberships vanish again.
                    addedUserMembership(userModel.getIdentitiesList().get(0).getIdentityId());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("IS_NO_MEMBERSHIP", isNoMembership);
                    // commit writes to storage synchronously rather than in the background as
                    // apply would.
                    editor.commit();
                }

            }

        } else if (userModel.getIdentitiesList() == null || userModel.getIdentitiesList().size() == 0) {

            // With no memberships, the status shows the expired icon and the no-membership text,
            // and the stored flag is set to 2 for the next load.
            imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_status_expired));
            tvUserStatus.setText(R.string.membership_no);

            isNoMembership = 0;
            if (getActivity() != null) {
                SharedPreferences sharedpreferences = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt("IS_NO_MEMBERSHIP", 2);
                editor.commit();
            }
        }


    }

    private int isNoMembership = 0;

    private boolean isErrorMessage = false;


    @Override
    public void updateTitleBar() {
        if(getActivity()!= null) {
            HomeDelegate homeDelegate = getHomeDelegate();
            homeDelegate.createToolbar("TOOLBAR_PROFILE", getResources().getString(R.string.profile));
        }


        // The loader is shown before the request and hidden in both callbacks.
        pbLoader.setVisibility(View.VISIBLE);

        getApi().getUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                // Views are filled only while the fragment is visible, but currentUser is stored
                // either way so the add-library link works.
                if (isVisible()) {
                    onUpdateViewModel(user);
                }
                pbLoader.setVisibility(View.GONE);
                currentUser = user;
            }

            @Override
            public void onError(String error) {
                pbLoader.setVisibility(View.GONE);
                try {
                    // Any failure while showing the error, such as a detached fragment, is printed
                    // and ignored.
                    DialogHelper.showDialogSystem(ProfileFragment.this.getActivity(), getActivity().getResources().getString(R.string.error), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, TokenModel.getToken());
    }

    private boolean isvisible = false;

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Records the latest menu visibility in isvisible.
        super.setMenuVisibility(visible);
        if (visible) {
            isvisible = true;
        } else {
            isvisible = false;
        }
    }

}
