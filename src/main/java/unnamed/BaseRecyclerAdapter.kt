/*
 * Base adapter that routes RecyclerView holder creation through one abstract factory, passing an
 * inflater from the parent's context. viewType is ignored, so every row gets its holder from the
 * same createViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Base of VideoShelfAdapter: holders come from createViewHolder(inflater, parent). */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pendingRefresh = false
    /**
     * NO_POSITION means that no row is selected yet.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(LayoutInflater.from(parent.context), parent)
    }
}
