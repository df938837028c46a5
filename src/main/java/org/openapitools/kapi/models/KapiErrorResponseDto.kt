package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Body of an error reply. httpCode is the only constructor argument without a default, so it is
 * the one field a caller must supply. It is a plain Int with no range check, so zero or negative
 * codes are accepted as given. The other four fields default to null and must be null-checked
 * before use. debugDetails is typed Any?, so its shape is not fixed here, and code reading it has
 * to test the runtime type first. Each property's annotation repeats its own name, and that string
 * is what has to keep matching the payload key if a property is renamed. As a data class, equals
 * and hashCode cover all five fields, requestId included. Two replies that differ only in request
 * id therefore compare unequal, and equality of debugDetails depends on the object it holds.
 */
public data class KapiErrorResponseDto(
    @PropertyNameAnnotation(name = "httpCode")
    public val httpCode: Int,
    @PropertyNameAnnotation(name = "errorSubcode")
    public val errorSubcode: ErrorSubcode? = null,
    @PropertyNameAnnotation(name = "userMessaging")
    public val userMessaging: KapiUserErrorMessageDto? = null,
    @PropertyNameAnnotation(name = "requestId")
    public val requestId: kotlin.String? = null,
    @PropertyNameAnnotation(name = "debugDetails")
    public val debugDetails: kotlin.Any? = null,
) {
    /**
     * Known error subcodes. Each constant carries its text in value. For every entry the constant
     * name, the annotation name and value are the same string, so they can be used interchangeably
     * only while that holds. ErrorSubcode.valueOf looks up by constant name, so it finds an entry
     * from its text only because of this sameness. Ordinal and entries order follow declaration
     * order. Inserting a constant mid-list shifts the ordinal of every later one, and anything
     * that stores or compares ordinals would then read the wrong code. Appending at the end avoids
     * that.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    public enum class ErrorSubcode(public val value: kotlin.String) {
        /**
         * Every entry follows this pattern: the annotation name, the constant identifier and the
         * constructor string are the same text written three times, and all three must stay
         * identical. Editing only one of them splits the Kotlin name from the text it carries. For
         * example, valueOf("emailInUse") would stop returning the entry whose value is
         * "emailInUse".
         */
        @PropertyNameAnnotation(name = "emailInUse")
        emailInUse("emailInUse"),
        @PropertyNameAnnotation(name = "socialInUse")
        socialInUse("socialInUse"),
        @PropertyNameAnnotation(name = "externalAccountBlocked")
        externalAccountBlocked("externalAccountBlocked"),
        @PropertyNameAnnotation(name = "externalLoginFailed")
        externalLoginFailed("externalLoginFailed"),
        @PropertyNameAnnotation(name = "noTalletixRecord")
        noTalletixRecord("noTalletixRecord"),
        @PropertyNameAnnotation(name = "noSocialRecord")
        noSocialRecord("noSocialRecord"),
        @PropertyNameAnnotation(name = "authcodeExpired")
        authcodeExpired("authcodeExpired"),
        @PropertyNameAnnotation(name = "authcodeAlreadyActivated")
        authcodeAlreadyActivated("authcodeAlreadyActivated"),
        @PropertyNameAnnotation(name = "itemInUse")
        itemInUse("itemInUse"),
        @PropertyNameAnnotation(name = "resourceLimitReached")
        resourceLimitReached("resourceLimitReached"),
        @PropertyNameAnnotation(name = "playRegionRestricted")
        playRegionRestricted("playRegionRestricted"),
        @PropertyNameAnnotation(name = "ppuPaused")
        ppuPaused("ppuPaused"),
        @PropertyNameAnnotation(name = "insufficientCredits")
        insufficientCredits("insufficientCredits"),
        @PropertyNameAnnotation(name = "playExpired")
        playExpired("playExpired"),
        @PropertyNameAnnotation(name = "browserDrmIncompatible")
        browserDrmIncompatible("browserDrmIncompatible"),
        @PropertyNameAnnotation(name = "clientVersionIncompatible")
        clientVersionIncompatible("clientVersionIncompatible"),
        @PropertyNameAnnotation(name = "tokenExpired")
        tokenExpired("tokenExpired"),
        @PropertyNameAnnotation(name = "monthlyPlRevalidationFailure")
        monthlyPlRevalidationFailure("monthlyPlRevalidationFailure"),
        @PropertyNameAnnotation(name = "insufficientTickets")
        insufficientTickets("insufficientTickets"),
        @PropertyNameAnnotation(name = "exceedsTicketThreshold")
        exceedsTicketThreshold("exceedsTicketThreshold"),
        @PropertyNameAnnotation(name = "duplicateCard")
        duplicateCard("duplicateCard"),
        @PropertyNameAnnotation(name = "anonymizedCard")
        anonymizedCard("anonymizedCard"),
        @PropertyNameAnnotation(name = "startDateError")
        startDateError("startDateError"),
        @PropertyNameAnnotation(name = "invalidWebshopCode")
        invalidWebshopCode("invalidWebshopCode"),
        @PropertyNameAnnotation(name = "jwtDenylisted")
        jwtDenylisted("jwtDenylisted"),
        @PropertyNameAnnotation(name = "tooManyUserRequest")
        tooManyUserRequest("tooManyUserRequest"),
        @PropertyNameAnnotation(name = "notKidsMode")
        notKidsMode("notKidsMode"),
        @PropertyNameAnnotation(name = "invalidFeedId")
        invalidFeedId("invalidFeedId"),
        @PropertyNameAnnotation(name = "fakeOdauthAsSaml")
        fakeOdauthAsSaml("fakeOdauthAsSaml"),
        @PropertyNameAnnotation(name = "kcmsNodeNoRecord")
        kcmsNodeNoRecord("kcmsNodeNoRecord"),
        @PropertyNameAnnotation(name = "kcmsProductNoRecord")
        kcmsProductNoRecord("kcmsProductNoRecord"),
        @PropertyNameAnnotation(name = "kcmsEndDateStartDateError")
        kcmsEndDateStartDateError("kcmsEndDateStartDateError"),
        @PropertyNameAnnotation(name = "kcmsOverlappingDatesError")
        kcmsOverlappingDatesError("kcmsOverlappingDatesError"),
        @PropertyNameAnnotation(name = "kcmsPosterImageMissing")
        kcmsPosterImageMissing("kcmsPosterImageMissing"),
        @PropertyNameAnnotation(name = "kcmsVideoAssetsMissing")
        kcmsVideoAssetsMissing("kcmsVideoAssetsMissing"),
        @PropertyNameAnnotation(name = "kcmsFeedGeoRestrictionNoRecord")
        kcmsFeedGeoRestrictionNoRecord("kcmsFeedGeoRestrictionNoRecord"),
        @PropertyNameAnnotation(name = "kcmsVideoPageNoRecord")
        kcmsVideoPageNoRecord("kcmsVideoPageNoRecord"),
        @PropertyNameAnnotation(name = "kcmsNodeTypeMismatch")
        kcmsNodeTypeMismatch("kcmsNodeTypeMismatch"),
        @PropertyNameAnnotation(name = "kcmsUrlAliasNoRecord")
        kcmsUrlAliasNoRecord("kcmsUrlAliasNoRecord"),
        @PropertyNameAnnotation(name = "kcmsSupplierTermNoRecord")
        kcmsSupplierTermNoRecord("kcmsSupplierTermNoRecord"),
        @PropertyNameAnnotation(name = "kcmsWebshopAvailabilityNoRecord")
        kcmsWebshopAvailabilityNoRecord("kcmsWebshopAvailabilityNoRecord"),
        @PropertyNameAnnotation(name = "kcmsFeedNoRecord")
        kcmsFeedNoRecord("kcmsFeedNoRecord"),
        @PropertyNameAnnotation(name = "kcmsChildFeedNotReady")
        kcmsChildFeedNotReady("kcmsChildFeedNotReady"),
        @PropertyNameAnnotation(name = "kcmsPalExclusiveSettingError")
        kcmsPalExclusiveSettingError("kcmsPalExclusiveSettingError"),
        @PropertyNameAnnotation(name = "kcmsActiveAvailabilityWindow")
        kcmsActiveAvailabilityWindow("kcmsActiveAvailabilityWindow"),
        @PropertyNameAnnotation(name = "kcmsMissingWebshopAvailabilityForPrice")
        kcmsMissingWebshopAvailabilityForPrice("kcmsMissingWebshopAvailabilityForPrice"),
        @PropertyNameAnnotation(name = "kcmsInvalidWebshops")
        kcmsInvalidWebshops("kcmsInvalidWebshops"),
        @PropertyNameAnnotation(name = "kcmsInvalidTerritories")
        kcmsInvalidTerritories("kcmsInvalidTerritories"),
        @PropertyNameAnnotation(name = "kcmsSupplierNotFound")
        kcmsSupplierNotFound("kcmsSupplierNotFound"),
        @PropertyNameAnnotation(name = "kcmsAssetLandscapeImgMissing")
        kcmsAssetLandscapeImgMissing("kcmsAssetLandscapeImgMissing"),
        @PropertyNameAnnotation(name = "kcmsAssetPortraitImgMissing")
        kcmsAssetPortraitImgMissing("kcmsAssetPortraitImgMissing"),
        @PropertyNameAnnotation(name = "kcmsAssetIdMissing")
        kcmsAssetIdMissing("kcmsAssetIdMissing"),
        @PropertyNameAnnotation(name = "kcmsNodeDurationMissing")
        kcmsNodeDurationMissing("kcmsNodeDurationMissing"),
        @PropertyNameAnnotation(name = "kcmsInvalidSvodPackageId")
        kcmsInvalidSvodPackageId("kcmsInvalidSvodPackageId"),
        @PropertyNameAnnotation(name = "kcmsNotActiveNodeSvodPackage")
        kcmsNotActiveNodeSvodPackage("kcmsNotActiveNodeSvodPackage"),
        @PropertyNameAnnotation(name = "kcmsOwnedContentPriceTier")
        kcmsOwnedContentPriceTier("kcmsOwnedContentPriceTier"),
        @PropertyNameAnnotation(name = "kcmsCollectionPriceTier")
        kcmsCollectionPriceTier("kcmsCollectionPriceTier"),
        @PropertyNameAnnotation(name = "kcmsProductPpuRegularTier")
        kcmsProductPpuRegularTier("kcmsProductPpuRegularTier"),
        @PropertyNameAnnotation(name = "playlistItemPackage")
        playlistItemPackage("playlistItemPackage"),
        @PropertyNameAnnotation(name = "kcmsCurrWindowStartDateMismatch")
        kcmsCurrWindowStartDateMismatch("kcmsCurrWindowStartDateMismatch"),
        @PropertyNameAnnotation(name = "kcmsCurrWindowEndDateWrong")
        kcmsCurrWindowEndDateWrong("kcmsCurrWindowEndDateWrong"),
        @PropertyNameAnnotation(name = "kcmsPastStartAndEndDateError")
        kcmsPastStartAndEndDateError("kcmsPastStartAndEndDateError"),
        @PropertyNameAnnotation(name = "kcmsEndDateError")
        kcmsEndDateError("kcmsEndDateError"),
        @PropertyNameAnnotation(name = "kcmsStartDateShouldExist")
        kcmsStartDateShouldExist("kcmsStartDateShouldExist"),
        @PropertyNameAnnotation(name = "kcmsPastStartDateExist")
        kcmsPastStartDateExist("kcmsPastStartDateExist"),
        @PropertyNameAnnotation(name = "kcmsFeedNotCollectionOrPlaylist")
        kcmsFeedNotCollectionOrPlaylist("kcmsFeedNotCollectionOrPlaylist"),
        @PropertyNameAnnotation(name = "kcmsPlaylistGrandparentHasSameChildren")
        kcmsPlaylistGrandparentHasSameChildren("kcmsPlaylistGrandparentHasSameChildren"),
        @PropertyNameAnnotation(name = "kcmsCollectionItemsHasSameChildren")
        kcmsCollectionItemsHasSameChildren("kcmsCollectionItemsHasSameChildren"),
        @PropertyNameAnnotation(name = "kcmsCollectionCantBeChild")
        kcmsCollectionCantBeChild("kcmsCollectionCantBeChild"),
        @PropertyNameAnnotation(name = "kcmsPlaylistCanOnlyBeChildOfCollection")
        kcmsPlaylistCanOnlyBeChildOfCollection("kcmsPlaylistCanOnlyBeChildOfCollection"),
        @PropertyNameAnnotation(name = "kcmsFeedNotInValidStatus")
        kcmsFeedNotInValidStatus("kcmsFeedNotInValidStatus"),
        @PropertyNameAnnotation(name = "kcmsDuplicateRatingForCountry")
        kcmsDuplicateRatingForCountry("kcmsDuplicateRatingForCountry"),
        @PropertyNameAnnotation(name = "kcmsYearOfProductionError")
        kcmsYearOfProductionError("kcmsYearOfProductionError"),
        @PropertyNameAnnotation(name = "kadminEndDateStartDateError")
        kadminEndDateStartDateError("kadminEndDateStartDateError"),
        @PropertyNameAnnotation(name = "kadminMrCreateExistingActiveRecord")
        kadminMrCreateExistingActiveRecord("kadminMrCreateExistingActiveRecord"),
        @PropertyNameAnnotation(name = "kadminMrUpdateNoActiveRecord")
        kadminMrUpdateNoActiveRecord("kadminMrUpdateNoActiveRecord"),
        @PropertyNameAnnotation(name = "kadminWebshopNoRecord")
        kadminWebshopNoRecord("kadminWebshopNoRecord"),
        @PropertyNameAnnotation(name = "kadminWebshopCountryExistingRecord")
        kadminWebshopCountryExistingRecord("kadminWebshopCountryExistingRecord"),
        @PropertyNameAnnotation(name = "kadminWebshopCountryNoRecord")
        kadminWebshopCountryNoRecord("kadminWebshopCountryNoRecord"),
        @PropertyNameAnnotation(name = "kadminWebshopCountryUsedDomain")
        kadminWebshopCountryUsedDomain("kadminWebshopCountryUsedDomain"),
        @PropertyNameAnnotation(name = "kadminFreeTitlePolicyExistingRecord")
        kadminFreeTitlePolicyExistingRecord("kadminFreeTitlePolicyExistingRecord"),
        @PropertyNameAnnotation(name = "kadminFreeTitlePolicyNoRecord")
        kadminFreeTitlePolicyNoRecord("kadminFreeTitlePolicyNoRecord"),
        @PropertyNameAnnotation(name = "kadminInfoBannerNoRecord")
        kadminInfoBannerNoRecord("kadminInfoBannerNoRecord"),
        @PropertyNameAnnotation(name = "kadminInfoBannerExistingRecord")
        kadminInfoBannerExistingRecord("kadminInfoBannerExistingRecord"),
        @PropertyNameAnnotation(name = "kadminInfoBannerStartDateActiveRecord")
        kadminInfoBannerStartDateActiveRecord("kadminInfoBannerStartDateActiveRecord"),
        @PropertyNameAnnotation(name = "kadminInfoBannerUpdateCompleted")
        kadminInfoBannerUpdateCompleted("kadminInfoBannerUpdateCompleted"),
        @PropertyNameAnnotation(name = "kadminInfoBannerDeleteActiveOrCompleted")
        kadminInfoBannerDeleteActiveOrCompleted("kadminInfoBannerDeleteActiveOrCompleted"),
        @PropertyNameAnnotation(name = "kadminCountryExist")
        kadminCountryExist("kadminCountryExist"),
        @PropertyNameAnnotation(name = "kadminCountryNameExist")
        kadminCountryNameExist("kadminCountryNameExist"),
        @PropertyNameAnnotation(name = "kadminCountryNoRecord")
        kadminCountryNoRecord("kadminCountryNoRecord"),
        @PropertyNameAnnotation(name = "kadminCountryUsedByDomain")
        kadminCountryUsedByDomain("kadminCountryUsedByDomain"),
        @PropertyNameAnnotation(name = "kadminAgeClassificationNoRecord")
        kadminAgeClassificationNoRecord("kadminAgeClassificationNoRecord"),
        @PropertyNameAnnotation(name = "kadminAgeClassificationInvalidIcon")
        kadminAgeClassificationInvalidIcon("kadminAgeClassificationInvalidIcon"),
        @PropertyNameAnnotation(name = "kadminAgeClassificationIconTooBig")
        kadminAgeClassificationIconTooBig("kadminAgeClassificationIconTooBig"),
        @PropertyNameAnnotation(name = "kadminAgeClassificationExist")
        kadminAgeClassificationExist("kadminAgeClassificationExist"),
        @PropertyNameAnnotation(name = "kadminAgeClassificationInUse")
        kadminAgeClassificationInUse("kadminAgeClassificationInUse"),
        @PropertyNameAnnotation(name = "kadminEntraGroupRoleExist")
        kadminEntraGroupRoleExist("kadminEntraGroupRoleExist"),
        @PropertyNameAnnotation(name = "kadminEntraGroupNotFound")
        kadminEntraGroupNotFound("kadminEntraGroupNotFound"),
        @PropertyNameAnnotation(name = "kadminEntraUserLinkExist")
        kadminEntraUserLinkExist("kadminEntraUserLinkExist"),
        @PropertyNameAnnotation(name = "kadminUnknownTalletixInternalRole")
        kadminUnknownTalletixInternalRole("kadminUnknownTalletixInternalRole"),
        @PropertyNameAnnotation(name = "kadminCustomerDomainMismatch")
        kadminCustomerDomainMismatch("kadminCustomerDomainMismatch"),
        @PropertyNameAnnotation(name = "kadminJobTypeNoRecord")
        kadminJobTypeNoRecord("kadminJobTypeNoRecord"),
        /**
         * The J after kadmin appears in all three spellings. Any change must be made in all three
         * at once, or the constant and its text no longer agree.
         */
        @PropertyNameAnnotation(name = "kadminJUnsupportedJobType")
        kadminJUnsupportedJobType("kadminJUnsupportedJobType"),
        @PropertyNameAnnotation(name = "kadminJobInsufficientDataToProcess")
        kadminJobInsufficientDataToProcess("kadminJobInsufficientDataToProcess"),
        @PropertyNameAnnotation(name = "kadminDomainNoRecord")
        kadminDomainNoRecord("kadminDomainNoRecord"),
        @PropertyNameAnnotation(name = "kadminNodeNoRecord")
        kadminNodeNoRecord("kadminNodeNoRecord"),
        @PropertyNameAnnotation(name = "kadminNodeNotCollection")
        kadminNodeNotCollection("kadminNodeNotCollection"),
        @PropertyNameAnnotation(name = "kadminNodeNotAvailableInWebshop")
        kadminNodeNotAvailableInWebshop("kadminNodeNotAvailableInWebshop"),
        @PropertyNameAnnotation(name = "kadminCollectionEmpty")
        kadminCollectionEmpty("kadminCollectionEmpty"),
        @PropertyNameAnnotation(name = "kadminCustomerIsNotAcademic")
        kadminCustomerIsNotAcademic("kadminCustomerIsNotAcademic"),
        @PropertyNameAnnotation(name = "kadminProductIsAlreadyLicenced")
        kadminProductIsAlreadyLicenced("kadminProductIsAlreadyLicenced"),
        @PropertyNameAnnotation(name = "kadminCollectionItemLicenceTimeframeInvalid")
        kadminCollectionItemLicenceTimeframeInvalid("kadminCollectionItemLicenceTimeframeInvalid"),
        /**
         * The last entry keeps a trailing comma, which Kotlin allows, so a new constant can be
         * appended below without editing this line. Appending there also leaves every earlier
         * ordinal unchanged.
         */
        @PropertyNameAnnotation(name = "invalidFilePath")
        invalidFilePath("invalidFilePath"),
    }
}
