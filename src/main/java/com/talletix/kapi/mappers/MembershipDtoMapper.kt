/*
 * Copies a MembershipDto field by field into an IdentityModel. A null isDefault becomes false, so
 * the model always holds a definite default flag.
 */
package com.talletix.kapi.mappers

import com.talletix.models.IdentityModel
import org.openapitools.kapi.models.MembershipDto

object MembershipDtoMapper : EntityMapper<MembershipDto, IdentityModel> {

    @JvmStatic
    fun toIdentityModel(from: MembershipDto): IdentityModel =
        with(from) {
            IdentityModel(
                identityId,
                domainId,
                subdomain,
                sitename,
                ticketsAvailable,
                status,
                isDefault ?: false
            )
        }
}
