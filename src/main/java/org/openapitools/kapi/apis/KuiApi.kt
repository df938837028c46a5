/*
 * Turns each KAPI operation into a RequestConfig and runs it through the inherited ApiClient. GETs
 * are built by get(), which drops null query parameters; calls with a body or no result go through
 * send(). path() fills the {name} placeholders of a Paths template, and execute() runs the request
 * through request and turns its ResponseType into the parsed result or an exception. Enum
 * parameters travel as their value strings and other query values as toString text. Every
 * operation except login sets the User-Agent header from its userAgent argument.
 */
package org.openapitools.kapi.apis

import java.io.IOException
import java.math.BigDecimal
import okhttp3.Call

import org.openapitools.kapi.models.AccessExpiresResponseDto
import org.openapitools.kapi.models.AuthcodeDto
import org.openapitools.kapi.models.CreateMembershipDto
import org.openapitools.kapi.models.CreateMembershipResponseDto
import org.openapitools.kapi.models.CreatePlayRequestDto
import org.openapitools.kapi.models.CreatePlayResponseDto
import org.openapitools.kapi.models.CreateTicketDto
import org.openapitools.kapi.models.CreateTicketResponseDto
import org.openapitools.kapi.models.CreateUserRequestDto
import org.openapitools.kapi.models.CreateUserResponseDto
import org.openapitools.kapi.models.CreateWatchlistItemDto
import org.openapitools.kapi.models.GetInstitutionDto
import org.openapitools.kapi.models.HandshakeDto
import org.openapitools.kapi.models.HistoryItemListDto
import org.openapitools.kapi.models.InfoBannerListDto
import org.openapitools.kapi.models.ListLegacyCategorySetDto
import org.openapitools.kapi.models.LoginUserRequestDto
import org.openapitools.kapi.models.MembershipDto
import org.openapitools.kapi.models.MembershipListDto
import org.openapitools.kapi.models.ProxyTokenResponseDto
import org.openapitools.kapi.models.ResetUserPasswordDto
import org.openapitools.kapi.models.ResolveDeeplinkRequestDto
import org.openapitools.kapi.models.ResolveDeeplinkResponseDto
import org.openapitools.kapi.models.SearchBranchDto
import org.openapitools.kapi.models.SearchInstitutionsDto
import org.openapitools.kapi.models.ShelfDto
import org.openapitools.kapi.models.ShelfGroupDto
import org.openapitools.kapi.models.TermDto
import org.openapitools.kapi.models.TermSearchResultDto
import org.openapitools.kapi.models.UpdateAuthcodeRequestDto
import org.openapitools.kapi.models.UpdateKidsDto
import org.openapitools.kapi.models.UpdatePlayRequestDto
import org.openapitools.kapi.models.UpdatePlayResponseDto
import org.openapitools.kapi.models.UserDto
import org.openapitools.kapi.models.VideoPolymorphDto
import org.openapitools.kapi.models.VideoPolymorphListDto
import org.openapitools.kapi.models.VideoSearchResultDto
import org.openapitools.kapi.models.WatchlistDto
import org.openapitools.kapi.models.WatchlistItemDto
import org.openapitools.kapi.models.WatchlistItemPaginatedListDto

import com.squareup.moshi.Json

import org.openapitools.kapi.infrastructure.ApiClient
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.infrastructure.ClientError
import org.openapitools.kapi.infrastructure.ServerException
import org.openapitools.kapi.infrastructure.ServerError
import org.openapitools.kapi.infrastructure.RequestConfig
import org.openapitools.kapi.infrastructure.RequestMethod
import org.openapitools.kapi.infrastructure.ResponseType
import org.openapitools.kapi.infrastructure.Success

/**
 * The KAPI operations the app calls. Each one throws ClientException on a 4xx answer (its response
 * is a ClientError carrying the error body), ServerException on a 5xx answer, and IOException when
 * the call itself fails.
 */
class KuiApi(basePath: kotlin.String, client: Call.Factory = ApiClient.defaultClient) : ApiClient(basePath, client) {

    /**
     * Every path, relative to the base path; {name} stands for a path parameter.
     */
    object Paths {
        /**
         * Templates carry no leading slash and are resolved by ApiClient against the basePath
         * given to the constructor. Each {name} must match, letter for letter, a name handed to
         * path(), or the braces stay in the request path unchanged.
         */
        const val HANDSHAKE = "handshake"
        const val LOGIN = "login"
        const val USERS = "users"
        /**
         * USER, USER_KIDS and the USER_HISTORY paths share the userId placeholder, so userId 42
         * turns "users/{userId}/kids" into "users/42/kids".
         */
        const val USER = "users/{userId}"
        const val USER_RESET_PASSWORD = "users/reset-password"
        const val USER_KIDS = "users/{userId}/kids"
        const val USER_HISTORY = "users/{userId}/history"
        /**
         * Both placeholders are replaced in one fold of path(): userId 7 and videoId 99 give
         * "users/7/history/99".
         */
        const val USER_HISTORY_VIDEO = "users/{userId}/history/{videoId}"
        const val USER_HISTORY_ACCESS_EXPIRES = "users/{userId}/history/{videoId}/access_expires_in"
        const val USER_WATCHLIST = "users/{userId}/watchlist"
        const val AUTHCODE = "authcodes/{authcode}"
        const val MEMBERSHIPS = "memberships"
        /**
         * identityId is filled from a Long, so an id beyond the Int range, such as 3000000000,
         * still goes in as plain digits.
         */
        const val MEMBERSHIP = "memberships/{identityId}"
        const val MEMBERSHIP_SWITCH = "memberships/{identityId}/switch"
        const val INSTITUTION = "institutions/{domainId}"
        const val INSTITUTION_BANNERS = "institutions/{domainId}/banners"
        const val INSTITUTIONS_SEARCH = "institutions/search"
        const val BRANCHES = "branches"
        const val PROXY_TOKEN = "proxy-token"
        const val SHELFGROUP_HOMEPAGE = "shelfgroups/homepage/{domainId}"
        /**
         * The placeholder is termId, although shelfGroupControllerGetTerm receives the value in a
         * parameter named id.
         */
        const val SHELFGROUP_TERM = "shelfgroups/term/{termId}"
        /**
         * shelfId is filled from a String, so whatever text the caller passes is encoded before it
         * goes into the path.
         */
        const val SHELF = "shelves/{shelfId}"
        const val TERM = "terms/{termId}"
        const val LEGACY_CATEGORIES = "categories/legacy"
        const val SEARCH_VIDEOS = "search/videos"
        const val SEARCH_TERMS = "search/terms"
        const val VIDEO = "videos/{videoId}"
        const val VIDEO_ITEMS = "videos/{videoId}/items"
        const val PLAYS = "plays"
        const val PLAY = "plays/{playId}"
        /**
         * The same template serves listing items (GET) and adding one (POST); only the request
         * method tells them apart.
         */
        const val WATCHLIST_ITEMS = "watchlists/{watchlistId}/items"
        const val WATCHLIST_ITEM = "watchlists/{watchlistId}/items/{itemId}"
        const val DEEPLINKS_RESOLVE = "deeplinks/resolve"
        /**
         * The group is caller text: "wayf" gives "tickets/wayf".
         */
        const val TICKETS = "tickets/{ticketGroup}"
    }

    /**
     * enum for parameter sort
     */
    enum class SortSearchControllerSearchTerms(val value: kotlin.String) {
        @Json(name = "relevance") relevance("relevance");
    }

    /**
     * enum for parameter sort
     */
    enum class SortSearchControllerSearchVideos(val value: kotlin.String) {
        /**
         * Constant names spell out the punctuation of their values: recentlyMinusAdded sends
         * "recently-added" and aMinusZ sends "a-z".
         */
        @Json(name = "popular") popular("popular"),
        @Json(name = "relevance") relevance("relevance"),
        @Json(name = "recently-added") recentlyMinusAdded("recently-added"),
        @Json(name = "a-z") aMinusZ("a-z"),
        @Json(name = "z-a") zMinusA("z-a");

        /**
         * fromValue reverses value by a linear search of entries, e.g. fromValue("z-a") returns
         * zMinusA.
         */
        companion object {
            /**
             * Throws NoSuchElementException for a value that names no constant.
             */
            @JvmStatic
            fun fromValue(value: kotlin.String): SortSearchControllerSearchVideos = entries.first { it.value == value }
        }
    }

    /**
     * enum for parameter rfp
     */
    enum class RfpSearchControllerSearchVideos(val value: kotlin.String) {
        /**
         * This is the only value rfp can take; a null rfp leaves the parameter out of the query.
         */
        @Json(name = "exclude") exclude("exclude");
    }

    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun handshakeControllerGenerateToken(userAgent: kotlin.String): HandshakeDto =
        execute(get(Paths.HANDSHAKE, userAgent))

    /**
     * The RequestConfig is built directly rather than through send, so this class gives the login
     * POST no User-Agent header.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun loginControllerLogin(loginUserRequestDto: LoginUserRequestDto): HandshakeDto =
        execute(RequestConfig(RequestMethod.POST, Paths.LOGIN, body = loginUserRequestDto))

    /**
     * POST to "users" with the DTO as body; the same template with a path id serves fetching and
     * deleting one user.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun userControllerCreateUser(userAgent: kotlin.String, createUserRequestDto: CreateUserRequestDto): CreateUserResponseDto =
        execute(send(RequestMethod.POST, Paths.USERS, userAgent, createUserRequestDto))

    /**
     * The Int id is turned to text and encoded, e.g. 42 gives "users/42".
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun userControllerGetOne(userId: kotlin.Int, userAgent: kotlin.String): UserDto =
        execute(get(path(Paths.USER, "userId" to userId), userAgent))

    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun userControllerDeleteUser(userId: kotlin.Int, userAgent: kotlin.String) {
        execute<Unit, Unit?>(send(RequestMethod.DELETE, path(Paths.USER, "userId" to userId), userAgent, null))
    }

    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun userControllerResetUserPassword(userAgent: kotlin.String, resetUserPasswordDto: ResetUserPasswordDto) {
        // The answer is read as Unit? and dropped; reaching the end means a 2xx answer came back.
        execute<ResetUserPasswordDto, Unit?>(send(RequestMethod.POST, Paths.USER_RESET_PASSWORD, userAgent, resetUserPasswordDto))
    }

    /**
     * A PUT whose answer is read as a HandshakeDto, the same result type as handshake, login and
     * membership switch.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun parentalControlControllerUpdateKids(userId: kotlin.Int, userAgent: kotlin.String, updateKidsDto: UpdateKidsDto): HandshakeDto =
        execute(send(RequestMethod.PUT, path(Paths.USER_KIDS, "userId" to userId), userAgent, updateKidsDto))

    /**
     * The authcode string is encoded before it replaces {authcode}, and the change goes as a PATCH
     * body.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun kapiAuthcodeControllerUpdateAuthcode(authcode: kotlin.String, userAgent: kotlin.String, updateAuthcodeRequestDto: UpdateAuthcodeRequestDto): AuthcodeDto =
        execute(send(RequestMethod.PATCH, path(Paths.AUTHCODE, "authcode" to authcode), userAgent, updateAuthcodeRequestDto))

    /**
     * Both filters are optional: with only userAgent the GET has no query string; userId 5 alone
     * gives the query userId=5.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun membershipControllerListMemberships(userAgent: kotlin.String, userId: kotlin.Int? = null, branchCard: kotlin.String? = null): MembershipListDto =
        execute(get(Paths.MEMBERSHIPS, userAgent, "userId" to userId, "branchCard" to branchCard))

    /**
     * The Long id goes into the path through toString, like the Int ids elsewhere.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun membershipControllerGetOne(identityId: kotlin.Long, userAgent: kotlin.String): MembershipDto =
        execute(get(path(Paths.MEMBERSHIP, "identityId" to identityId), userAgent))

    /**
     * Same "memberships" path as the list; the POST method and body make it a create.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun membershipControllerCreateMembership(userAgent: kotlin.String, createMembershipDto: CreateMembershipDto): CreateMembershipResponseDto =
        execute(send(RequestMethod.POST, Paths.MEMBERSHIPS, userAgent, createMembershipDto))

    /**
     * send<Unit> fixes the body type, since a bare null gives Kotlin nothing to infer it from; the
     * POST carries no body object and its answer is read as a HandshakeDto.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun membershipControllerSwitchMembership(identityId: kotlin.Long, userAgent: kotlin.String): HandshakeDto =
        execute(send<Unit>(RequestMethod.POST, path(Paths.MEMBERSHIP_SWITCH, "identityId" to identityId), userAgent, null))

    /**
     * domainId goes into the path here, while categoryControllerGetLegacyCategories sends a
     * domainId in the query.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun institutionControllerGetInstitution(domainId: kotlin.Int, userAgent: kotlin.String): GetInstitutionDto =
        execute(get(path(Paths.INSTITUTION, "domainId" to domainId), userAgent))

    /**
     * Same {domainId} placeholder as INSTITUTION, with "/banners" after it.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun institutionControllerListBannersByDomainId(domainId: kotlin.Int, userAgent: kotlin.String): InfoBannerListDto =
        execute(get(path(Paths.INSTITUTION_BANNERS, "domainId" to domainId), userAgent))

    /**
     * subdomain and limit are each sent only when not null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun institutionControllerSearchInstitutions(userAgent: kotlin.String, subdomain: kotlin.String? = null, limit: kotlin.Int? = null): SearchInstitutionsDto =
        execute(get(Paths.INSTITUTIONS_SEARCH, userAgent, "subdomain" to subdomain, "limit" to limit))

    /**
     * Coordinates go through toPlainString so they are never written in exponent form:
     * BigDecimal("1E-7") prints "1E-7" with toString but "0.0000001" here. The query map keeps the
     * order written in this call, not the parameter order.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun branchControllerGetBranch(userAgent: kotlin.String, limit: kotlin.Int? = null, query: kotlin.String? = null, lng: BigDecimal? = null, swLat: BigDecimal? = null, neLng: BigDecimal? = null, neLat: BigDecimal? = null, lat: BigDecimal? = null, swLng: BigDecimal? = null): SearchBranchDto =
        execute(get(Paths.BRANCHES, userAgent, "limit" to limit, "query" to query, "swLng" to swLng?.toPlainString(), "swLat" to swLat?.toPlainString(),
            "neLng" to neLng?.toPlainString(), "neLat" to neLat?.toPlainString(), "lng" to lng?.toPlainString(), "lat" to lat?.toPlainString()))

    /**
     * userId and visitorId are both optional, so either, both or neither can be sent.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun proxyTokenControllerGetProxyToken(userAgent: kotlin.String, userId: kotlin.Int? = null, visitorId: kotlin.String? = null): ProxyTokenResponseDto =
        execute(get(Paths.PROXY_TOKEN, userAgent, "userId" to userId, "visitorId" to visitorId))

    /**
     * kidsEnabled goes out as "true" or "false" through toString; page, shelvesPerPage and
     * videosPerShelf go out as decimal text, each only when not null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun shelfGroupControllerGetHomepage(domainId: kotlin.Int, userAgent: kotlin.String, kidsEnabled: kotlin.Boolean? = null, page: kotlin.Int? = null, shelvesPerPage: kotlin.Int? = null, videosPerShelf: kotlin.Int? = null): ShelfGroupDto =
        execute(get(path(Paths.SHELFGROUP_HOMEPAGE, "domainId" to domainId), userAgent, "kidsEnabled" to kidsEnabled, "page" to page,
            "shelvesPerPage" to shelvesPerPage, "videosPerShelf" to videosPerShelf))

    /**
     * The id argument fills {termId}; coolDomainId and actorId are optional query filters, left
     * out when null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun shelfGroupControllerGetTerm(id: kotlin.Int, userAgent: kotlin.String, coolDomainId: kotlin.Int? = null, actorId: kotlin.Int? = null, kidsEnabled: kotlin.Boolean? = null, page: kotlin.Int? = null, shelvesPerPage: kotlin.Int? = null, videosPerShelf: kotlin.Int? = null): ShelfGroupDto =
        execute(get(path(Paths.SHELFGROUP_TERM, "termId" to id), userAgent, "coolDomainId" to coolDomainId, "actorId" to actorId, "kidsEnabled" to kidsEnabled,
            "page" to page, "shelvesPerPage" to shelvesPerPage, "videosPerShelf" to videosPerShelf))

    /**
     * The String id is passed through encodeURIComponent before it replaces {shelfId}; paging here
     * uses pageSize rather than per-shelf counts.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun shelfControllerGetShelf(id: kotlin.String, userAgent: kotlin.String, coolDomainId: kotlin.Int? = null, actorId: kotlin.Int? = null, kidsEnabled: kotlin.Boolean? = null, page: kotlin.Int? = null, pageSize: kotlin.Int? = null): ShelfDto =
        execute(get(path(Paths.SHELF, "shelfId" to id), userAgent, "coolDomainId" to coolDomainId, "actorId" to actorId, "kidsEnabled" to kidsEnabled,
            "page" to page, "pageSize" to pageSize))

    /**
     * A single path parameter and no query string.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun termDataControllerGetTermData(termId: kotlin.Int, userAgent: kotlin.String): TermDto =
        execute(get(path(Paths.TERM, "termId" to termId), userAgent))

    /**
     * domainId is required but goes into the query string, not the path; the three Boolean flags
     * are sent only when not null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun categoryControllerGetLegacyCategories(domainId: kotlin.Int, userAgent: kotlin.String, kidsEnabled: kotlin.Boolean? = null, ageGated: kotlin.Boolean? = null, adminsOnly: kotlin.Boolean? = null): ListLegacyCategorySetDto =
        execute(get(Paths.LEGACY_CATEGORIES, userAgent, "domainId" to domainId, "kidsEnabled" to kidsEnabled, "ageGated" to ageGated, "adminsOnly" to adminsOnly))

    /**
     * query and domainId are non-null, so they are always sent; sort goes out as its value, and
     * its only constant gives sort=relevance.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun searchControllerSearchTerms(query: kotlin.String, domainId: kotlin.Int, userAgent: kotlin.String, sort: SortSearchControllerSearchTerms? = null, kidsEnabled: kotlin.Boolean? = null, page: kotlin.Int? = null, pageSize: kotlin.Int? = null): TermSearchResultDto =
        execute(get(Paths.SEARCH_TERMS, userAgent, "query" to query, "domainId" to domainId, "sort" to sort?.value, "kidsEnabled" to kidsEnabled,
            "page" to page, "pageSize" to pageSize))

    /**
     * categories, termIds, captionLanguages, languages and actorIds are comma-separated id lists.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    @JvmOverloads
    fun searchControllerSearchVideos(userAgent: kotlin.String, query: kotlin.String, sort: SortSearchControllerSearchVideos? = null, rfp: RfpSearchControllerSearchVideos? = null, rpf: kotlin.Int? = null,
                                     categories: kotlin.String? = null, termIds: kotlin.String? = null, captionLanguages: kotlin.String? = null, ageGated: kotlin.Boolean? = null,
                                     mustMeet: kotlin.Boolean? = null, languages: kotlin.String? = null, actorIds: kotlin.String? = null, fieldFilter: kotlin.String? = null,
                                     domainId: kotlin.Int? = null, coolDomainId: kotlin.Int? = null, kidsEnabled: kotlin.Boolean? = null, page: kotlin.Int? = null, pageSize: kotlin.Int? = null,
                                     captions: kotlin.Boolean? = null, audioDescription: kotlin.Boolean? = null): VideoSearchResultDto =
        execute(get(Paths.SEARCH_VIDEOS, userAgent, "query" to query, "sort" to sort?.value, "rfp" to rfp?.value, "rpf" to rpf, "categories" to categories,
            "termIds" to termIds, "captionLanguages" to captionLanguages, "ageGated" to ageGated, "mustMeet" to mustMeet, "languages" to languages,
            "actorIds" to actorIds, "fieldFilter" to fieldFilter, "domainId" to domainId, "coolDomainId" to coolDomainId, "kidsEnabled" to kidsEnabled,
            "page" to page, "pageSize" to pageSize, "captions" to captions, "audioDescription" to audioDescription))

    /**
     * coolDomainId is the only query parameter and is left out when null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun videoControllerGetOne(videoId: kotlin.Int, userAgent: kotlin.String, coolDomainId: kotlin.Int? = null): VideoPolymorphDto =
        execute(get(path(Paths.VIDEO, "videoId" to videoId), userAgent, "coolDomainId" to coolDomainId))

    /**
     * Same shape as videoControllerGetOne, with "/items" after the video id and a list result.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun videoControllerGetItems(videoId: kotlin.Int, userAgent: kotlin.String, coolDomainId: kotlin.Int? = null): VideoPolymorphListDto =
        execute(get(path(Paths.VIDEO_ITEMS, "videoId" to videoId), userAgent, "coolDomainId" to coolDomainId))

    /**
     * POST to "plays" with the request DTO; the playId used by playControllerWatch is a String.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun playControllerStart(userAgent: kotlin.String, createPlayRequestDto: CreatePlayRequestDto): CreatePlayResponseDto =
        execute(send(RequestMethod.POST, Paths.PLAYS, userAgent, createPlayRequestDto))

    /**
     * PUT to "plays/{playId}", with the String id encoded before substitution.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun playControllerWatch(playId: kotlin.String, userAgent: kotlin.String, updatePlayRequestDto: UpdatePlayRequestDto): UpdatePlayResponseDto =
        execute(send(RequestMethod.PUT, path(Paths.PLAY, "playId" to playId), userAgent, updatePlayRequestDto))

    /**
     * coolDomainId has no default although it may be null, so callers always pass it by position,
     * with null leaving it out of the query.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun historyControllerGetHistory(userId: kotlin.Int, coolDomainId: kotlin.Int?, userAgent: kotlin.String, kidsEnabled: kotlin.Boolean? = null): HistoryItemListDto =
        execute(get(path(Paths.USER_HISTORY, "userId" to userId), userAgent, "coolDomainId" to coolDomainId, "kidsEnabled" to kidsEnabled))

    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun historyControllerDeleteVideoFromHistory(userId: kotlin.Int, videoId: kotlin.Int, userAgent: kotlin.String) {
        // DELETE with two path placeholders and no body; the 2xx answer is read as Unit? and
        // dropped.
        execute<Unit, Unit?>(send(RequestMethod.DELETE, path(Paths.USER_HISTORY_VIDEO, "userId" to userId, "videoId" to videoId), userAgent, null))
    }

    /**
     * domainId, like coolDomainId in the neighbouring history and watchlist calls, must be passed
     * but is sent only when not null.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun historyControllerGetVideoAccessRemainingTime(userId: kotlin.Int, videoId: kotlin.Int, domainId: kotlin.Int?, userAgent: kotlin.String): AccessExpiresResponseDto =
        execute(get(path(Paths.USER_HISTORY_ACCESS_EXPIRES, "userId" to userId, "videoId" to videoId), userAgent, "domainId" to domainId))

    /**
     * Same argument rules as historyControllerGetHistory: coolDomainId positional and nullable,
     * kidsEnabled optional.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun watchlistControllerGetWatchlist(userId: kotlin.Int, coolDomainId: kotlin.Int?, userAgent: kotlin.String, kidsEnabled: kotlin.Boolean? = null): WatchlistDto =
        execute(get(path(Paths.USER_WATCHLIST, "userId" to userId), userAgent, "coolDomainId" to coolDomainId, "kidsEnabled" to kidsEnabled))

    /**
     * page and pageSize have no defaults but may be null; each null leaves its parameter out of
     * the query.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun watchlistItemControllerGetUserWatchlistItems(watchlistId: kotlin.Int, coolDomainId: kotlin.Int?, page: kotlin.Int?, pageSize: kotlin.Int?, userAgent: kotlin.String, kidsEnabled: kotlin.Boolean? = null): WatchlistItemPaginatedListDto =
        execute(get(path(Paths.WATCHLIST_ITEMS, "watchlistId" to watchlistId), userAgent, "coolDomainId" to coolDomainId, "page" to page,
            "pageSize" to pageSize, "kidsEnabled" to kidsEnabled))

    /**
     * POST to the same items path that the GET lists; the answer is the created item.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun watchlistItemControllerAddWatchlistItem(watchlistId: kotlin.Int, userAgent: kotlin.String, createWatchlistItemDto: CreateWatchlistItemDto): WatchlistItemDto =
        execute(send(RequestMethod.POST, path(Paths.WATCHLIST_ITEMS, "watchlistId" to watchlistId), userAgent, createWatchlistItemDto))

    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun watchlistItemControllerDeleteWatchlistItem(watchlistId: kotlin.Int, itemId: kotlin.Int, userAgent: kotlin.String) {
        // Both ids are filled into "watchlists/{watchlistId}/items/{itemId}"; the answer body is
        // discarded.
        execute<Unit, Unit?>(send(RequestMethod.DELETE, path(Paths.WATCHLIST_ITEM, "watchlistId" to watchlistId, "itemId" to itemId), userAgent, null))
    }

    /**
     * POST with the link to resolve in the request DTO; no path parameters.
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deeplinkControllerResolveDeeplink(userAgent: kotlin.String, resolveDeeplinkRequestDto: ResolveDeeplinkRequestDto): ResolveDeeplinkResponseDto =
        execute(send(RequestMethod.POST, Paths.DEEPLINKS_RESOLVE, userAgent, resolveDeeplinkRequestDto))

    /**
     * Files a support ticket in the given group (for example "wayf", a request for access).
     */
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun ticketControllerCreateTicket(ticketGroup: kotlin.String, userAgent: kotlin.String, createTicketDto: CreateTicketDto): CreateTicketResponseDto =
        execute(send(RequestMethod.POST, path(Paths.TICKETS, "ticketGroup" to ticketGroup), userAgent, createTicketDto))

    /**
     * Puts each encoded value in place of its {name} in the path.
     */
    private fun path(template: String, vararg params: Pair<String, Any>): String =
        params.fold(template) { path, (name, value) -> path.replace("{$name}", encodeURIComponent(value.toString())) }

    /**
     * A GET with the User-Agent header; query parameters with a null value are left out.
     */
    private fun get(path: String, userAgent: String, vararg query: Pair<String, Any?>): RequestConfig<Unit> = RequestConfig(
        RequestMethod.GET, path,
        headers = mutableMapOf("User-Agent" to userAgent),
        query = query.filter { it.second != null }.associateTo(mutableMapOf()) { (name, value) -> name to listOf(value.toString()) }
    )

    /**
     * Builds any request that may carry a body, with no query string; since body is typed T, a
     * null body still needs T at the call site, as in send<Unit>.
     */
    private fun <T> send(method: RequestMethod, path: String, userAgent: String, body: T?): RequestConfig<T> =
        RequestConfig(method, path, headers = mutableMapOf("User-Agent" to userAgent), body = body)

    /**
     * Runs the request and returns the parsed body of a 2xx answer; every other answer throws.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified I, reified T> execute(requestConfig: RequestConfig<I>): T {
        val localVarResponse = request<I, T>(requestConfig)

        // As an expression this when must cover every ResponseType, so these five branches are all
        // of them and no else is needed.
        return when (localVarResponse.responseType) {
            // With T reified the cast is checked: a null data passes for Unit? but throws for a
            // non-null T such as HandshakeDto.
            ResponseType.Success -> (localVarResponse as Success<*>).data as T
            // Informational and redirection answers are not returned to the caller; both become
            // UnsupportedOperationException, listed in every @Throws.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // orEmpty keeps a missing message from printing as "null": status 404 with no
                // message gives "Client error : 404 ". The whole response is passed along as well.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Same pattern as the client branch for 5xx answers, e.g. status 503 with no
                // message gives "Server error : 503 ".
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
        }
    }
}
