package unnamed;

import android.os.IBinder;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface BinderConverter {

    /*
    An interface used for converting an IBinder to
    an interface object.
     */
    Object asInterface(IBinder binder);

}
