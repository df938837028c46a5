/*
 * Wraps a generated KuiApi client so the app can search, browse, play, manage watchlists and
 * memberships, and sign in, turning response DTOs into app models. Each call passes USER_AGENT.
 * Many calls rethrow ClientException as KapiException, while IOException passes through unchanged.
 * Two clients share one base URL and the same timeouts: api for direct calls, and cachedApi, which
 * adds the disk cache and is used for the homepage, shelves, term shelves and video access time.
 * Session state lives in TokenModel: login, generateToken, createUser, updateKidsMode and
 * switchMembership write it, and later calls read the user or visitor id from it, so one of them
 * must run first.
 */
package com.talletix.kapi

import android.net.Uri
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.mappers.CreateMembershipDtoMapper
import com.talletix.kapi.mappers.CreatePlayResponseDtoMapper
import com.talletix.kapi.mappers.ListLegacyCategorySetDtoMapper
import com.talletix.kapi.mappers.MembershipDtoMapper
import com.talletix.kapi.mappers.ProxyTokenDtoMapper
import com.talletix.kapi.mappers.ShelfDtoMapper
import com.talletix.kapi.mappers.ShelfGroupDtoMapper
import com.talletix.kapi.mappers.TermSearchResultDtoMapper
import com.talletix.kapi.mappers.UserDtoMapper
import com.talletix.kapi.mappers.VideoImagesDtoMapper
import com.talletix.kapi.mappers.VideoMultiMapper
import com.talletix.kapi.mappers.VideoSearchResultDtoMapper
import com.talletix.kapi.mappers.WatchlistItemDtoMapper
import com.talletix.models.AddressModel
import com.talletix.models.AuthMethodModel
import com.talletix.models.BranchInfoModel
import com.talletix.models.DeeplinkAction
import com.talletix.models.DeeplinkCommand
import com.talletix.models.DeeplinkResource
import com.talletix.models.DomainInfoModel
import com.talletix.models.IdentityModel
import com.talletix.models.InfoBannerModel
import com.talletix.models.LoginAuth
import com.talletix.models.OzoneAuth
import com.talletix.models.PatternAuth
import com.talletix.models.PlayUpdateResponse
import com.talletix.models.PositionModel
import com.talletix.models.ProxyAuth
import com.talletix.models.RequestLibraryModel
import com.talletix.models.SearchItemModel
import com.talletix.models.SearchLibrariesResultModel
import com.talletix.models.SearchTermModel
import com.talletix.models.SearchVideoModel
import com.talletix.models.ShelfGroupModel
import unnamed.ShelfModel
import com.talletix.models.TermModel
import com.talletix.models.TokenModel
import com.talletix.models.UserModel
import com.talletix.models.VPNAuth
import com.talletix.models.VideoModel
import com.talletix.models.VideoProgressModel
import com.talletix.models.VideoSourcesModel
import com.talletix.models.WatchlistItemModel
import com.talletix.models.WatchlistModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.openapitools.kapi.apis.KuiApi
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.models.CreatePlayRequestDto
import org.openapitools.kapi.models.CreateTicketDto
import org.openapitools.kapi.models.CreateUserRequestDto
import org.openapitools.kapi.models.CreateWatchlistItemDto
import org.openapitools.kapi.models.InstitutionAuthMethodDto
import org.openapitools.kapi.models.LoginUserRequestDto
import org.openapitools.kapi.models.ResolveDeeplinkRequestDto
import org.openapitools.kapi.models.UpdateKidsDto
import org.openapitools.kapi.models.UpdatePlayRequestDto
import org.openapitools.kapi.models.VideoPolymorphDto
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Passed as the user-agent argument to every endpoint below, so a change here affects all requests
 * at once.
 */
private const val USER_AGENT = "Android/com.talletix/6.28.0/1004"

/**
 * Singleton whose properties are built on first access; diskCache reads cacheDir from the
 * TalletixApplication instance, so that instance must exist before any method here is called.
 */
object KapiService {
    
    // Disk cache backing cachedApi
    private val diskCache = Cache(
        directory = TalletixApplication.Accessors.getInstance().cacheDir,
        maxSize = 10L * 1024L * 1024L  // 10 MiB
    )
    
    // API for non-cached requests
    @JvmStatic
    val api: KuiApi = KuiApi(
        System.getProperty("kapi.baseUrl", "https://service.example/kapi/"),
        client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(KapiInterceptor(false))
            .build(),
    )

    // API for requests served through the disk cache
    @JvmStatic
    val cachedApi: KuiApi = KuiApi(
        System.getProperty("kapi.baseUrl", "https://service.example/kapi/"),
        client = OkHttpClient.Builder()
            .cache(diskCache)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(KapiInterceptor(true))
            .build(),
    )
    
    /**
     * Returns one page of term search results with a fixed size of 20; only ClientException is
     * converted to KapiException.
     */
    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun searchTerms(domainId: Int, isKids: Boolean, query: String, page: Int, terms: KuiApi.SortSearchControllerSearchTerms): SearchTermModel {
        try {
            // The arguments are positional and must match the generated signature's order; the
            // trailing 20 is fixed and cannot be set by callers.
            val response = api.searchControllerSearchTerms(query, domainId, USER_AGENT, terms, isKids, page, 20)
            return TermSearchResultDtoMapper.toSearchTermModel(response)
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    /**
     * Null filter lists are passed as null. Non-null lists are joined with commas, so categories
     * listOf(3, 5) becomes "3,5", and an empty list becomes "" rather than null.
     */
    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun searchVideos(domainId: Int, isKids: Boolean, query: String, fieldFilter: String?, categories: List<*>?, termIds: List<*>?, actorIds: List<*>?,
                     ageGatedVideos: Boolean?, mustMeetRequestedCriteria: Boolean?, rpfFilter: Int?,
                     page: Int, sort: KuiApi.SortSearchControllerSearchVideos, languages: List<*>? = null, captionLanguages: List<*>? = null,
                     captions: Boolean? = null, audioDescription: Boolean? = null): SearchVideoModel {
        try {
            // The rfp argument is always exclude, and the null after domainId is a fixed
            // positional argument in the generated call.
            val response = api.searchControllerSearchVideos(
                USER_AGENT, query, sort,
                KuiApi.RfpSearchControllerSearchVideos.exclude,
                rpfFilter,
                categories?.joinToString(",") { it.toString() },
                termIds?.joinToString(",") { it.toString() },
                captionLanguages?.joinToString(","), ageGatedVideos, mustMeetRequestedCriteria,
                languages?.joinToString(","),
                actorIds?.joinToString(",") { it.toString() },
                fieldFilter,
                domainId, null, isKids, page, 20, captions, audioDescription
                )
            return VideoSearchResultDtoMapper.toSearchVideoModel(response);
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun updateWatchProgress(fromMs: Int, toMs: Int, playId: String): PlayUpdateResponse {
        try {
            // Both positions are sent as given for the play identified by playId.
            val response = api.playControllerWatch(playId, USER_AGENT, UpdatePlayRequestDto(fromMs, toMs))
            // Copies the total play time, play id, credit flag and remaining tickets from the
            // response into the app model.
            return PlayUpdateResponse(response.totalPlayMs, response.playId, response.creditConsumed, response.updatedTicketsAvailable)
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    /**
     * Toggles kids mode with a PIN for the user id held in TokenModel. ClientException is not
     * wrapped here, so callers see it directly.
     */
    @Throws(IOException::class)
    @JvmStatic
    fun updateKidsMode(pin: String, enable: Boolean) {
        val dto = UpdateKidsDto(enable, pin)
        val response = api.parentalControlControllerUpdateKids(TokenModel.getUserId().toInt(), USER_AGENT, dto)
        // The new token, ids and kids flag replace the session before it is saved, so saveSession
        // persists the values returned by the server.
        TokenModel.setToken(response.jwt)
        TokenModel.setUserId(response.userId)
        TokenModel.setVisitorId(response.visitorId)
        TokenModel.setIsKidsModeOn(response.talletixKidsEnabled)

        SharedPrefUtils.saveSession()
        // Reloads the user only after the session is replaced. The force unwrap throws if the
        // response carries no userId.
        AuthService.getInstance().setUser(getUser(response.userId!!))
        // Refreshes identity lists on the user object that was just set, so this must follow
        // setUser.
        AuthService.getInstance().user.updateCurrentIdentityLists()
    }

    @Throws(IOException::class)
    @JvmStatic
    fun switchMembership(identityId: Long) {
        // Writes only the four TokenModel values. Unlike updateKidsMode, it neither saves the
        // session nor reloads the user.
        val response = api.membershipControllerSwitchMembership(identityId, USER_AGENT)
        TokenModel.setToken(response.jwt)
        TokenModel.setUserId(response.userId)
        TokenModel.setVisitorId(response.visitorId)
        TokenModel.setIsKidsModeOn(response.talletixKidsEnabled)
    }

    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun createMembership(domainId: Int, authMethodModel: AuthMethodModel): Long? {
        try {
            // The mapper builds the request from the domain and the chosen auth method; the
            // returned identityId may be null.
            val dto = CreateMembershipDtoMapper.map(domainId, authMethodModel)
            val response = api.membershipControllerCreateMembership(USER_AGENT, dto)
            return response.identityId
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun addWatchlistItem(watchlistId: Int, videoId: Int): WatchlistItemModel {
        val requestDto = CreateWatchlistItemDto(videoId)
        // ClientException is not converted here.
        val response = api.watchlistItemControllerAddWatchlistItem(watchlistId, USER_AGENT, requestDto)
        return WatchlistItemDtoMapper.toWatchlistItemModel(response)
    }

    @JvmStatic
    fun clearCache() {
        // The cast throws if the generated client is not an OkHttpClient; a client with no cache
        // makes this call do nothing.
        val cache = (cachedApi.client as OkHttpClient).cache
        if (cache != null) {
            // Removes every entry stored in the disk cache
            cache.evictAll()
        }
    }

    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun createUser(dto: CreateUserRequestDto): UserModel {
        try {
            // The nested listMemberships and getDomainInfo calls are also inside this try, so
            // their ClientException becomes KapiException too.
            val response = api.userControllerCreateUser(USER_AGENT, createUserRequestDto = dto)
            val user = UserDtoMapper.toUserModel(response.user)
            TokenModel.setToken(response.jwt)
            // Only the token and user id are stored, and kids mode is forced off; the visitor id
            // is left as it was.
            TokenModel.setUserId(user.uid)
            TokenModel.setIsKidsModeOn(false)

            user.identityList = listMemberships(userId = user.uid)
            // The force unwraps throw if the new user has no current identity after memberships
            // are assigned.
            user.currentIdentity!!.domainInfo = getDomainInfo(user.currentIdentity!!.domainId)
            return user
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun generateToken() {
        try {
                // Replaces the whole session (token, user id, visitor id and kids flag) with the
                // server's handshake values.
                val response = api.handshakeControllerGenerateToken(USER_AGENT)
                TokenModel.setToken(response.jwt)
                TokenModel.setUserId(response.userId)
                TokenModel.setVisitorId(response.visitorId)
                TokenModel.setIsKidsModeOn(response.talletixKidsEnabled)
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun getLegacyCategories(domainId: Int, kidsEnabled: Boolean): List<TermModel> {
        try {
            // Age-gated and admins-only categories are always excluded from this request.
            val listLegacyCategorySetDto = api.categoryControllerGetLegacyCategories(domainId, USER_AGENT, kidsEnabled = kidsEnabled, ageGated = false, adminsOnly = false)
            return ListLegacyCategorySetDtoMapper.toTermModels(listLegacyCategorySetDto)
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun resolveDeeplink(path: String): ArrayList<DeeplinkCommand> {
        // ClientException is not converted here.
        val response = api.deeplinkControllerResolveDeeplink(USER_AGENT, ResolveDeeplinkRequestDto(path))
        // A command without a resource gets a null resource. A resource without a parameter gets
        // null fields and an empty action list. A missing kidsEnabled becomes false.
        return ArrayList(response.deeplinkCommands.map{
            DeeplinkCommand(it.type,
                it.parameter.resource?.let { resource ->
                    DeeplinkResource(
                        resource.type,
                        resource.parameter?.videoId,
                        resource.parameter?.termId,
                        resource.parameter?.title,
                        resource.parameter?.messageType,
                        resource.parameter?.message,
                        resource.parameter?.actions?.map { action ->
                            DeeplinkAction(action.type, action.message)
                        } ?: emptyList())
                }, it.parameter.token, it.parameter.kidsEnabled ?: false)}
        )
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getDomainInfo(domainId: Int): DomainInfoModel {
        // Every value except the ticket flag and the auth methods is copied straight from the
        // institution DTO.
        val dto = api.institutionControllerGetInstitution(domainId, USER_AGENT)
        val id = dto.domainId
        val subdomain = dto.subdomain
        val name = dto.name
        val status = dto.status
        val type = dto.institutionType
        val url = dto.url
        val countryCode = dto.countryCode
        val hasKids = dto.hasKids
        val hasNonKidsSVOD = dto.hasNonKidsSVOD
        val isPaused = dto.isPaused
        // A null maxTicketsPerMonth counts as 0, so null or 0 gives false and 5 gives true.
        val hasTickets = (dto.maxTicketsPerMonth ?: 0) > 0
        val maxTicketsPerMonth = dto.maxTicketsPerMonth
        val authMethods = dto.authMethods
        // Each sub-config is non-null only when the DTO carries that auth section. A null
        // useTalletixStreaming in the proxy section maps to false.
        val authMethodModels = authMethods.map {
            AuthMethodModel(
                it.authMethod,
                it.vpnAuth?.let { auth ->
                    VPNAuth(auth.instructionUrl)
                },
                it.patternAuth?.let { auth ->
                    PatternAuth(auth.fieldLabel)
                },
                patronAuthMethod = it.patronApiAuth?.let { auth ->
                    LoginAuth(auth.requirePassword)
                },
                sirsiAuthMethod = it.sirsiAuth?.let { auth ->
                    LoginAuth(auth.requirePassword)
                },
                sipAuthMethod = it.sipAuth?.let { auth ->
                    LoginAuth(auth.requirePassword)
                },
                proxyAuthMethod = it.proxyAuth?.let { auth ->
                    ProxyAuth(auth.launchUrl, auth.useSecureScheme, auth.useTalletixStreaming == true)
                },
                ozoneAuthMethod = it.odAuth?.let { auth ->
                    OzoneAuth(auth.requireUsername, auth.requirePassword, auth.usernameKey, auth.passwordKey, auth.pinHelpUrl, auth.loginHintUrl)
                }
            )
        }
        
        // authMethods is copied into a new ArrayList.
        return DomainInfoModel(
            domainId = id,
            subdomain = subdomain,
            name = name,
            status = status,
            institutionType = type,
            institutionUrl = url,
            countryCode = countryCode,
            hasKids = hasKids,
            hasNonKidsSVOD = hasNonKidsSVOD,
            isPaused = isPaused,
            isTicketsEnabled = hasTickets,
            maxTicketsPerMonth = maxTicketsPerMonth,
            authMethods = ArrayList(authMethodModels)
        )
    }

    @Throws(IOException::class)
    @JvmStatic
    fun getHomepage(id: Int, page: Int = 0, kidsEnabled: Boolean = false): ShelfGroupModel {
        // Uses the cached client, so a repeat request can be served from diskCache. The two 7s
        // must stay in step with the values written onto each shelf below.
        val response = cachedApi.shelfGroupControllerGetHomepage(id, USER_AGENT, kidsEnabled, page, 7, 7)
        val shelfGroupModel = ShelfGroupDtoMapper.toShelfGroupModel(response)
        // Records the sizes used for this request on every shelf model.
        shelfGroupModel.shelves.forEach {
            it.shelvesPerPage = 7
            it.videosPerShelf = 7
        }
        return shelfGroupModel
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getBanners(domainId: Int): ArrayList<InfoBannerModel> {
        val response = api.institutionControllerListBannersByDomainId(domainId, USER_AGENT)
        // Banners are mapped field by field in constructor order; no filtering by start or end
        // date happens here.
        return ArrayList(response.list.map {
            InfoBannerModel(it.infoBannerId, it.domainId, it.startDate, it.endDate, it.title, it.message, it.isDismissable, it.callToActionUrl, it.callToActionText)
        })
    }

    /**
     * A positive userId wins, and branchCard is ignored. Otherwise a non-blank branchCard is sent.
     * For example, (5, "123") sends (5, null), (0, "123") sends (null, "123"), and (0, " ") sends
     * (null, null).
     */
    @Throws(IOException::class)
    @JvmStatic
    fun listMemberships(userId: Int = 0, branchCard: String? = null): ArrayList<IdentityModel> = ArrayList((api.membershipControllerListMemberships(USER_AGENT, if (userId > 0) userId else null,
        if (userId <= 0 && !branchCard.isNullOrBlank()) branchCard else null)).list.map {
        MembershipDtoMapper.toIdentityModel(it)
    })

    /**
     * Returns the seconds left on the video's ticket, which may be null; the user id is taken from
     * TokenModel.
     */
    @JvmStatic
    @Throws(KapiException::class, IOException::class)
    fun getVideoAccessRemainingTime(
        domainId: Int, videoId: Int, keepCached: Boolean = false
    ): Int? {
        try {
            // Removing through the iterator evicts that entry from the OkHttp cache, so the
            // cachedApi call below goes to the network.
            if (!keepCached) {
                // Drop the first cached response for this video so it is fetched again
                val iterator = diskCache.urls()
                while (iterator.hasNext()) {
                    val url = iterator.next()
                    // The leading slash keeps video 42 from matching "/142/access_expires_in". The
                    // break stops after the first match, so at most one entry is evicted.
                    if (url.contains("/$videoId/access_expires_in")) {
                        iterator.remove()
                        break
                    }
                }
            }
            return (cachedApi.historyControllerGetVideoAccessRemainingTime(TokenModel.getUserId().toInt(), videoId, domainId, USER_AGENT)).ticketTimeRemainingSeconds
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @JvmStatic
    @Throws(KapiException::class, IOException::class)
    fun getShelf(domainId: Int, shelfId: String, kidsEnabled: Boolean = false, page: Int = 1, itemsPerPage: Int = 20): ShelfModel {
        try {
            // Cached request with actorId fixed to null; defaults are page 1 with 20 items.
            return ShelfDtoMapper().toShelfModel(cachedApi.shelfControllerGetShelf(
                id = shelfId,
                userAgent = USER_AGENT,
                coolDomainId = domainId,
                actorId = null,
                kidsEnabled = kidsEnabled,
                page = page,
                pageSize = itemsPerPage
            ))
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @JvmStatic
    @Throws(KapiException::class, IOException::class)
    fun getTermShelves(domainId: Int, termId: Int, kidsEnabled: Boolean, page: Int, shelvesPerPage: Int = 7, videosPerShelf: Int = 7): ShelfGroupModel {
        try {
            // Cached request with actorId fixed to null. Shelf and video counts are passed through
            // from the caller.
            val shelfGroupModel = ShelfGroupDtoMapper.toShelfGroupModel(cachedApi.shelfGroupControllerGetTerm(
                id = termId,
                userAgent = USER_AGENT,
                coolDomainId = domainId,
                actorId = null,
                kidsEnabled = kidsEnabled,
                page = page,
                shelvesPerPage = shelvesPerPage,
                videosPerShelf = videosPerShelf
            ))
            // Copies the requested sizes onto every shelf so each model records the sizes it was
            // fetched with.
            shelfGroupModel.shelves.forEach {
                it.shelvesPerPage = shelvesPerPage
                it.videosPerShelf = videosPerShelf
            }
            return shelfGroupModel
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getTermData(termId: Int): TermModel {
        val dto = api.termDataControllerGetTermData(termId, USER_AGENT)
        // Builds the term from its id and name; the third value is always null here.
        return TermModel(dto.termId, dto.name, null)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getUser(userId: Int): UserModel {
        // Three requests in order: the user, then its memberships, then the domain of the current
        // identity.
        val user = UserDtoMapper.toUserModel((api.userControllerGetOne(userId, USER_AGENT)))

        //get membership info
        user.identityList = listMemberships(userId)

        // currentIdentity is read only after identityList is assigned; the force unwraps throw
        // when there is none.
        user.currentIdentity!!.domainInfo = getDomainInfo(user.currentIdentity!!.domainId)

        return user
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getHistory(domainId: Int, kidsEnabled: Boolean): ArrayList<VideoModel> {
        val dto = api.historyControllerGetHistory(TokenModel.getUserId().toInt(), domainId, USER_AGENT, kidsEnabled)

        // An item with a video is mapped as a video. Any other item is treated as a playlist and
        // force-unwrapped, so an item with neither throws.
        return ArrayList(dto.list.map { historyItemDto ->
            when {
                historyItemDto.video != null -> {
                    val videoDto = historyItemDto.video!!
                    VideoMultiMapper.convertToVideoModel(videoDto).apply {
                        type = VideoPolymorphDto.Type.video
                        imagesList = VideoImagesDtoMapper.toVideoImageModels(videoDto.images)
                        // A single video gets one position built from its own timestamp. A null
                        // duration becomes 0, and the ancestor is the last id in ancestorVideoIds,
                        // or null if the list is empty.
                        videoProgress = VideoProgressModel(videoDto.videoId,
                            ancestorVideoId = videoDto.ancestorVideoIds.lastOrNull(),
                            durationSecs = videoDto.durationSeconds ?: 0,
                            ticketTimeRemainingSecs = videoDto.ticketTimeRemainingSeconds,
                            currentPositions = ArrayList<PositionModel>().apply {
                                add(
                                    PositionModel(
                                        videoDto.videoId, videoDto.currentTimestampMs,
                                        videoDto.durationSeconds ?: 0, videoDto.title
                                    )
                                )
                            })
                    }
                }

                else -> {
                    val playlistDto = historyItemDto.playlist!!
                    VideoMultiMapper.convertToVideoModel(playlistDto).apply {
                        type = VideoPolymorphDto.Type.playlist
                        imagesList = VideoImagesDtoMapper.toVideoImageModels(playlistDto.images)
                        // Takes the first playlist item as the latest played; an empty
                        // playlistItems list throws IndexOutOfBoundsException.
                        userLatestItemPlayed = (playlistDto.playlistItems).get(0).videoId
                        // Uses the videoId of the converted model and builds one position per
                        // playlist item, in item order.
                        videoProgress =
                            VideoProgressModel(this.videoId,
                                ancestorVideoId = playlistDto.ancestorVideoIds.lastOrNull(),
                                durationSecs = playlistDto.durationSeconds ?: 0,
                                ticketTimeRemainingSecs = playlistDto.ticketTimeRemainingSeconds,
                                currentPositions = ArrayList(playlistDto.playlistItems.map {
                                    PositionModel(it.videoId, it.currentTimestampMs, it.durationSeconds ?: 0, it.title)
                                }))
                    }
                }
            }
        })
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getWatchlist(domainId: Int, kidsEnabled: Boolean): WatchlistModel {
        // Uses the user id from TokenModel.
        val response = api.watchlistControllerGetWatchlist(
            TokenModel.getUserId().toInt(), domainId, USER_AGENT, kidsEnabled)
        // Items keep only their item id and video id; the third value is null.
        val watchlistModel = WatchlistModel(response.watchlistId)
        watchlistModel.itemList = ArrayList(response.videos.map {
            WatchlistItemModel(it.itemId, it.videoId, null)
        })
        return watchlistModel
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getWatchlistItems(kidsEnabled: Boolean, domainId: Int, watchlistId: Int, page: Int, pageSize: Int): ArrayList<WatchlistItemModel> {
        // Page and page size come from the caller.
        val response = api.watchlistItemControllerGetUserWatchlistItems(watchlistId, domainId, page, pageSize, USER_AGENT, kidsEnabled)
        // Mapped with the same mapper used by addWatchlistItem.
        return ArrayList(response.list.map { WatchlistItemDtoMapper.toWatchlistItemModel(it) })
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideo(domainId: Int, videoId: Int): VideoModel {
        // mapPolymorphToVideoModel chooses the model from the polymorphic DTO.
        val model = api.videoControllerGetOne(videoId, userAgent = USER_AGENT, coolDomainId = domainId).let {
            VideoMultiMapper.mapPolymorphToVideoModel(it)
        }
        // When the server gives no progress, it is filled from the signed-in user held by
        // AuthService, so a user must already be set.
        if (!model.hasProgress) {
            model.videoProgress = AuthService.getInstance().user.getVideoProgress(model)
        }
        return model
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideos(domainId: Int, parentVideoId: Int): ArrayList<VideoModel> {
        val response = api.videoControllerGetItems(parentVideoId, userAgent = USER_AGENT, coolDomainId = domainId)
        // Items with no ancestors get the parent id as their only ancestor. For example, parent 10
        // turns an empty list into [10].
        return ArrayList<VideoModel>(response.list.map { VideoMultiMapper.mapPolymorphToVideoModel(it) }).onEach {
            if (it.ancestorVideoIds.isEmpty()) {
                it.ancestorVideoIds = listOf(parentVideoId)
            }
        }
    }

    @JvmStatic
    @Throws(KapiException::class, IOException::class)
    fun startPlay(domainId: Int, videoId: Int): VideoSourcesModel {
        try {
            // Sends both the user id and the visitor id from TokenModel with the video and domain.
            val response = api.playControllerStart(USER_AGENT, CreatePlayRequestDto(
                videoId, domainId, TokenModel.getUserId(), TokenModel.getVisitorId()))
            return CreatePlayResponseDtoMapper.toVideoSources(response);
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    /**
     * Returns a login URL for SAML or proxy auth, or null when there is no session id or no URL
     * can be built.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun buildProxyUrl(domainInfoModel: DomainInfoModel, authMethodModel: AuthMethodModel): String? {
        // A visitor id is used only without a positive user id. For example, user 0 with visitor
        // "v1" gives (null, "v1"), and user 7 gives (7, null).
        val userId = if (TokenModel.getUserId() > 0) TokenModel.getUserId() else null
        val visitorId = if (userId == null) TokenModel.getVisitorId() else null

        if (userId != null || visitorId != null) {
            val mapper = ProxyTokenDtoMapper(domainInfoModel, authMethodModel)
            // SAML makes no network call and builds the URL from the raw token. Every other method
            // first requests a proxy token.
            if (authMethodModel.authMethodType == InstitutionAuthMethodDto.AuthMethod.saml) {
                val url = when {
                    mapper.isSaml -> when {
                        // A positive user id or a non-blank visitor id selects the raw token; the
                        // force unwrap throws if it is null.
                        TokenModel.getUserId() > 0 -> TokenModel.getRawToken()!!
                        TokenModel.getVisitorId().isNullOrBlank() -> null
                        else -> TokenModel.getRawToken()!!
                    }?.let { token -> Uri.parse(mapper.buildUrl(mapper.buildQueryParams(token))) }

                    else -> null
                }
                if (url != null) {
                    return url.toString();
                }
            } else {
                // This request runs for every non-SAML method, before isProxy is checked.
                val proxyTokenResponseDto = api.proxyTokenControllerGetProxyToken(USER_AGENT, userId = userId, visitorId = visitorId)
                val url = when {
                    // Without a user id and without a visitor id, no URL is produced.
                    mapper.isProxy -> if (TokenModel.getUserId() <= 0 && TokenModel.getVisitorId().isNullOrBlank()) {
                        null
                    } else {
                        mapper.buildQueryParams(proxyTokenResponseDto.token).let { query ->
                            mapper.buildUrl(query).let { redirectUrl ->
                                var redirect = authMethodModel.proxyAuthMethod?.launchUrl
                                if (redirect != null) {
                                    if (redirect.contains("[url]")) {
                                        // [url] becomes the URL that mapper.buildUrl builds from
                                        // the proxy token query.
                                        redirect = redirect.replace("[url]", redirectUrl)
                                    }
                                    if (redirect.contains("[url-domain]")) {
                                        // For subdomain "lib" without Talletix streaming,
                                        // "[url-domain]" becomes "lib.service.example".
                                        val domainExt = if (mapper.useStreamingDomain) "alt-service.example" else "service.example"
                                        redirect = redirect.replace("[url-domain]", "${domainInfoModel.subdomain}.${domainExt}")
                                    }
                                    if (redirect.contains("[url-params]")) {
                                        // The query from buildQueryParams is appended directly
                                        // after "auth/proxy".
                                        redirect = redirect.replace("[url-params]", "auth/proxy$query")
                                    }
                                }
                                Uri.parse(redirect)
                            }
                        }
                    }

                    else -> null
                }
                if (url != null) {
                    return url.toString();
                }
            }
        }
        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun login(loginUserRequestDto: LoginUserRequestDto, identityIdConstant: Boolean): UserModel {
        try {
            val loginUserResponseDto = api.loginControllerLogin(loginUserRequestDto)
            if (identityIdConstant && loginUserResponseDto.userId != TokenModel.getUserId()) {
                // This plain Exception is not a ClientException, so it is not converted to
                // KapiException.
                throw Exception(TalletixApplication.Accessors.getAppContext().getString(R.string.error_wrong_identity_type))
            } else {
                // The session is stored before getUser runs; the force unwrap throws if userId is
                // null.
                TokenModel.setToken(loginUserResponseDto.jwt)
                TokenModel.setUserId(loginUserResponseDto.userId)
                TokenModel.setVisitorId(loginUserResponseDto.visitorId)
                TokenModel.setIsKidsModeOn(loginUserResponseDto.talletixKidsEnabled)
                return getUser(loginUserResponseDto.userId!!)
            }
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun searchLibraries(limit: Int, query: String? = null, location: OnboardingViewModel.LocationBox? = null): SearchLibrariesResultModel {
        // A query is kept only when it is non-blank and at least 2 characters long. Given "a" and
        // no location, the method returns an empty result without a request.
        val query = query?.takeIf { it.isNotBlank() && it.length >= 2 }
        if (query == null && location == null) {
            return SearchLibrariesResultModel(0, emptyList())
        }
        // Coordinates go through toString into BigDecimal, and their positional order (lng, swLat,
        // neLng, neLat, lat, swLng) must match the generated signature.
        val response = api.branchControllerGetBranch(USER_AGENT, limit, query,
            location?.lng?.let { BigDecimal(it.toString()) },
            location?.swLat?.let { BigDecimal(it.toString()) },
            location?.neLng?.let { BigDecimal(it.toString()) },
            location?.neLat?.let { BigDecimal(it.toString()) },
            location?.lat?.let { BigDecimal(it.toString()) },
            location?.swLng?.let { BigDecimal(it.toString()) })
        return SearchLibrariesResultModel(response.count, ArrayList(response.list.map {
            // A missing name or subdomain becomes "", and a missing domainId becomes 0.
            SearchItemModel(it.name ?: "", it.domainId ?: 0, it.subdomain ?: "",
                ArrayList(it.branches.map { branch -> BranchInfoModel().apply {
                    branchName = branch.branchName
                    address = branch.address?.let { addr -> AddressModel().apply {
                        city = addr.city
                        country = addr.country
                        state = addr.state
                        street = addr.street
                        zipcode = addr.zipcode
                    } }
                    center = ArrayList()
                    // Each branch coordinate is stored as its string form, in the order received.
                    center = ArrayList<String>().apply {
                        branch.coordinates.forEach {
                            add(it.toString())
                        }
                    }
                } }))
        }))
    }

    @Throws(IOException::class)
    @JvmStatic
    fun searchInstitutions(limit: Int, query: String): SearchLibrariesResultModel {
        // Same 2-character, non-blank rule as searchLibraries; the query is sent as the subdomain
        // filter.
        val q = query.takeIf { it.isNotBlank() && it.length >= 2 }
        if (q == null) {
            return SearchLibrariesResultModel(0, emptyList())
        }
        val response = api.institutionControllerSearchInstitutions(userAgent = USER_AGENT, subdomain = q, limit = limit)
        val items = response.list.map {
            SearchItemModel(
                name = it.name,
                domainId = it.domainId,
                subdomain = it.subdomain,
                branches = emptyList() // institution results carry no branches
            )
        }
        return SearchLibrariesResultModel(response.count, ArrayList(items))
    }

    // cantfind
    /**
     * Sends a "can't find your place" request as a support ticket in the "wayf" group and returns
     * the ticket's id. The message lists type, name, e-mail, institution and the message left
     * ("N/A" when none); the institution name field is only set when it was not typed by the user.
     */
    @Throws(KapiException::class, IOException::class)
    @JvmStatic
    fun createTicket(requestLibraryModel: RequestLibraryModel, name: String): Long {
        // Type is written as Librarian or Other. An empty messageText becomes "N/A" both here and
        // in userComment.
        val message = (if (requestLibraryModel.isIsLibrarian) "A user has requested access to Talletix: \nType: Librarian \n"
            else "A user has requested access to Talletix: \nType: Other \n") +
            "Name: " + name + "\n" +
            "Mail: " + requestLibraryModel.email + "\n" +
            "Institution: " + requestLibraryModel.libraryName + "\n\n" +
            "Message left: \n" +
            (if (requestLibraryModel.messageText.isEmpty()) "N/A" else requestLibraryModel.messageText)
        val dto = CreateTicketDto(
            requesterName = name,
            requesterEmail = requestLibraryModel.email,
            requesterType = if (requestLibraryModel.isIsLibrarian) "Librarian" else "other",
            subject = "Request for Access to Talletix (Android)",
            comment = message,
            userComment = if (requestLibraryModel.messageText.isEmpty()) "N/A" else requestLibraryModel.messageText,
            institutionName = if (!requestLibraryModel.isIsTypedByUser) requestLibraryModel.libraryName else null,
        )
        try {
            // Only this call is inside the try, so only its ClientException becomes KapiException.
            return api.ticketControllerCreateTicket("wayf", USER_AGENT, dto).ticketId
        } catch (e: ClientException) {
            throw KapiException(e)
        }
    }
}
