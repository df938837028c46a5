package unnamed;

import com.talletix.CategoryShelfFragment;
import com.talletix.models.BaseVideoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for CategoryShelfFragment: kind 0 handles a video click. The fragment must match the
 * kind or the cast throws.
 */
public final class FragmentActionHandler
implements UnaryFunction, Function1 {
    public final int kind;
    public final RootTabFragment fragment;

    public FragmentActionHandler(RootTabFragment rootTabFragment, int n) {
        this.kind = n;
        this.fragment = rootTabFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                CategoryShelfFragment shelfFragment = (CategoryShelfFragment) this.fragment;
                BaseVideoModel model = (BaseVideoModel) object;
                // Only the video id is passed on to the view model.
                shelfFragment.getViewModel().notifyVideoSelected(model.getVideoId());
                return Unit.INSTANCE;
            }
            default:
                // The survey screen observes its submit result itself; only kind 0 is created.
                return Unit.INSTANCE;
        }
    }
}
