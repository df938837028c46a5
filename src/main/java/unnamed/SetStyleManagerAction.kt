/*
 * One-argument function that stores the given MapboxStyleManager on its StyleHost and returns
 * Unit; any other argument type fails the cast.
 */
package unnamed

import com.mapbox.maps.MapboxStyleManager

class SetStyleManagerAction(@JvmField val host: StyleHost) : LambdaBase(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val manager = p1 as MapboxStyleManager
        host.styleManager = manager
        return Unit
    }
}
