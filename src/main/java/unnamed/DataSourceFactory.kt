/*
 * Declares one factory call that turns Annotations2 into Annotations3.
 */
package unnamed

interface DataSourceFactory {
    fun create(annotations: Annotations2): Annotations3
}
