/*
 * Marker interface that only extends TypeParameterMarker and adds no members.
 */
package unnamed

interface ConstantSetMarker : TypeParameterMarker
