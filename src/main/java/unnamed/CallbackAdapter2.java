/*
 * One adapter serves as a success listener or as a style-loaded callback, and type decides how
 * target is cast in onSuccess: 0 casts to SuccessCallback, any other value to SuccessCallback2.
 * run hands the target to Snapshotter.f as a WeakReference, so target must match whichever path
 * calls it, or a ClassCastException follows.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;

import java.lang.ref.WeakReference;

public final class CallbackAdapter2 implements OnSuccessListener, StyleDataLoadedCallback {

    public final int type;

    public final Object target;

    public CallbackAdapter2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                ((SuccessCallback) this.target).invoke(obj);
                return;
            default:
                ((SuccessCallback2) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public void run(StyleDataLoaded styleDataLoaded) {
        Snapshotter.f((WeakReference) this.target, styleDataLoaded);
    }
}
