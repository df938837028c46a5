/*
 * Builds the ordered list of drawer cell view models from the home screen's state. Whether most
 * entries appear depends on the user id, on the kids flags and on an activation value read from
 * the "CURRENT_STATUS" shared preferences. Each entry's click listener forwards to one method of
 * the OnClickListenerDrawerMenu passed in. The id helper separately returns the first watchlist's
 * nid.
 */
package com.talletix.models.cell;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.talletix.R;
import com.talletix.interfaces.IMenuCellVM;
import com.talletix.interfaces.listeners.OnClickListenerDrawerMenu;
import com.talletix.models.CategoryModel;
import com.talletix.models.UserPlaylistModel;
import com.talletix.models.vm.HomeFragmentVM;

import java.util.ArrayList;
import java.util.List;

public class SideMenuFactory {
    public static List<IMenuCellVM> getSideMenuViewModels(HomeFragmentVM homeFragmentVM, Context context, OnClickListenerDrawerMenu onClickListenerDrawerMenu, boolean currentProfile, boolean kKidsEnabled) {
        List<IMenuCellVM> menuCellVMS = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        // A missing key reads as 0, which hides every entry gated on activation_constants > 0.
        // Example: activation 0 with kids disabled yields Home, divider, the categories, divider,
        // Settings and Sign in.
        int activation_constants = sharedPreferences.getInt("ACTIVATION_USER_STATE", 0);
        // The profile header appears only for a non-null, non-zero user id with a positive
        // activation value, and only when currentProfile is false.
        if(homeFragmentVM.getUserModel().getUid() != null && homeFragmentVM.getUserModel().getUid() != 0 && activation_constants > 0 && !currentProfile) {
            menuCellVMS.add(new ProfileCellVM(homeFragmentVM.getUserModel(), context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerDrawerMenu.onClickHeader();
                }
            }));
        }

        menuCellVMS.add(new MenuCellVM("",context.getString(R.string.home), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenerDrawerMenu.onClickHome("Home");
            }
        }));

        // With kids enabled, currentProfile chooses between the enter and exit entries; both pass
        // "kids" as category id, which MenuCellVM renders bold.
        if(kKidsEnabled) {
            if (!currentProfile) {
                menuCellVMS.add(new MenuCellVM("kids", context.getString(R.string.go_to_kids), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerDrawerMenu.onClickGoToKids();
                    }
                }));
            } else {
                menuCellVMS.add(new MenuCellVM("kids", context.getString(R.string.exit_kids), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerDrawerMenu.onClickExitKids();
                    }
                }));
            }
        }


        menuCellVMS.add(new MenuDividerVM());

        // Only the first watchlist entry is used for the menu item
        if (homeFragmentVM.getMyWatchList() != null && !homeFragmentVM.getMyWatchList().isEmpty() && activation_constants > 0) {
            for (final UserPlaylistModel myWatchListModel : homeFragmentVM.getMyWatchList()) {
                menuCellVMS.add(new MenuCellVM("",context.getString(R.string.my_watchlist), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerDrawerMenu.onClickMyWatchList(myWatchListModel.getNid());
                    }
                }));
                break;
            }
        }
        // The continue-watching entry uses the same first playlist's nid as the watchlist entry,
        // and its trailing divider is added only when the watchlist is present.
        if (homeFragmentVM.getMyWatchList() != null && !homeFragmentVM.getMyWatchList().isEmpty() && activation_constants > 0) {
            for (final UserPlaylistModel continueWatchingModel : homeFragmentVM.getMyWatchList()) {
                menuCellVMS.add(new MenuCellVM("",context.getString(R.string.continue_watching), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerDrawerMenu.onClickContinueWatching(continueWatchingModel.getNid());
                    }
                }));
                break;
            }
            menuCellVMS.add(new MenuDividerVM());
        }


        // Each category adds one row, with its tid as category id and its name as label; the list
        // is iterated directly, so a null categories list would throw here.
        for (final CategoryModel categoriesModel : homeFragmentVM.getCategoriesList()) {
            menuCellVMS.add(new MenuCellVM(categoriesModel.getTid(), categoriesModel.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerDrawerMenu.onClickCategory(categoriesModel);
                }
            }));
        }


        menuCellVMS.add(new MenuDividerVM());
        // The Profile row opens the same onClickHeader action as the header cell, and appears only
        // outside the current profile for an activated, non-zero user id.
        if (!currentProfile) {
            if (homeFragmentVM.getUserModel().getUid() != 0 && activation_constants > 0) {
                menuCellVMS.add(new MenuCellVM("","Profile", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerDrawerMenu.onClickHeader();
                    }
                }));
            }
        }

        menuCellVMS.add(new MenuCellVM("",context.getString(R.string.settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenerDrawerMenu.onClickSettings();
            }
        }));

        if (homeFragmentVM.getUserModel().getUid() != 0 && activation_constants > 0) {
            menuCellVMS.add(new MenuCellVM("",context.getString(R.string.link_your_roku), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerDrawerMenu.onClickLinkRoku();
                }
            }));
        }

        // Sign out uses the same condition as the linking entry above, and sign in is its else
        // branch, so exactly one of the two ends the list.
        if (homeFragmentVM.getUserModel().getUid() != 0 && activation_constants > 0) {
            menuCellVMS.add(new MenuCellVM("", context.getString(R.string.sign_out), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerDrawerMenu.onClickSignOut();
                }
            }));
        } else {
            menuCellVMS.add(new MenuCellVM("", context.getString(R.string.sign_in), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerDrawerMenu.onClickSignIn();
                }
            }));
        }


        return menuCellVMS;

    }

    /**
     * Returns the nid of the first watchlist entry, or "" when the watchlist is null or empty; the
     * break stops after one entry.
     */
    public static String id(HomeFragmentVM homeFragmentVM) {
        String id = "";
        if (homeFragmentVM.getMyWatchList() != null && !homeFragmentVM.getMyWatchList().isEmpty()) {
            for (final UserPlaylistModel myWatchListModel : homeFragmentVM.getMyWatchList()) {
                id = myWatchListModel.getNid();
                break;
            }
        }

        return id;
    }


}
