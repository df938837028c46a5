/*
 * Base for screens that show a vertical list of shelves and load more of them, page by page, from
 * a HomeDelegate. A new view model resets paging in onUpdateViewModel. While the shelves received
 * would not fill the screen, requestNextItemLoadCheck asks the delegate for the next page.
 * onUpdateNextShelfModel then appends each reply and checks again, until buildAdapter creates the
 * ShelvesAdapter. After that, an EndlessScrollListener requests further pages as the user reaches
 * the end, and replies go straight into the adapter. Both paths share isLoading, isCanDownloadMore
 * and currentShelfPage. Subclasses supply the layout and pick home or category loading through
 * isHomeScreen and categoryTid.
 */
package com.talletix.view.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.listeners.ItemLoaderListener;
import com.talletix.interfaces.listeners.SeeMoreClick;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.models.vm.HomeFragmentVM;
import com.talletix.utils.AuthService;
import com.talletix.utils.DimensionHelper;
import com.talletix.utils.RefreshService;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.ShelvesAdapter;
import com.talletix.view.listener.EndlessScrollListener;
import com.talletix.view.listener.OnCreditsChangedListener;
import com.talletix.view.listener.RefreshProgressBarListener;
import com.talletix.view.listener.UpdateVideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class ShelvesFragment extends BaseFragment implements VideoClick, SeeMoreClick, ItemLoaderListener
        , OnCreditsChangedListener, RefreshProgressBarListener, UpdateVideoView {


    /**
     * Taken from the hosting MainActivity in updateDelegate; stays null when the fragment sits in
     * any other activity.
     */
    protected HomeDelegate homeDelegate;
    HomeFragmentVM viewModel;
    /**
     * Category id passed to loadNextCategoryShelf when isHomeScreen is false; unused for home
     * screen paging.
     */
    protected String categoryTid = "";
    protected boolean isHomeScreen = false;
    /**
     * True between showLoader and hideLoader or setEnableLoadingHomepage; read by callers through
     * getEnableLoadingHomepage.
     */
    protected boolean isLoadingHomepage = false;
    /**
     * Set when a page request goes out and cleared in onUpdateNextShelfModel; the scroll listener
     * reads and writes it through getIsLoading and setIsLoading.
     */
    protected boolean isLoading = false;
    /**
     * Becomes false once an empty page arrives or setCanDownloadMore(false) is called, which stops
     * both the fill check and the scroll listener from requesting more.
     */
    protected boolean isCanDownloadMore = true;
    /**
     * Last page number requested; it is 0 after a view model reset, so the first request asks for
     * page 1.
     */
    protected int currentShelfPage = 0;
    protected TextView tv_result;
    protected List<ShelfCellModel> listShelves;
    protected ShelvesAdapter shelvesAdapter;
    protected RecyclerView rvShelves;
    protected ProgressBar pbLoader;
    /**
     * Kept so that a new error toast appears only when the previous one is no longer on screen.
     */
    private Toast errorToast;

    public HomeFragmentVM getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateDelegate();
        // Registered here and removed in onDestroy, so progress updates reach onProgressBarUpdated
        // for the fragment's whole lifetime.
        RefreshService.getInstance().addProgressUpdateListener(this);
        // Keeps this fragment instance, and with it the paging state, when the activity is
        // re-created.
        setRetainInstance(true);
        View rootLayout = getLayoutResource(inflater, container);
        return initView(rootLayout);
    }

    protected void updateDelegate() {
        if(getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            homeDelegate = mainActivity.getHomeDelegate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefreshService.getInstance().removeProgressUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Credit changes are only listened to while the fragment is resumed; the listener is
        // removed again in onPause.
        AuthService.getInstance().setOnCreditsChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AuthService.getInstance().removeCreditsListener(this);
    }

    public void showLoader() {
        if (pbLoader != null) pbLoader.setVisibility(View.VISIBLE);
        if (rvShelves != null) rvShelves.setVisibility(View.INVISIBLE);
        isLoadingHomepage = true;
    }

    public void hideLoader() {
        if(pbLoader != null) pbLoader.setVisibility(View.GONE);
        if(rvShelves != null) rvShelves.setVisibility(View.VISIBLE);
        isLoadingHomepage = false;
    }

    public boolean getEnableLoadingHomepage(){
        return isLoadingHomepage;
    }

    /**
     * Clears the flag without touching the views, unlike hideLoader.
     */
    public void setEnableLoadingHomepage(){
        isLoadingHomepage=false;
    }

    /**
     * Initialize view.
     */
    private View initView(View rootView) {
        pbLoader = rootView.findViewById(R.id.pb_loader);
        // Tints the indeterminate spinner grey by multiplying its colours.
        pbLoader.getIndeterminateDrawable().setColorFilter (
                Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);

        initRecyclerView(rootView);
        initCastMiniHiddenView(rootView);
        initScrollListner();

        return rootView;
    }

    protected abstract View getLayoutResource(LayoutInflater inflater, ViewGroup container);

    /**
     * Get the RecyclerView of the shelves list and initialize it.
     */
    private void initRecyclerView(View rootView) {
        rvShelves = rootView.findViewById(R.id.rv_shelves);
        tv_result = rootView.findViewById(R.id.tv_result);
        rvShelves.setHasFixedSize(true);

        // The cast in initScrollListner relies on this manager being a LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());

        rvShelves.setLayoutManager(layoutManager);

        rvShelves.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Initialize on scroll listener of the shelves list, by this listener
     * get the next shelves from API when coming to the last item on RecyclerView
     */
    protected void initScrollListner() {
        // Removes earlier listeners, so calling this again does not stack several paging
        // listeners.
        rvShelves.clearOnScrollListeners();
        rvShelves.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) rvShelves.getLayoutManager()) {
            @Override
            protected boolean getIsLoading() {
                return isLoading;
            }

            @Override
            protected void setIsLoading(Boolean isLoading) {
                ShelvesFragment.this.isLoading = isLoading;
            }

            @Override
            protected void onScrolledToTheEnd() {
                try {
                    // Once nothing more can be loaded, tells the listener to stop notifying and
                    // returns without a request.
                    if(!isCanDownloadMore){
                        setStopNotify(true);
                        return;
                    }
                    isLoading = true;
                    // The page counter is advanced before the request, so the page number in the
                    // reply matches currentShelfPage.
                    currentShelfPage++;
                    // The adapter's loading indicator is hidden again in onUpdateNextShelfModel or
                    // setCanDownloadMore.
                    shelvesAdapter.showLoadingIndicator();
                    if(isHomeScreen) homeDelegate.loadHomeShelf(ShelvesFragment.this, currentShelfPage);
                    else homeDelegate.loadNextCategoryShelf(categoryTid, "", ShelvesFragment.this, currentShelfPage);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPositionChanged(int firstVisibleItem, RecyclerView view) {
            }
        });
    }

    /**
     * Resets paging for a fresh view model. The old adapter is dropped, so replies take the
     * fill-check path in onUpdateNextShelfModel. An empty list builds the adapter at once, which
     * shows the empty-result text; otherwise the fill check decides first whether more pages are
     * needed.
     */
    public void onUpdateViewModel(HomeFragmentVM viewModel) {
        this.viewModel = viewModel;
        shelvesAdapter = null;
        isCanDownloadMore = true;
        currentShelfPage = 0;
        listShelves = viewModel.getShelfCellModelList();
        if(viewModel.getShelfCellModelList().size() == 0) buildAdapter(this.viewModel.getShelfCellModelList());
        else requestNextItemLoadCheck();
    }

    /**
     * Estimates how many shelves fit on screen: the root view height and the item height are
     * converted to dp, 25 is added to the item height, and the rounded ratio plus one is taken.
     * For example, a 640 dp screen with 160 dp items gives 640 / 185 = 3.46, which rounds to 3,
     * plus 1 makes 4. If at most 4 shelves are loaded and more can be downloaded, the next page is
     * requested; otherwise the adapter is built. The host must be a MainActivity, and any
     * exception is only printed.
     */
    public void requestNextItemLoadCheck() {
        try {
            int heightPx = ((MainActivity) getActivity()).rootLayout.getRootView().getHeight();
            float heightDp = DimensionHelper.pxToDp(getActivity(), heightPx);
            int heightItem = (int) DimensionHelper.pxToDp(getActivity(), (int) getActivity().getResources().getDimension(R.dimen.home_video_item_height)) + 25;
            int countShelfPortrait = Math.round(heightDp / heightItem) + 1;
            if(listShelves.size() <= countShelfPortrait && isCanDownloadMore){
                isLoading = true;
                currentShelfPage++;
                if(isHomeScreen) homeDelegate.loadHomeShelf(ShelvesFragment.this, currentShelfPage);
                else homeDelegate.loadNextCategoryShelf(categoryTid, "", ShelvesFragment.this, currentShelfPage);
            }else{
                buildAdapter(listShelves);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Works in two modes. Once the adapter exists (scroll paging), each non-empty reply is
     * appended to both listShelves and the adapter, whatever its page number. Before that (initial
     * fill), only replies for currentShelfPage are accepted, and each one triggers another fill
     * check.
     */
    public void onUpdateNextShelfModel(List<ShelfCellModel> listShelfCell, int pageDownloaded) {
        isLoading = false;
        if(shelvesAdapter != null){
            shelvesAdapter.hideLoadingIndicator();
            // An empty page means there are no more shelves to download
            if(listShelfCell.size() > 0){
                listShelves.addAll(listShelfCell);
                if(shelvesAdapter != null) shelvesAdapter.addNextSelves(listShelfCell);
            }else{
                 isCanDownloadMore = false;
            }
            return;
        }

        // Drop incorrect page downloading
        if(currentShelfPage != pageDownloaded) return;

        // An empty page still goes through the fill check, which then builds the adapter because
        // isCanDownloadMore is now false.
        if(listShelfCell.size() == 0){
            isCanDownloadMore = false;
        }
        listShelves.addAll(listShelfCell);
        requestNextItemLoadCheck();

    };

    /**
     * When loading stops while currentShelfPage is 1, the adapter is built here from the shelves
     * received so far.
     */
    public void setCanDownloadMore(boolean isCanDownloadMore){
        if(shelvesAdapter != null) shelvesAdapter.hideLoadingIndicator();
        this.isCanDownloadMore = isCanDownloadMore;
        if(!this.isCanDownloadMore && currentShelfPage == 1) buildAdapter(listShelves);
    }

    /**
     * Replaces listShelves with the given list and always creates a new adapter on it; an empty
     * list shows tv_result and hides the RecyclerView.
     */
    public void buildAdapter(List<ShelfCellModel> listShelves) {
        this.listShelves = listShelves;

        if (listShelves.size() <= 0) {
            tv_result.setVisibility(View.VISIBLE);
            rvShelves.setVisibility(View.INVISIBLE);
        } else {
            tv_result.setVisibility(View.INVISIBLE);
            rvShelves.setVisibility(View.VISIBLE);
        }
        shelvesAdapter = new ShelvesAdapter(getActivity(), this, this, this, this.listShelves);
        rvShelves.setAdapter(shelvesAdapter);
    }

    /**
     * Copies the videos into a new list, which is empty when listVideo is null, before the adapter
     * updates that shelf; nothing changes on screen if no adapter exists yet.
     */
    public void onUpdateVideoList(final HomeFragmentVM viewModel, final ShelfCellModel shelfCellModel, List<VideoModel> listVideo) {
        this.viewModel = viewModel;
        List<VideoModel> listNewVideos = new ArrayList<>();
        if(listVideo != null) listNewVideos.addAll(listVideo);
        if(shelvesAdapter != null) shelvesAdapter.updateShelf(shelfCellModel, listNewVideos);
    }

    public void onItemsLoadFail(String msg, ShelfCellModel shelfCellModel) {
        try {
            // Repeated failures while a toast is still visible reuse it instead of queuing more
            // toasts.
            if(errorToast == null || errorToast.getView() == null || !errorToast.getView().isShown()) {
                errorToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT); //TODO: strings to dictionary
                errorToast.show();
            }

            // Tells the adapter to stop the loading state of the shelf whose items failed.
            if (shelvesAdapter != null) shelvesAdapter.stopLoading(shelfCellModel);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreditsListenerChanged(Integer credits) {
        updateTitleBar();
    }

    @Override
    public void onProgressBarUpdated(VideoModel videoModel) {
        if(shelvesAdapter != null) shelvesAdapter.updateShelfProgressBar(videoModel);
    }

    @Override
    public void onUpdateVideo(VideoModel videoModel) {
        shelvesAdapter.updateItem(videoModel);
    }
}
