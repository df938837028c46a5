/*
 * A view plugin holding a list of items that is cleared when the view is detached; its other
 * callbacks do nothing.
 */
package unnamed

import java.util.ArrayList

class ItemList : ViewPlugin, ResizablePlugin {
  val items: ArrayList<Any?> = ArrayList()

  override fun onSizeChanged(w: Int, h: Int) {}

  override fun initialize() {
  }

  override fun attachView(view: ViewProvider?) {
  }

  override fun detachView() {
    this.items.clear()
  }
}
