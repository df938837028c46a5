/*
 * A NamedType whose type name is always "raster", whatever its name.
 */
package unnamed

class RasterType(name: String?) : NamedType(name) {

    override fun getTypeName(): String {
        return "raster"
    }
}
