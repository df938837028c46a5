/*
 * Gson-mapped map loading error with begin time, optional end, type, message, and optional source
 * and tile ids.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MapLoadingErrorEventData(
    @SerializedName("begin") val begin: Long,
    @SerializedName("end") val end: Long?,
    @SerializedName("type") val type: MapErrorType,
    @SerializedName("message") val message: String,
    @SerializedName("source-id") val sourceId: String?,
    @SerializedName("tile-id") val tileId: TileId?
)
