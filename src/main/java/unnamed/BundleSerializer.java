/*
 * Serializes a list of items to bytes: each item is mapped to a Bundle, the list goes under key
 * "c" and the time under "d", and the enclosing Bundle is written to a Parcel and marshalled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Iterator;

public final class BundleSerializer {
    public static byte[] serialize(ItemList items, long timeUs) {
        ItemToBundle mapper = new ItemToBundle();
        ArrayList bundles = new ArrayList(items.size());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            bundles.add((Bundle) mapper.apply(it.next()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", timeUs);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        // The Parcel goes back to the pool only after its bytes have been copied out.
        obtain.recycle();
        return marshall;
    }
}
