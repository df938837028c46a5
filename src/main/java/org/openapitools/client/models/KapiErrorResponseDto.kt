/*
 * Holds an error response read from JSON, with Moshi mapping each property through its @Json key.
 * Only httpCode is required. The subcode, the nested KapiUserErrorMessageDto, the request id and
 * the debug details are nullable and default to null, so a body may carry just the status. The
 * nested ErrorSubcode enum turns the errorSubcode string into a fixed constant. Each constant
 * keeps that same string in value, so code can get the wire text back without going through Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class, equals, hashCode, toString and copy use all five properties, so two errors with
 * the same code and subcode but different requestId values are not equal. httpCode is non-null and
 * has no default, so a body that lacks that key, or holds null there, cannot be built into this
 * type. debugDetails is typed kotlin.Any?, so Moshi fills it with whatever JSON shape arrives,
 * such as a Map, List, String, Boolean or Double. Callers must cast it before use, and a JSON
 * number like 42 comes back as 42.0.
 */
data class KapiErrorResponseDto (

    @Json(name = "httpCode")
    val httpCode: kotlin.Int,

    @Json(name = "errorSubcode")
    val errorSubcode: ErrorSubcode? = null,

    @Json(name = "userMessaging")
    val userMessaging: KapiUserErrorMessageDto? = null,

    @Json(name = "requestId")
    val requestId: kotlin.String? = null,

    @Json(name = "debugDetails")
    val debugDetails: kotlin.Any? = null

) {

    /**
     * Values: emailInUse,socialInUse,externalAccountBlocked,externalLoginFailed,noTalletixRecord,noSocialRecord,authcodeExpired,authcodeAlreadyActivated,itemInUse,resourceLimitReached,playRegionRestricted,ppuPaused,insufficientCredits,playExpired,browserDrmIncompatible,clientVersionIncompatible,tokenExpired,monthlyPlRevalidationFailure,insufficientTickets,exceedsTicketThreshold,duplicateCard,anonymizedCard,startDateError,invalidWebshopCode,jwtDenylisted,tooManyUserRequest,kcmsNodeNoRecord,kcmsProductNoRecord,kcmsEndDateStartDateError,kcmsOverlappingDatesError,kcmsPosterImageMissing,kcmsVideoAssetsMissing,kcmsPalExclusiveSettingError,kcmsActiveAvailabilityWindow,kcmsMissingWebshopAvailabilityForPrice,kcmsInvalidWebshops,kcmsInvalidTerritories,kcmsSupplierNotFound,kcmsAssetLandscapeImgMissing,kcmsAssetPortraitImgMissing,kcmsAssetIdMissing,kcmsNodeDurationMissing,kcmsInvalidSvodPackageId,kcmsNotActiveNodeSvodPackage,kcmsOwnedContentPriceTier,kcmsCollectionPriceTier,kcmsProductPpuRegularTier,playlistItemPackage,kcmsCurrWindowStartDateMismatch,kcmsCurrWindowEndDateWrong,kcmsEndDateError,kadminEndDateStartDateError,kadminMrCreateExistingActiveRecord,kadminMrUpdateNoActiveRecord,kadminWebshopNoRecord,kadminWebshopCountryExistingRecord,kadminWebshopCountryNoRecord,kadminWebshopCountryUsedDomain,kadminFreeTitlePolicyExistingRecord,kadminFreeTitlePolicyNoRecord,kadminInfoBannerNoRecord,kadminInfoBannerExistingRecord,kadminInfoBannerStartDateActiveRecord,kadminInfoBannerUpdateCompleted,kadminInfoBannerDeleteActiveOrCompleted,kadminCountryExist,kadminCountryNameExist,kadminCountryNoRecord,kadminCountryUsedByDomain,kadminAgeClassificationNoRecord,kadminAgeClassificationInvalidIcon,kadminAgeClassificationIconTooBig,kadminAgeClassificationExist,kadminAgeClassificationInUse,kadminEntraGroupRoleExist,kadminEntraGroupNotFound,kadminEntraUserLinkExist,kadminUnknownTalletixInternalRole,kadminCustomerDomainMismatch,kadminJobTypeNoRecord,kadminJUnsupportedJobType,kadminJobInsufficientDataToProcess,kadminDomainNoRecord,kadminNodeNoRecord,kadminNodeNotCollection,kadminNodeNotAvailableInWebshop,kadminCollectionEmpty,kadminCustomerIsNotAcademic,kadminProductIsAlreadyLicenced,kadminCollectionItemLicenceTimeframeInvalid
     */
    @JsonClass(generateAdapter = false)
    enum class ErrorSubcode(val value: kotlin.String) {
        @Json(name = "emailInUse") emailInUse("emailInUse"),
        @Json(name = "socialInUse") socialInUse("socialInUse"),
        @Json(name = "externalAccountBlocked") externalAccountBlocked("externalAccountBlocked"),
        @Json(name = "externalLoginFailed") externalLoginFailed("externalLoginFailed"),
        @Json(name = "noTalletixRecord") noTalletixRecord("noTalletixRecord"),
        @Json(name = "noSocialRecord") noSocialRecord("noSocialRecord"),
        @Json(name = "authcodeExpired") authcodeExpired("authcodeExpired"),
        @Json(name = "authcodeAlreadyActivated") authcodeAlreadyActivated("authcodeAlreadyActivated"),
        @Json(name = "itemInUse") itemInUse("itemInUse"),
        @Json(name = "resourceLimitReached") resourceLimitReached("resourceLimitReached"),
        @Json(name = "playRegionRestricted") playRegionRestricted("playRegionRestricted"),
        @Json(name = "ppuPaused") ppuPaused("ppuPaused"),
        @Json(name = "insufficientCredits") insufficientCredits("insufficientCredits"),
        @Json(name = "playExpired") playExpired("playExpired"),
        @Json(name = "browserDrmIncompatible") browserDrmIncompatible("browserDrmIncompatible"),
        @Json(name = "clientVersionIncompatible") clientVersionIncompatible("clientVersionIncompatible"),
        /**
         * value is the text code should compare or log: ErrorSubcode.tokenExpired.value is
         * "tokenExpired", the same string the JSON carries, so a search such as values().first {
         * it.value == s } finds the constant Moshi would have produced for s.
         */
        @Json(name = "tokenExpired") tokenExpired("tokenExpired"),
        @Json(name = "monthlyPlRevalidationFailure") monthlyPlRevalidationFailure("monthlyPlRevalidationFailure"),
        @Json(name = "insufficientTickets") insufficientTickets("insufficientTickets"),
        @Json(name = "exceedsTicketThreshold") exceedsTicketThreshold("exceedsTicketThreshold"),
        @Json(name = "duplicateCard") duplicateCard("duplicateCard"),
        @Json(name = "anonymizedCard") anonymizedCard("anonymizedCard"),
        @Json(name = "startDateError") startDateError("startDateError"),
        @Json(name = "invalidWebshopCode") invalidWebshopCode("invalidWebshopCode"),
        @Json(name = "jwtDenylisted") jwtDenylisted("jwtDenylisted"),
        @Json(name = "tooManyUserRequest") tooManyUserRequest("tooManyUserRequest"),
        /**
         * Constants from here through kcmsEndDateError share the kcms prefix, except
         * playlistItemPackage, which sits in this run without it. Order here only sets ordinal, so
         * code that keys on ordinal or compareTo would shift if a constant were inserted above it.
         */
        @Json(name = "kcmsNodeNoRecord") kcmsNodeNoRecord("kcmsNodeNoRecord"),
        @Json(name = "kcmsProductNoRecord") kcmsProductNoRecord("kcmsProductNoRecord"),
        @Json(name = "kcmsEndDateStartDateError") kcmsEndDateStartDateError("kcmsEndDateStartDateError"),
        @Json(name = "kcmsOverlappingDatesError") kcmsOverlappingDatesError("kcmsOverlappingDatesError"),
        @Json(name = "kcmsPosterImageMissing") kcmsPosterImageMissing("kcmsPosterImageMissing"),
        @Json(name = "kcmsVideoAssetsMissing") kcmsVideoAssetsMissing("kcmsVideoAssetsMissing"),
        @Json(name = "kcmsPalExclusiveSettingError") kcmsPalExclusiveSettingError("kcmsPalExclusiveSettingError"),
        @Json(name = "kcmsActiveAvailabilityWindow") kcmsActiveAvailabilityWindow("kcmsActiveAvailabilityWindow"),
        @Json(name = "kcmsMissingWebshopAvailabilityForPrice") kcmsMissingWebshopAvailabilityForPrice("kcmsMissingWebshopAvailabilityForPrice"),
        @Json(name = "kcmsInvalidWebshops") kcmsInvalidWebshops("kcmsInvalidWebshops"),
        @Json(name = "kcmsInvalidTerritories") kcmsInvalidTerritories("kcmsInvalidTerritories"),
        @Json(name = "kcmsSupplierNotFound") kcmsSupplierNotFound("kcmsSupplierNotFound"),
        @Json(name = "kcmsAssetLandscapeImgMissing") kcmsAssetLandscapeImgMissing("kcmsAssetLandscapeImgMissing"),
        @Json(name = "kcmsAssetPortraitImgMissing") kcmsAssetPortraitImgMissing("kcmsAssetPortraitImgMissing"),
        @Json(name = "kcmsAssetIdMissing") kcmsAssetIdMissing("kcmsAssetIdMissing"),
        @Json(name = "kcmsNodeDurationMissing") kcmsNodeDurationMissing("kcmsNodeDurationMissing"),
        @Json(name = "kcmsInvalidSvodPackageId") kcmsInvalidSvodPackageId("kcmsInvalidSvodPackageId"),
        @Json(name = "kcmsNotActiveNodeSvodPackage") kcmsNotActiveNodeSvodPackage("kcmsNotActiveNodeSvodPackage"),
        @Json(name = "kcmsOwnedContentPriceTier") kcmsOwnedContentPriceTier("kcmsOwnedContentPriceTier"),
        @Json(name = "kcmsCollectionPriceTier") kcmsCollectionPriceTier("kcmsCollectionPriceTier"),
        @Json(name = "kcmsProductPpuRegularTier") kcmsProductPpuRegularTier("kcmsProductPpuRegularTier"),
        @Json(name = "playlistItemPackage") playlistItemPackage("playlistItemPackage"),
        @Json(name = "kcmsCurrWindowStartDateMismatch") kcmsCurrWindowStartDateMismatch("kcmsCurrWindowStartDateMismatch"),
        @Json(name = "kcmsCurrWindowEndDateWrong") kcmsCurrWindowEndDateWrong("kcmsCurrWindowEndDateWrong"),
        @Json(name = "kcmsEndDateError") kcmsEndDateError("kcmsEndDateError"),
        /**
         * The kadmin run starts here and goes to the end of the enum. Like the rest, each string
         * must match the incoming errorSubcode text exactly, since there is no fallback constant
         * for codes outside this list.
         */
        @Json(name = "kadminEndDateStartDateError") kadminEndDateStartDateError("kadminEndDateStartDateError"),
        @Json(name = "kadminMrCreateExistingActiveRecord") kadminMrCreateExistingActiveRecord("kadminMrCreateExistingActiveRecord"),
        @Json(name = "kadminMrUpdateNoActiveRecord") kadminMrUpdateNoActiveRecord("kadminMrUpdateNoActiveRecord"),
        @Json(name = "kadminWebshopNoRecord") kadminWebshopNoRecord("kadminWebshopNoRecord"),
        @Json(name = "kadminWebshopCountryExistingRecord") kadminWebshopCountryExistingRecord("kadminWebshopCountryExistingRecord"),
        @Json(name = "kadminWebshopCountryNoRecord") kadminWebshopCountryNoRecord("kadminWebshopCountryNoRecord"),
        @Json(name = "kadminWebshopCountryUsedDomain") kadminWebshopCountryUsedDomain("kadminWebshopCountryUsedDomain"),
        @Json(name = "kadminFreeTitlePolicyExistingRecord") kadminFreeTitlePolicyExistingRecord("kadminFreeTitlePolicyExistingRecord"),
        @Json(name = "kadminFreeTitlePolicyNoRecord") kadminFreeTitlePolicyNoRecord("kadminFreeTitlePolicyNoRecord"),
        @Json(name = "kadminInfoBannerNoRecord") kadminInfoBannerNoRecord("kadminInfoBannerNoRecord"),
        @Json(name = "kadminInfoBannerExistingRecord") kadminInfoBannerExistingRecord("kadminInfoBannerExistingRecord"),
        @Json(name = "kadminInfoBannerStartDateActiveRecord") kadminInfoBannerStartDateActiveRecord("kadminInfoBannerStartDateActiveRecord"),
        @Json(name = "kadminInfoBannerUpdateCompleted") kadminInfoBannerUpdateCompleted("kadminInfoBannerUpdateCompleted"),
        @Json(name = "kadminInfoBannerDeleteActiveOrCompleted") kadminInfoBannerDeleteActiveOrCompleted("kadminInfoBannerDeleteActiveOrCompleted"),
        @Json(name = "kadminCountryExist") kadminCountryExist("kadminCountryExist"),
        @Json(name = "kadminCountryNameExist") kadminCountryNameExist("kadminCountryNameExist"),
        @Json(name = "kadminCountryNoRecord") kadminCountryNoRecord("kadminCountryNoRecord"),
        @Json(name = "kadminCountryUsedByDomain") kadminCountryUsedByDomain("kadminCountryUsedByDomain"),
        @Json(name = "kadminAgeClassificationNoRecord") kadminAgeClassificationNoRecord("kadminAgeClassificationNoRecord"),
        @Json(name = "kadminAgeClassificationInvalidIcon") kadminAgeClassificationInvalidIcon("kadminAgeClassificationInvalidIcon"),
        @Json(name = "kadminAgeClassificationIconTooBig") kadminAgeClassificationIconTooBig("kadminAgeClassificationIconTooBig"),
        @Json(name = "kadminAgeClassificationExist") kadminAgeClassificationExist("kadminAgeClassificationExist"),
        @Json(name = "kadminAgeClassificationInUse") kadminAgeClassificationInUse("kadminAgeClassificationInUse"),
        @Json(name = "kadminEntraGroupRoleExist") kadminEntraGroupRoleExist("kadminEntraGroupRoleExist"),
        @Json(name = "kadminEntraGroupNotFound") kadminEntraGroupNotFound("kadminEntraGroupNotFound"),
        @Json(name = "kadminEntraUserLinkExist") kadminEntraUserLinkExist("kadminEntraUserLinkExist"),
        @Json(name = "kadminUnknownTalletixInternalRole") kadminUnknownTalletixInternalRole("kadminUnknownTalletixInternalRole"),
        @Json(name = "kadminCustomerDomainMismatch") kadminCustomerDomainMismatch("kadminCustomerDomainMismatch"),
        @Json(name = "kadminJobTypeNoRecord") kadminJobTypeNoRecord("kadminJobTypeNoRecord"),
        @Json(name = "kadminJUnsupportedJobType") kadminJUnsupportedJobType("kadminJUnsupportedJobType"),
        @Json(name = "kadminJobInsufficientDataToProcess") kadminJobInsufficientDataToProcess("kadminJobInsufficientDataToProcess"),
        @Json(name = "kadminDomainNoRecord") kadminDomainNoRecord("kadminDomainNoRecord"),
        @Json(name = "kadminNodeNoRecord") kadminNodeNoRecord("kadminNodeNoRecord"),
        @Json(name = "kadminNodeNotCollection") kadminNodeNotCollection("kadminNodeNotCollection"),
        @Json(name = "kadminNodeNotAvailableInWebshop") kadminNodeNotAvailableInWebshop("kadminNodeNotAvailableInWebshop"),
        @Json(name = "kadminCollectionEmpty") kadminCollectionEmpty("kadminCollectionEmpty"),
        @Json(name = "kadminCustomerIsNotAcademic") kadminCustomerIsNotAcademic("kadminCustomerIsNotAcademic"),
        @Json(name = "kadminProductIsAlreadyLicenced") kadminProductIsAlreadyLicenced("kadminProductIsAlreadyLicenced"),
        /**
         * The semicolon ends the constant list, and any property or function added to the enum
         * must come after it. A constant added after this one needs a comma here and the semicolon
         * moved to the new last constant.
         */
        @Json(name = "kadminCollectionItemLicenceTimeframeInvalid") kadminCollectionItemLicenceTimeframeInvalid("kadminCollectionItemLicenceTimeframeInvalid");
    }

}
