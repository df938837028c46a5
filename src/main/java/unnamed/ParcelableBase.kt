/*
 * Abstract Parcelable base that adds no members; subclasses implement the parceling.
 */
package unnamed

import android.os.Parcelable

abstract class ParcelableBase: Parcelable
