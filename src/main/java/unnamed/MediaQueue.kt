/*
 * Keeps a queue and a selection of MediaItem values in two MutableStateFlows, each also wrapped in
 * a StateFlowView. Every change assigns a new list or set instead of mutating the old one, so
 * collectors see each update. Queue writes in replaceItem, removeItem and addItem hold lock.
 * Selection writes do not.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

abstract class MediaQueue {
    @JvmField
    var pendingUpdate = false

    @JvmField
    val lock = Lock()

    @JvmField
    val queueFlow = MutableStateFlow(emptyList<MediaItem>())

    @JvmField
    val selectedFlow = MutableStateFlow(emptySet<MediaItem>())

    @JvmField
    val queueView = StateFlowView(queueFlow)

    @JvmField
    val selectedView = StateFlowView(selectedFlow)

    open fun addSelected(bl: MediaItem) {
        selectedFlow.value = selectedFlow.value + bl
    }

    fun replaceItem(bl: MediaItem) {
        synchronized(lock) {
            val arrayList = queueView.value.toMutableList()
            // Matching is by id, so bl takes the place of the last item with the same id and keeps
            // its position.
            val ml = arrayList.indexOfLast { it.id == bl.id }
            arrayList[ml] = bl
            queueFlow.value = arrayList
        }
    }

    abstract fun createItem(source: ItemSource, bundle: Bundle?): MediaItem

    open fun removeItem(bl: MediaItem, z: Boolean) {
        synchronized(lock) {
            queueFlow.value = queueFlow.value.takeWhile { !(it == bl) }
        }
    }

    open fun removeSelected(bl: MediaItem, z: Boolean) {
        val selection = selectedFlow.value
        // Membership is checked by identity, not by equals
        val ifRemove = selection.any { it === bl } && queueView.value.none { it === bl }
        // An item that is selected but no longer queued returns here untouched.
        if (ifRemove) {
            return
        }
        selectedFlow.value = selectedFlow.value - bl
        // This also deselects the last queued item that sits before bl. If bl is not queued, its
        // index is -1 and nothing matches.
        queueView.value.lastOrNull {
            it != bl && queueView.value.lastIndexOf(it) < queueView.value.lastIndexOf(bl)
        }?.let {
            selectedFlow.value = selectedFlow.value - it
        }
        removeItem(bl, z)
    }

    open fun deselect(bl: MediaItem) {
        selectedFlow.value = selectedFlow.value - bl
    }

    open fun addItem(bl: MediaItem) {
        synchronized(lock) {
            queueFlow.value += bl
        }
    }

    fun removeItemAndSelect(bl: MediaItem) {
        // Runs only when bl is not both selected and queued. It deselects the current last queue
        // item and bl, then appends bl to the queue.
        val ifRemove = !(selectedFlow.value.any { it === bl } && queueView.value.any { it === bl })
        if (ifRemove) {
            queueView.value.lastOrNull()?.let {
                selectedFlow.value = selectedFlow.value - it
            }
            selectedFlow.value = selectedFlow.value - bl
            addItem(bl)
        }
    }
}
