/*
 * Moshi model naming a group and holding its GroupDomainDto entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class WayfGroup (

    @Json(name = "name")
    val name: String,

    @Json(name = "list")
    val list: List<GroupDomainDto>

)
