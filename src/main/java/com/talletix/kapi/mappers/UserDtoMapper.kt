/*
 * Turns an API user DTO into the app's UserModel through one static function that Java code can
 * call.
 */
package com.talletix.kapi.mappers

import com.talletix.models.UserModel

import org.openapitools.kapi.models.UserDto

class UserDtoMapper : EntityMapper<UserDto, UserModel> {
    companion object {
        @JvmStatic
        fun toUserModel(dto: UserDto): UserModel {
            // Arguments are positional, so reordering UserModel's constructor parameters would
            // silently swap fields here.
            return UserModel(
                    dto.userId,
                    dto.firstName,
                    dto.lastName,
                    dto.username,
                    dto.displayName,
                    dto.email,
                    dto.emailVerified,
                    dto.askParentalControlsPin
            )
        }
    }
}
