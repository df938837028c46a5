/*
 * Describes the JSON error body the API returns and maps it to Kotlin values through Moshi, which
 * uses each @Json name as the wire key. KapiErrorResponseDto holds the numeric HTTP code plus
 * optional details: a subcode from the nested ErrorSubcode enum, a user-facing message object of
 * type KapiUserErrorMessageDto, a request identifier and free-form debug data. When a body is
 * parsed, the top-level keys fill this class, and the two nested values are handed to the enum and
 * to the message class. No state is shared and no call order is needed, because every property is
 * a read-only val.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * httpCode is the only property without a default, so a body that lacks it cannot produce an
 * instance. Every other key may be missing or explicitly null, and in either case it reads as
 * null. Moshi builds debugDetails with its generic handling, so a parsed value is a Map, List,
 * String, Double, Boolean or null, and numbers arrive as Double (a JSON 3 becomes 3.0). As a data
 * class, equals and hashCode compare all five properties, including that nested debug structure,
 * so two responses that differ only in requestId are not equal.
 */
public data class KapiErrorResponseDto(
    @Json(name = "httpCode")
    public val httpCode: Int,
    @Json(name = "errorSubcode")
    public val errorSubcode: ErrorSubcode? = null,
    @Json(name = "userMessaging")
    public val userMessaging: KapiUserErrorMessageDto? = null,
    @Json(name = "requestId")
    public val requestId: kotlin.String? = null,
    @Json(name = "debugDetails")
    public val debugDetails: kotlin.Any? = null,
) {
    @JsonClass(generateAdapter = false)
    public enum class ErrorSubcode(public val value: kotlin.String) {
        @Json(name = "emailInUse")
        emailInUse("emailInUse"),
        @Json(name = "socialInUse")
        socialInUse("socialInUse"),
        @Json(name = "externalAccountBlocked")
        externalAccountBlocked("externalAccountBlocked"),
        @Json(name = "externalLoginFailed")
        externalLoginFailed("externalLoginFailed"),
        @Json(name = "noTalletixRecord")
        noTalletixRecord("noTalletixRecord"),
        @Json(name = "noSocialRecord")
        noSocialRecord("noSocialRecord"),
        @Json(name = "authcodeExpired")
        authcodeExpired("authcodeExpired"),
        @Json(name = "authcodeAlreadyActivated")
        authcodeAlreadyActivated("authcodeAlreadyActivated"),
        @Json(name = "itemInUse")
        itemInUse("itemInUse"),
        @Json(name = "resourceLimitReached")
        resourceLimitReached("resourceLimitReached"),
        @Json(name = "playRegionRestricted")
        playRegionRestricted("playRegionRestricted"),
        @Json(name = "ppuPaused")
        ppuPaused("ppuPaused"),
        @Json(name = "insufficientCredits")
        insufficientCredits("insufficientCredits"),
        @Json(name = "playExpired")
        playExpired("playExpired"),
        @Json(name = "browserDrmIncompatible")
        browserDrmIncompatible("browserDrmIncompatible"),
        @Json(name = "clientVersionIncompatible")
        clientVersionIncompatible("clientVersionIncompatible"),
        @Json(name = "tokenExpired")
        tokenExpired("tokenExpired"),
        @Json(name = "monthlyPlRevalidationFailure")
        monthlyPlRevalidationFailure("monthlyPlRevalidationFailure"),
        @Json(name = "insufficientTickets")
        insufficientTickets("insufficientTickets"),
        @Json(name = "exceedsTicketThreshold")
        exceedsTicketThreshold("exceedsTicketThreshold"),
        @Json(name = "duplicateCard")
        duplicateCard("duplicateCard"),
        @Json(name = "anonymizedCard")
        anonymizedCard("anonymizedCard"),
        @Json(name = "startDateError")
        startDateError("startDateError"),
        @Json(name = "invalidWebshopCode")
        invalidWebshopCode("invalidWebshopCode"),
        @Json(name = "jwtDenylisted")
        jwtDenylisted("jwtDenylisted"),
        @Json(name = "tooManyUserRequest")
        tooManyUserRequest("tooManyUserRequest"),
        @Json(name = "notKidsMode")
        notKidsMode("notKidsMode"),
        @Json(name = "invalidFeedId")
        invalidFeedId("invalidFeedId"),
        @Json(name = "fakeOdauthAsSaml")
        fakeOdauthAsSaml("fakeOdauthAsSaml"),
        /**
         * The constants from here through kcmsYearOfProductionError share the kcms prefix. The
         * prefix is part of the wire string, so "kcmsNodeNoRecord" maps only to this constant and
         * never to kadminNodeNoRecord further down.
         */
        @Json(name = "kcmsNodeNoRecord")
        kcmsNodeNoRecord("kcmsNodeNoRecord"),
        @Json(name = "kcmsProductNoRecord")
        kcmsProductNoRecord("kcmsProductNoRecord"),
        @Json(name = "kcmsEndDateStartDateError")
        kcmsEndDateStartDateError("kcmsEndDateStartDateError"),
        @Json(name = "kcmsOverlappingDatesError")
        kcmsOverlappingDatesError("kcmsOverlappingDatesError"),
        @Json(name = "kcmsPosterImageMissing")
        kcmsPosterImageMissing("kcmsPosterImageMissing"),
        @Json(name = "kcmsVideoAssetsMissing")
        kcmsVideoAssetsMissing("kcmsVideoAssetsMissing"),
        @Json(name = "kcmsFeedGeoRestrictionNoRecord")
        kcmsFeedGeoRestrictionNoRecord("kcmsFeedGeoRestrictionNoRecord"),
        @Json(name = "kcmsVideoPageNoRecord")
        kcmsVideoPageNoRecord("kcmsVideoPageNoRecord"),
        @Json(name = "kcmsNodeTypeMismatch")
        kcmsNodeTypeMismatch("kcmsNodeTypeMismatch"),
        @Json(name = "kcmsUrlAliasNoRecord")
        kcmsUrlAliasNoRecord("kcmsUrlAliasNoRecord"),
        @Json(name = "kcmsSupplierTermNoRecord")
        kcmsSupplierTermNoRecord("kcmsSupplierTermNoRecord"),
        @Json(name = "kcmsWebshopAvailabilityNoRecord")
        kcmsWebshopAvailabilityNoRecord("kcmsWebshopAvailabilityNoRecord"),
        @Json(name = "kcmsFeedNoRecord")
        kcmsFeedNoRecord("kcmsFeedNoRecord"),
        @Json(name = "kcmsChildFeedNotReady")
        kcmsChildFeedNotReady("kcmsChildFeedNotReady"),
        @Json(name = "kcmsPalExclusiveSettingError")
        kcmsPalExclusiveSettingError("kcmsPalExclusiveSettingError"),
        @Json(name = "kcmsActiveAvailabilityWindow")
        kcmsActiveAvailabilityWindow("kcmsActiveAvailabilityWindow"),
        @Json(name = "kcmsMissingWebshopAvailabilityForPrice")
        kcmsMissingWebshopAvailabilityForPrice("kcmsMissingWebshopAvailabilityForPrice"),
        @Json(name = "kcmsInvalidWebshops")
        kcmsInvalidWebshops("kcmsInvalidWebshops"),
        @Json(name = "kcmsInvalidTerritories")
        kcmsInvalidTerritories("kcmsInvalidTerritories"),
        @Json(name = "kcmsSupplierNotFound")
        kcmsSupplierNotFound("kcmsSupplierNotFound"),
        @Json(name = "kcmsAssetLandscapeImgMissing")
        kcmsAssetLandscapeImgMissing("kcmsAssetLandscapeImgMissing"),
        @Json(name = "kcmsAssetPortraitImgMissing")
        kcmsAssetPortraitImgMissing("kcmsAssetPortraitImgMissing"),
        @Json(name = "kcmsAssetIdMissing")
        kcmsAssetIdMissing("kcmsAssetIdMissing"),
        @Json(name = "kcmsNodeDurationMissing")
        kcmsNodeDurationMissing("kcmsNodeDurationMissing"),
        @Json(name = "kcmsInvalidSvodPackageId")
        kcmsInvalidSvodPackageId("kcmsInvalidSvodPackageId"),
        @Json(name = "kcmsNotActiveNodeSvodPackage")
        kcmsNotActiveNodeSvodPackage("kcmsNotActiveNodeSvodPackage"),
        @Json(name = "kcmsOwnedContentPriceTier")
        kcmsOwnedContentPriceTier("kcmsOwnedContentPriceTier"),
        @Json(name = "kcmsCollectionPriceTier")
        kcmsCollectionPriceTier("kcmsCollectionPriceTier"),
        @Json(name = "kcmsProductPpuRegularTier")
        kcmsProductPpuRegularTier("kcmsProductPpuRegularTier"),
        /**
         * This constant sits among the kcms constants but has no prefix, and its wire string is
         * exactly playlistItemPackage.
         */
        @Json(name = "playlistItemPackage")
        playlistItemPackage("playlistItemPackage"),
        @Json(name = "kcmsCurrWindowStartDateMismatch")
        kcmsCurrWindowStartDateMismatch("kcmsCurrWindowStartDateMismatch"),
        @Json(name = "kcmsCurrWindowEndDateWrong")
        kcmsCurrWindowEndDateWrong("kcmsCurrWindowEndDateWrong"),
        @Json(name = "kcmsPastStartAndEndDateError")
        kcmsPastStartAndEndDateError("kcmsPastStartAndEndDateError"),
        @Json(name = "kcmsEndDateError")
        kcmsEndDateError("kcmsEndDateError"),
        @Json(name = "kcmsStartDateShouldExist")
        kcmsStartDateShouldExist("kcmsStartDateShouldExist"),
        @Json(name = "kcmsPastStartDateExist")
        kcmsPastStartDateExist("kcmsPastStartDateExist"),
        @Json(name = "kcmsFeedNotCollectionOrPlaylist")
        kcmsFeedNotCollectionOrPlaylist("kcmsFeedNotCollectionOrPlaylist"),
        @Json(name = "kcmsPlaylistGrandparentHasSameChildren")
        kcmsPlaylistGrandparentHasSameChildren("kcmsPlaylistGrandparentHasSameChildren"),
        @Json(name = "kcmsCollectionItemsHasSameChildren")
        kcmsCollectionItemsHasSameChildren("kcmsCollectionItemsHasSameChildren"),
        @Json(name = "kcmsCollectionCantBeChild")
        kcmsCollectionCantBeChild("kcmsCollectionCantBeChild"),
        @Json(name = "kcmsPlaylistCanOnlyBeChildOfCollection")
        kcmsPlaylistCanOnlyBeChildOfCollection("kcmsPlaylistCanOnlyBeChildOfCollection"),
        @Json(name = "kcmsFeedNotInValidStatus")
        kcmsFeedNotInValidStatus("kcmsFeedNotInValidStatus"),
        @Json(name = "kcmsDuplicateRatingForCountry")
        kcmsDuplicateRatingForCountry("kcmsDuplicateRatingForCountry"),
        @Json(name = "kcmsYearOfProductionError")
        kcmsYearOfProductionError("kcmsYearOfProductionError"),
        /**
         * The constants from here through kadminCollectionItemLicenceTimeframeInvalid carry the
         * kadmin prefix. Several repeat a kcms name with a different prefix, for example
         * kadminEndDateStartDateError and kcmsEndDateStartDateError, and only the full string the
         * server sends decides which constant is produced.
         */
        @Json(name = "kadminEndDateStartDateError")
        kadminEndDateStartDateError("kadminEndDateStartDateError"),
        @Json(name = "kadminMrCreateExistingActiveRecord")
        kadminMrCreateExistingActiveRecord("kadminMrCreateExistingActiveRecord"),
        @Json(name = "kadminMrUpdateNoActiveRecord")
        kadminMrUpdateNoActiveRecord("kadminMrUpdateNoActiveRecord"),
        @Json(name = "kadminWebshopNoRecord")
        kadminWebshopNoRecord("kadminWebshopNoRecord"),
        @Json(name = "kadminWebshopCountryExistingRecord")
        kadminWebshopCountryExistingRecord("kadminWebshopCountryExistingRecord"),
        @Json(name = "kadminWebshopCountryNoRecord")
        kadminWebshopCountryNoRecord("kadminWebshopCountryNoRecord"),
        @Json(name = "kadminWebshopCountryUsedDomain")
        kadminWebshopCountryUsedDomain("kadminWebshopCountryUsedDomain"),
        @Json(name = "kadminFreeTitlePolicyExistingRecord")
        kadminFreeTitlePolicyExistingRecord("kadminFreeTitlePolicyExistingRecord"),
        @Json(name = "kadminFreeTitlePolicyNoRecord")
        kadminFreeTitlePolicyNoRecord("kadminFreeTitlePolicyNoRecord"),
        @Json(name = "kadminInfoBannerNoRecord")
        kadminInfoBannerNoRecord("kadminInfoBannerNoRecord"),
        @Json(name = "kadminInfoBannerExistingRecord")
        kadminInfoBannerExistingRecord("kadminInfoBannerExistingRecord"),
        @Json(name = "kadminInfoBannerStartDateActiveRecord")
        kadminInfoBannerStartDateActiveRecord("kadminInfoBannerStartDateActiveRecord"),
        @Json(name = "kadminInfoBannerUpdateCompleted")
        kadminInfoBannerUpdateCompleted("kadminInfoBannerUpdateCompleted"),
        @Json(name = "kadminInfoBannerDeleteActiveOrCompleted")
        kadminInfoBannerDeleteActiveOrCompleted("kadminInfoBannerDeleteActiveOrCompleted"),
        @Json(name = "kadminCountryExist")
        kadminCountryExist("kadminCountryExist"),
        @Json(name = "kadminCountryNameExist")
        kadminCountryNameExist("kadminCountryNameExist"),
        @Json(name = "kadminCountryNoRecord")
        kadminCountryNoRecord("kadminCountryNoRecord"),
        @Json(name = "kadminCountryUsedByDomain")
        kadminCountryUsedByDomain("kadminCountryUsedByDomain"),
        @Json(name = "kadminAgeClassificationNoRecord")
        kadminAgeClassificationNoRecord("kadminAgeClassificationNoRecord"),
        @Json(name = "kadminAgeClassificationInvalidIcon")
        kadminAgeClassificationInvalidIcon("kadminAgeClassificationInvalidIcon"),
        @Json(name = "kadminAgeClassificationIconTooBig")
        kadminAgeClassificationIconTooBig("kadminAgeClassificationIconTooBig"),
        @Json(name = "kadminAgeClassificationExist")
        kadminAgeClassificationExist("kadminAgeClassificationExist"),
        @Json(name = "kadminAgeClassificationInUse")
        kadminAgeClassificationInUse("kadminAgeClassificationInUse"),
        @Json(name = "kadminEntraGroupRoleExist")
        kadminEntraGroupRoleExist("kadminEntraGroupRoleExist"),
        @Json(name = "kadminEntraGroupNotFound")
        kadminEntraGroupNotFound("kadminEntraGroupNotFound"),
        @Json(name = "kadminEntraUserLinkExist")
        kadminEntraUserLinkExist("kadminEntraUserLinkExist"),
        @Json(name = "kadminUnknownTalletixInternalRole")
        kadminUnknownTalletixInternalRole("kadminUnknownTalletixInternalRole"),
        @Json(name = "kadminCustomerDomainMismatch")
        kadminCustomerDomainMismatch("kadminCustomerDomainMismatch"),
        @Json(name = "kadminJobTypeNoRecord")
        kadminJobTypeNoRecord("kadminJobTypeNoRecord"),
        @Json(name = "kadminJUnsupportedJobType")
        kadminJUnsupportedJobType("kadminJUnsupportedJobType"),
        @Json(name = "kadminJobInsufficientDataToProcess")
        kadminJobInsufficientDataToProcess("kadminJobInsufficientDataToProcess"),
        @Json(name = "kadminDomainNoRecord")
        kadminDomainNoRecord("kadminDomainNoRecord"),
        @Json(name = "kadminNodeNoRecord")
        kadminNodeNoRecord("kadminNodeNoRecord"),
        @Json(name = "kadminNodeNotCollection")
        kadminNodeNotCollection("kadminNodeNotCollection"),
        @Json(name = "kadminNodeNotAvailableInWebshop")
        kadminNodeNotAvailableInWebshop("kadminNodeNotAvailableInWebshop"),
        @Json(name = "kadminCollectionEmpty")
        kadminCollectionEmpty("kadminCollectionEmpty"),
        @Json(name = "kadminCustomerIsNotAcademic")
        kadminCustomerIsNotAcademic("kadminCustomerIsNotAcademic"),
        @Json(name = "kadminProductIsAlreadyLicenced")
        kadminProductIsAlreadyLicenced("kadminProductIsAlreadyLicenced"),
        @Json(name = "kadminCollectionItemLicenceTimeframeInvalid")
        kadminCollectionItemLicenceTimeframeInvalid("kadminCollectionItemLicenceTimeframeInvalid"),
        /**
         * Declaration order sets each constant's ordinal and the order of values(). Moshi ignores
         * that order, so reordering the constants leaves the JSON unchanged but changes ordinal()
         * results. The trailing comma after the last constant is valid Kotlin and has no effect.
         */
        @Json(name = "invalidFilePath")
        invalidFilePath("invalidFilePath"),
    }
}
