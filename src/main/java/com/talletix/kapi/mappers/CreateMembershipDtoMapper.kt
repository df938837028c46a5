/*
 * Builds the CreateMembershipDto request body from an AuthMethodModel and the identity held in
 * TokenModel. The request carries exactly one of userId or visitorId. Each sub-method DTO is
 * filled only when the model carries that method, and the rest are passed as null. Every
 * sub-method needs a login, and the password method also needs a password; a missing required
 * value throws NullPointerException.
 */
package com.talletix.kapi.mappers

import com.talletix.models.AuthMethodModel
import com.talletix.models.TokenModel
import org.openapitools.kapi.models.CreateMembershipDto
import org.openapitools.kapi.models.OverDriveMembershipAuthDto
import org.openapitools.kapi.models.PasswordMembershipAuthDto
import org.openapitools.kapi.models.PatronApiMembershipAuthDto
import org.openapitools.kapi.models.PatternMembershipAuthDto
import org.openapitools.kapi.models.SipMembershipAuthDto
import org.openapitools.kapi.models.SirsiMembershipAuthDto
import java.util.Objects

object CreateMembershipDtoMapper : EntityMapper<CreateMembershipDto, AuthMethodModel> {

    @JvmStatic
    fun map(domainId: Int, authMethodModel: AuthMethodModel): CreateMembershipDto {

        // The enum lookup by the type's value string throws IllegalArgumentException if
        // CreateMembershipDto.AuthMethod has no matching constant.
        val authMethod = CreateMembershipDto.AuthMethod.valueOf(authMethodModel.authMethodType.value)
        // A positive user id means a signed-in user. For example, with getUserId() returning 0,
        // userId is null and visitorId takes getVisitorId(); with 42, userId is 42 and visitorId
        // is null.
        val userId = if (TokenModel.getUserId() > 0) TokenModel.getUserId() else null
        val visitorId = if (TokenModel.getUserId() > 0) null else TokenModel.getVisitorId()
        // Unlike the methods below, the password method requires both login and password to be
        // non-null.
        val passwordAuthMethod = if (authMethodModel.isPassword) PasswordMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login), Objects.requireNonNull<String>(authMethodModel.password)) else null

        val patternAuthMethod = if (authMethodModel.patternAuthMethod != null) PatternMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login)) else null
        val sipAuthMethod =  if (authMethodModel.sipAuthMethod != null) SipMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login), authMethodModel.password) else null
        val patronApiAuthMethod = if (authMethodModel.patronAuthMethod != null) PatronApiMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login), authMethodModel.password) else null
        val sirsiAuthMethod = if (authMethodModel.sirsiAuthMethod != null) SirsiMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login), authMethodModel.password) else null
        val overdriveMembershipAuthDto = if (authMethodModel.ozoneAuthMethod != null) OverDriveMembershipAuthDto(Objects.requireNonNull<String>(authMethodModel.login), authMethodModel.password) else null

        // Arguments are positional, so their order must match the generated constructor; the three
        // nulls sit between the Sirsi and OverDrive slots.
        return CreateMembershipDto(
            domainId,
            authMethod,
            userId,
            visitorId,
            passwordAuthMethod,
            patternAuthMethod,
            sipAuthMethod,
            patronApiAuthMethod,
            sirsiAuthMethod,
            null,
            null,
            null,
            overdriveMembershipAuthDto
        )
    }

}
