package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.VideoListAdapter;
import com.talletix.VideoListDisplayFragmentArgs;
import com.talletix.VideoListDisplayFragment;
import com.talletix.VideoListDisplayFragment.ListLoadCallback;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.ui.more.LinkDeviceFragment;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.IdType;
import com.talletix.utils.VideoListState;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles a value observed for one of three fragments. kind picks the type target is cast to: 0 is
 * continue-watching, 1 is link-device, and anything else is the video list.
 */
public final class UiEventHandler implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final RootTabFragment target;

    public UiEventHandler(RootTabFragment rootTabFragment, int i) {
        this.kind = i;
        this.target = rootTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // -1 stands for a null value and matches no case below.
        int index = -1;
        boolean focusFirstItem = true;
        RootTabFragment rootTabFragment = this.target;
        switch (i) {
            case 0: {
                ContinueWatchingFragment fragment = (ContinueWatchingFragment) rootTabFragment;
                ContinueWatchingEvent event = (ContinueWatchingEvent) obj;
                // The mapping array turns the event's ordinal into the case numbers below.
                switch (event != null ? ContinueWatchingFragment.EnumSwitchMapping.continueWatchingEventMap[event.ordinal()] : index) {
                    case 1: {
                        // The adapter is created once and reused. Later events only submit new
                        // items.
                        if (fragment.resultLauncher == null) {
                            androidx.fragment.app.FragmentActivity requireActivity = fragment.requireActivity();
                            ItemActionListener actionListener = new ItemActionListener(fragment);
                            ItemClickListener clickListener = new ItemClickListener(fragment, 0);
                            (fragment.resultLauncher = new MyListAdapter(requireActivity, actionListener, clickListener))
                                    .setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                        }
                        MyListAdapter myListAdapter = fragment.resultLauncher;
                        myListAdapter.submitList(fragment.getContinueWatchingViewModel().items);
                        fragment.getRecyclerView().setAdapter(fragment.resultLauncher);
                        fragment.hideLoader();
                        BaseRecyclerAdapter baseRecyclerAdapter = fragment.resultLauncher;
                        if (baseRecyclerAdapter != null) {
                            baseRecyclerAdapter.refresh();
                        }
                        fragment.getContinueWatchingViewModel().items.size();
                        fragment.updateEmptyState();
                        fragment.updateLayout();
                        break;
                    }
                    case 2: {
                        fragment.hideLoader();
                        MyListAdapter myListAdapter = fragment.resultLauncher;
                        if (myListAdapter != null) {
                            ArrayList items = myListAdapter.items;
                            if (items != null) {
                                // Removes matching items from the adapter's list in place, so the
                                // whole list is redrawn afterward.
                                items.removeIf((new ItemRemovalPredicate(fragment, 0))::invoke);
                            }
                        }
                        RecyclerView.Adapter adapter = fragment.resultLauncher;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        TalletixApplication talletixApplication = TalletixApplication.instance;
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(TalletixApplication.Accessors.getAppContext(),
                                fragment.getResources().getString(R.string.video_removed_from_continuewatching), 0)
                                .show();
                        fragment.updateEmptyState();
                        break;
                    }
                    case 3: {
                        fragment.getRecyclerView().scrollToPosition(0);
                        MyListAdapter myListAdapter = fragment.resultLauncher;
                        myListAdapter.submitList(fragment.getContinueWatchingViewModel().items);
                        fragment.getRecyclerView().setAdapter(fragment.resultLauncher);
                        fragment.hideLoader();
                        fragment.updateEmptyState();
                        break;
                    }
                    // Both error events show the view model's message, then clear it so the same
                    // message isn't shown again.
                    case 4:
                    case 5:
                        fragment.hideLoader();
                        DialogHelper.showOneButtonDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                fragment.getContinueWatchingViewModel().getErrorMessage(),
                                fragment.getResources().getString(R.string.ok), new ProfileCheckListener(fragment));
                        fragment.getContinueWatchingViewModel().setErrorMessage("");
                        break;
                    case 6:
                        fragment.hideLoader();
                        fragment.updateEmptyState();
                        break;
                    case 7: {
                        // Launches the continue-watching work only when the app was opened from a
                        // deep link to the watchlist screen.
                        SharedPreferences sharedPreferences = SharedPrefUtils.Companion.getCurrentStatusPrefs();
                        boolean fromDeepLink = sharedPreferences.getBoolean("IS_COMING_FROM_DEEP_LINK", false);
                        String string = sharedPreferences.getString("RESOURCE_TYPE_DEEP_LINK", null);
                        if (fromDeepLink && Intrinsics.areEqual(string, "watchlistScreen")) {
                            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new ContinueWatchingSuspendFunction(fragment, null));
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 1: {
                LinkDeviceFragment fragment = (LinkDeviceFragment) rootTabFragment;
                MembershipChangeResult membershipChangeResult = (MembershipChangeResult) obj;
                if (membershipChangeResult != null) {
                    index = membershipChangeResult == MembershipChangeResult.SUCCESS ? 1 : membershipChangeResult == MembershipChangeResult.INVALID_CODE ? 2 : membershipChangeResult == MembershipChangeResult.FAILURE_UNKNOWN ? 3 : -1;
                }
                // 1 shows success, 2 shows an invalid-code warning and 3 shows a general error.
                // Anything else, including null, does nothing.
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            DialogHelper.showErrorDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                    fragment.getResources().getString(R.string.sorry_experiencing_an_issue));
                        }
                    } else {
                        DialogHelper.showMessageDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                fragment.getResources().getString(R.string.you_have_entered_invalid_code_or_already_activated));
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The dialog isn't cancelable, so only the OK button dismisses it.
                    builder.setTitle(R.string.add_device_success_title)
                            .setMessage(R.string.device_successfully_linked).setCancelable(false)
                            .setNegativeButton(R.string.ok, (dialog, which) -> ((com.talletix.RootTabbarActivity) fragment.requireActivity()).navigateUp());
                    Dialog create = builder.create();
                    // Shown only while the fragment is attached and visible, since the result can
                    // arrive after it has left.
                    if (fragment.isAdded() && fragment.isVisible()) {
                        create.show();
                    }
                }
                return;
            }
            default: {
                VideoListDisplayFragment fragment = (VideoListDisplayFragment) rootTabFragment;
                VideoListState loadState = (VideoListState) obj;
                if (loadState != null) {
                    index = loadState.ordinal();
                }
                // 1 is a loaded page and 2 is an error. Other states, including null, are ignored.
                if (index != 1) {
                    if (index == 2) {
                        DialogHelper.showOneButtonDialog(fragment.getActivity(), fragment.getResources().getString(R.string.error),
                                fragment.getViewModel().getErrorMessage(), fragment.getResources().getString(R.string.ok),
                                new ListLoadCallback(fragment));
                    }
                } else {
                    VideoListAdapter videoListAdapter = fragment.getAdapter();
                    // First page: builds the adapter, attaches it and a scroll listener, then
                    // copies the items in.
                    if (videoListAdapter == null) {
                        TalletixApplication talletixApplication = TalletixApplication.instance;
                        Context appContext = TalletixApplication.Accessors.getAppContext();
                        IdType idType = VideoListDisplayFragmentArgs.fromBundle(fragment.requireArguments()).getIdType();
                        boolean noIdType = idType == IdType.NONE;
                        VideoAdapterCallback callback = new VideoAdapterCallback(fragment, 1);
                        fragment.setAdapter(new VideoListAdapter(appContext, noIdType, callback));
                        fragment.getRvVideos().setAdapter(fragment.getAdapter());
                        fragment.getRvVideos().clearOnScrollListeners();
                        RecyclerView rvVideos = fragment.getRvVideos();
                        RecyclerView.LayoutManager layoutManager = fragment.getRvVideos().getLayoutManager();
                        rvVideos.addOnScrollListener(new VideoScrollListener(fragment, layoutManager));
                        VideoListAdapter newAdapter = fragment.getAdapter();
                        ArrayList items = fragment.getViewModel().getVideos();
                        // Copies the list, so later appends change the adapter's own list and not
                        // the view model's.
                        if (!Intrinsics.areEqual(newAdapter.getVideos(), items)) {
                            newAdapter.setVideos(new ArrayList<>(items));
                            newAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages are appended and keep the current focus.
                        ArrayList items = fragment.getViewModel().getVideos();
                        int size = videoListAdapter.getVideos().size();
                        videoListAdapter.getVideos().addAll(items);
                        // Inserts are notified only when more than two videos existed before, and
                        // a header shifts positions by one. For example, 10 videos with a header
                        // and 5 new items notify 5 inserts at position 11.
                        if (size - 2 > 0) {
                            videoListAdapter.notifyItemRangeInserted(size + (videoListAdapter.getHasHeader() ? 1 : 0), items.size());
                        } else {
                            videoListAdapter.notifyDataSetChanged();
                        }
                        focusFirstItem = false;
                    }
                    View view = fragment.getPbLoader();
                    // pbLoader is a lateinit property, so an unset value throws before it is used.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pbLoader");
                        throw null;
                    }
                    view.setVisibility(8);
                    fragment.setHasLoaded(false);
                    if (focusFirstItem) {
                        // After 500 ms, kind 4 of RunnableTask moves accessibility focus to the
                        // first list row. This happens only for the first page.
                        fragment.getRvVideos().postDelayed(new RunnableTask(fragment, 4), 500L);
                    }
                }
                return;
            }
        }
    }
}
