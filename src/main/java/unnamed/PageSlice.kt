/*
 * Start and end bounds plus an offset, which can also be copied from a page's bounds.
 */
package unnamed

class PageSlice(@JvmField val start: Int, @JvmField val end: Int, @JvmField val offset: Int) {
    constructor(page: PageSource.Page<*>, offset: Int) : this(
        page.start,
        page.end,
        offset
    )
}
