/*
 * A style spec read from a Builder. Construction takes the name and the transition, passes each of
 * the builder's four lists through copyToList, and the getters return those stored values.
 */
package unnamed

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.TransitionOptions

class StyleImport(builder: Builder) : StyleSpec {
    private val name: String = builder.name
    private val layers: List<LayerExtension> = builder.layerList.copyToList()
    private val sources: List<SourceExtension> = builder.sourceList.copyToList()
    private val filters: List<FilterExtension> = builder.filterList.copyToList()
    private val positions: List<ValuePair<LayerSpec, LayerPosition>> = builder.positionList.copyToList()
    private val transition: TransitionOptions? = builder.transition

    /**
     * Collects the name, an optional transition and four lists before a StyleImport is built from
     * it. transition stays null unless it is set.
     */
    class Builder(val name: String) {
        var transition: TransitionOptions? = null
        val layerList: ArrayList<LayerExtension> = arrayListOf()
        val sourceList: ArrayList<SourceExtension> = arrayListOf()
        val filterList: ArrayList<FilterExtension> = arrayListOf()
        val positionList: ArrayList<ValuePair<LayerSpec, LayerPosition>> = arrayListOf()
    }

    override fun layerPositions(): List<ValuePair<LayerSpec, LayerPosition>> = positions

    override fun layerExtensions(): List<LayerExtension> = layers

    override fun styleName(): String = name

    override fun transitionOptions(): TransitionOptions? = transition

    override fun filterExtensions(): List<FilterExtension> = filters

    override fun sourceExtensions(): List<SourceExtension> = sources
}
