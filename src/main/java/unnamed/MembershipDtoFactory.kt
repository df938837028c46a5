/*
 * Builds the CreateMembershipDto request from an AuthMethodModel and the current AuthSession2
 * identity. The auth method type is mapped to the DTO's enum by name, so a value that matches no
 * constant throws IllegalArgumentException. Only one of user id or visitor id is sent. Each
 * per-method auth DTO is filled only when the matching method field on the model is non-null, so
 * several can be set at once.
 */
package unnamed

import java.util.Objects
import org.openapitools.kapi.models.CreateMembershipDto
import org.openapitools.kapi.models.OverDriveMembershipAuthDto
import org.openapitools.kapi.models.PasswordMembershipAuthDto
import org.openapitools.kapi.models.PatronApiMembershipAuthDto
import org.openapitools.kapi.models.PatternMembershipAuthDto
import org.openapitools.kapi.models.SipMembershipAuthDto
import org.openapitools.kapi.models.SirsiMembershipAuthDto

object MembershipDtoFactory {
    fun createMembershipDto(id: Int, authMethod: AuthMethodModel): CreateMembershipDto {
        return CreateMembershipDto(
            id,
            CreateMembershipDto.AuthMethodType.valueOf(authMethod.authMethodType.value), //enum.valueOf
            if (AuthSession2.userId > 0) AuthSession2.userId else null,
            if (AuthSession2.userId > 0) null else AuthSession2.visitorId,
            if (authMethod.isPassword) PasswordMembershipAuthDto(
                Objects.requireNonNull(authMethod.login),
                Objects.requireNonNull(authMethod.password)
            ) else null,
            if (authMethod.patternAuthMethod != null) PatternMembershipAuthDto(
                Objects.requireNonNull(authMethod.login)
            ) else null,
            if (authMethod.sipAuthMethod != null) SipMembershipAuthDto(
                Objects.requireNonNull(authMethod.login), authMethod.password
            ) else null,
            if (authMethod.patronAuthMethod != null) PatronApiMembershipAuthDto(
                Objects.requireNonNull(authMethod.login), authMethod.password
            ) else null,
            if (authMethod.sirsiAuthMethod != null) SirsiMembershipAuthDto(
                Objects.requireNonNull(authMethod.login), authMethod.password
            ) else null,
            null,
            null,
            null,
            if (authMethod.ozoneAuthMethod != null) OverDriveMembershipAuthDto(
                Objects.requireNonNull(authMethod.login), authMethod.password
            ) else null
        )
    }
}
