/*
 * Wraps a generated HTTP API client and turns its response DTOs into the app's own models for
 * homepages, search, institutions, auth, playback, history and watchlists. Two ApiClient instances
 * share the API root, timeouts and an AuthInterceptor. cachedApi adds the disk cache and serves
 * homepage, shelf and remaining-access-time reads, while api handles every other call. Login,
 * handshake, membership switch, kids-mode change and user creation write the returned token and
 * ids into AuthSession. Later calls read AuthSession to choose the user or visitor they act for.
 * Many methods catch ClientException and rethrow it as ApiException, and the rest let the client's
 * exceptions pass unchanged.
 */
package unnamed

import android.net.Uri
import com.talletix.TalletixApplication
import com.talletix.R
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.openapitools.kapi.models.CreatePlayRequestDto
import org.openapitools.kapi.models.CreateUserRequestDto
import org.openapitools.kapi.models.CreateWatchlistItemDto
import org.openapitools.kapi.models.HistoryPlaylistDto
import org.openapitools.kapi.models.HistoryVideoDto
import org.openapitools.kapi.models.InstitutionAuthMethodDto
import org.openapitools.kapi.models.LoginUserRequestDto
import org.openapitools.kapi.models.ResolveDeeplinkRequestDto
import org.openapitools.kapi.models.SearchBranchDto
import org.openapitools.kapi.models.UpdateKidsDto
import org.openapitools.kapi.models.UpdatePlayRequestDto
import org.openapitools.kapi.models.VideoPolymorphDto

object DomainRepository {
    private const val TALLETIX_API_ROOT = "https://media-library.example/kapi/"
    /**
     * Maximum size of the disk cache in bytes, the unit OkHttp's Cache takes: 10485760 is 10 ×
     * 1024 × 1024, so 10 MiB.
     */
    private const val HTTP_CACHE_SIZE = 10485760L
    /**
     * Set separately for connect, write and read on both clients, so each of those phases of one
     * request can wait up to 60 seconds.
     */
    private const val HTTP_TIMEOUT_SECONDS = 60L

    /**
     * Passed as an explicit argument to most generated calls rather than installed on the clients;
     * loginControllerLogin is the one call here sent without it.
     */
    private const val userAgent = "Android/com.talletix/6.31.0/1026"

    /**
     * Lives in the app's cache directory and is shared: only cachedApi writes to it,
     * getRemainingTicketTime removes single entries from it, and clearHttpCache empties it.
     */
    val httpCache = Cache(TalletixApplication.Accessors.appContext.cacheDir, HTTP_CACHE_SIZE)

    /**
     * Client with no HTTP cache, so each call through it goes to the server; apart from the cache,
     * the only difference from cachedApi is the interceptor flag usingHttpCache = false.
     */
    val api =
        ApiClient(TALLETIX_API_ROOT, OkHttpClient.Builder().run {
            connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            addInterceptor(AuthInterceptor(usingHttpCache = false))
            build()
        })

    /**
     * Same root and timeouts as api, plus httpCache, so repeated reads may be answered from disk
     * according to the server's cache headers.
     */
    val cachedApi =
        ApiClient(TALLETIX_API_ROOT, OkHttpClient.Builder().run {
            cache(httpCache)
            connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            addInterceptor(AuthInterceptor(usingHttpCache = true))
            build()
        })

    /**
     * Logs in, stores the new session in AuthSession and returns the fully loaded user;
     * ClientException from either the login or the user load is rethrown as ApiException.
     */
    fun login(loginUserRequestDto: LoginUserRequestDto, requireSameAccount: Boolean):  UserModel = try {
        api.loginControllerLogin(loginUserRequestDto).run {
            // This check runs before any AuthSession write, so logging in with another account
            // while requireSameAccount is set leaves the current session untouched.
            if (requireSameAccount && this.userId != AuthSession.userId) {
                // A plain Exception, not a ClientException, so it leaves login as is instead of
                // being wrapped in ApiException.
                throw Exception(TalletixApplication.Accessors.instance.getString(R.string.delete_error_different_account))
            }

            AuthSession.token = jwt
            AuthSession.userId = userId
            AuthSession.visitorId = visitorId
            AuthSession.isKidsModeOn = talletixKidsEnabled
            // Runs after the session fields are set, so loading the user happens with the new
            // token and ids already in AuthSession.
            loadUser(userId)
        }
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Loads one page of a term's homepage through the cached client; the caller's shelvesPerPage
     * and videosPerShelf go into the request and are also recorded on every returned shelf.
     */
    fun getTermHomepage(userId: Int, termId: Int, isV3Features: Boolean, page: Int, shelvesPerPage: Int, videosPerShelf: Int): Homepage = try {
        Homepage.fromHomepageDto(
                cachedApi.shelfGroupControllerGetTerm(termId, userAgent, userId, null, isV3Features, page, shelvesPerPage, videosPerShelf)
        ).apply {
            // Each shelf keeps the sizes its page was requested with, e.g. shelvesPerPage 5 and
            // videosPerShelf 10 are stored on all shelves of that page.
            shelves.forEach { s ->
                s.shelvesPerPage = shelvesPerPage
                s.videosPerShelf = videosPerShelf
            }
        }
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Fixed sizes of 7 shelves per page and 7 videos per shelf are used both in the request and on
     * each returned shelf, keeping the two in step; this method does not wrap ClientException.
     */
    fun getHomepage(userId: Int, page: Int, isV3Features: Boolean): Homepage =
            Homepage.fromHomepageDto(cachedApi.shelfGroupControllerGetHomepage(userId, userAgent, isV3Features, page, 7, 7)).apply {
                shelves.forEach { s ->
                    s.shelvesPerPage = 7
                    s.videosPerShelf = 7
                }
            }

    /**
     * Fetches one shelf page by key through the cached client and maps it with Shelf.fromShelfDto.
     */
    fun getShelf(page: Int, shelfKey: String, isV3Features: Boolean, shelvesPerPage: Int, videosPerShelf: Int): Shelf = try {
        Shelf.fromShelfDto(cachedApi.shelfControllerGetShelf(shelfKey, userAgent, page, null, isV3Features, shelvesPerPage, videosPerShelf))
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Returns only id and name; subTerms is always null here, and ClientException is not wrapped.
     */
    fun getTerm(termId: Int): TermModel = api.termDataControllerGetTermData(termId, userAgent).run {
        TermModel(id = this.termId, name = name, subTerms = null)
    }

    /**
     * Searches institutions by name; returns an empty result with count 0 and no request made when
     * the query is too short.
     */
    fun searchInstitutions(limit: Int, query: String) : SearchLibrariesResultModel {
        // Queries that are blank or under two characters are dropped: "a" or "   " give null, "ab"
        // passes.
        val queryRawParam = query.takeIf { it.isNotBlank() && it.length >= 2 }
        val domains = mutableListOf<Domain>()

        // Both branches return from the function, so the let and run only choose between a server
        // result and the empty result.
        queryRawParam?.let {
            val getInstitutionDto = api.institutionControllerSearchInstitutions(it, userAgent, limit)
            var nbDomains = getInstitutionDto.count

            // Each institution becomes a Domain with an empty branch list; count is the server's
            // total, which can differ from the number of entries in list.
            getInstitutionDto.list.forEach { searchInstitution ->
                domains.add(
                        Domain(
                                name = searchInstitution.name,
                                domainId = searchInstitution.domainId,
                                subdomain = searchInstitution.subdomain,
                                branches = emptyList()
                        )
                )
            }

            return SearchLibrariesResultModel(
                    count = nbDomains,
                    list = domains
            )
        } ?: run {
            return SearchLibrariesResultModel(
                    count = 0,
                    list = emptyList()
            )
        }
    }

    /**
     * Searches library branches by text, by a location box, or both, and groups the branches under
     * their Domain.
     */
    fun searchLibraries(limit: Int, query: String?, locationBox: LibrarySearch.LocationBox?): SearchLibrariesResultModel {
        // Same rule as searchInstitutions: a null, blank or one-character query becomes null.
        val queryRawParam = query.takeIf { !query.isNullOrBlank() && query.length >= 2 }
        val domains = mutableListOf<Domain>()

        // The let returns Unit, which is not null, so the run block is reached only when the query
        // is rejected and locationBox is null; query "ab" or a non-null box both lead on to the
        // request.
        queryRawParam ?: locationBox?.let {
            // only call API if locationBox exists
        } ?: run {
            return SearchLibrariesResultModel(
                    count = 0,
                    list = emptyList()
            )
        }

        val getBranchDto: SearchBranchDto
        // Going through toString keeps the double's short decimal text, so 0.1 is sent as 0.1
        // rather than the long exact binary value BigDecimal(Double) would give; a null box or
        // coordinate yields null.
        val bigDoubleSwLng =  if (locationBox?.swLng != null) BigDecimal(locationBox.swLng.toString()) else null
        val bigDoubleSwLat = if (locationBox?.swLat != null) BigDecimal(locationBox.swLat.toString()) else null
        val bigDoubleNeLng = if (locationBox?.neLng != null) BigDecimal(locationBox.neLng.toString()) else null
        val bigDoubleNeLat = if (locationBox?.neLat != null) BigDecimal(locationBox.neLat.toString()) else null
        val bigDoubleLng = if (locationBox?.lng != null) BigDecimal(locationBox.lng.toString()) else null
        val bigDoubleLat = if (locationBox?.lat != null) BigDecimal(locationBox.lat.toString()) else null

        // queryRawParam may be null here when only a location box was given, and each coordinate
        // may be null independently.
        getBranchDto = api.branchControllerGetBranch(
                userAgent,
                limit,
                queryRawParam,
                bigDoubleSwLng,
                bigDoubleSwLat,
                bigDoubleNeLng,
                bigDoubleNeLat,
                bigDoubleLng,
                bigDoubleLat
        )

        var nbDomains = getBranchDto.count

        // Each result domain gets its own fresh branch list built from the branches the server
        // returned for it.
        getBranchDto.list.forEach { searchBranch ->
            val branches = mutableListOf<Branch>()

            searchBranch.branches.forEach { searchBranchDto ->
                    branches.add(Branch().apply {
                        branchName = searchBranchDto.branchName
                        // The address stays null when the server sent none; otherwise its five
                        // fields are copied.
                        this.address = searchBranchDto.address
                                ?.let {
                            Address().apply {
                                city = it.city
                                country = it.country
                                state = it.state
                                street = it.street
                                zipcode = it.zipcode
                            }
                        }
                        // Coordinates are kept as their string forms, in the order the server
                        // returned them.
                        this.center = ArrayList<String>().apply {
                            searchBranchDto.coordinates.forEach {
                                add(it.toString())
                            }
                        }
                    })
            }

            // Missing name, domainId or subdomain become "", 0 and "" so Domain always gets
            // non-null values.
            domains.add(
                    Domain(
                            name = searchBranch.name ?: "",
                            domainId = searchBranch.domainId ?: 0,
                            subdomain = searchBranch.subdomain ?: "",
                            branches = branches
                    )
            )
        }

        return SearchLibrariesResultModel(
                count = nbDomains,
                list = domains
        )
    }

    /**
     * Loads one institution and converts it to DomainInfo, including one AuthMethodModel per
     * configured auth method; ClientException is not wrapped.
     */
    fun getDomainInfo(institutionId: Int): DomainInfo {
        val domainInfoDto = api.institutionControllerGetInstitution(institutionId, userAgent)

        // Missing hasKids and hasNonKidsSVOD count as false; defaultTicketBudget is true only for
        // a positive maxTicketsPerMonth, so null or 0 give false and 5 gives true.
        return DomainInfo(
                domainId = domainInfoDto.domainId,
                subdomain = domainInfoDto.subdomain,
                name = domainInfoDto.name,
                status = domainInfoDto.status,
                institutionType = domainInfoDto.institutionType,
                url = domainInfoDto.url,
                countryCode = domainInfoDto.countryCode,
                hasKids = domainInfoDto.hasKids ?: false,
                hasNonKidsSVOD = domainInfoDto.hasNonKidsSVOD ?: false,
                hasLimitedTickets = domainInfoDto.isPaused,
                defaultTicketBudget = domainInfoDto.maxTicketsPerMonth?.let { it > 0 } ?: false,
                maxTicketsPerMonth = domainInfoDto.maxTicketsPerMonth,
                authMethodList = domainInfoDto.authMethods.map {
                    // Each auth sub-config stays null unless the response includes it. A missing
                    // useTalletixStreaming counts as false.
                    AuthMethodModel(
                            authMethodType = it.authMethod,
                            vpnAuthMethod = it.vpnAuth?.let { vpnAuth -> VpnAuth(vpnAuth.instructionUrl) },
                            patternAuthMethod = it.patternAuth?.let { patternAuth -> PatternAuth(patternAuth.fieldLabel) },
                            patronApiAuthMethod = it.patronApiAuth?.let { pAuth -> PasswordAuth(pAuth.requirePassword) },
                            sirsiAuthMethod = it.sirsiAuth?.let { sirsiAuth -> PasswordAuth(sirsiAuth.requirePassword) },
                            sipAuthMethod = it.sipAuth?.let { sipAuth -> PasswordAuth(sipAuth.requirePassword) },
                            proxyAuthMethod = it.proxyAuth?.let { proxyAuth ->
                                ProxyAuth(
                                        launchUrl = proxyAuth.launchUrl,
                                        secureMode = proxyAuth.useSecureScheme,
                                        useTalletixStreaming = proxyAuth.useTalletixStreaming == true
                                )
                            },
                            odAuthMethod = it.odAuth?.let { odAuth ->
                                OzoneAuth(
                                        odAuth.requireUsername,
                                        odAuth.requirePassword,
                                        odAuth.usernameKey,
                                        odAuth.passwordKey,
                                        odAuth.pinHelpUrl,
                                        odAuth.loginHintUrl
                                )
                            }
                    )
                }
        )
    }

    /**
     * Builds the URL a user opens to authenticate with an institution, or returns null when that
     * is not possible. It needs a signed-in user or a visitor.
     */
    fun getAuthUrl(domain: DomainInfo, authMethod: AuthMethodModel): String? {
        // Do we have a user id?
        val userId = if (AuthSession.userId > 0) AuthSession.userId else null
        // If not do we have a visitor id?
        val visitorId = if (userId == null) AuthSession.visitorId else null

        // If we have neither then we're unauthenticated so we can't make this request
        if (userId == null && visitorId == null) {
            // With neither a user id above 0 nor a visitor id, no request is made and no URL
            // exists.
            return null
        }

        // The builder decides whether the method is SAML or proxy and forms the query string and
        // auth URL used below.
        val authUrlBuilder = AuthUrlBuilder(domain, authMethod)

        // SAML signs the URL with the session's own raw token; every other method type first asks
        // the server for a proxy token.
        when (authMethod.authMethodType) {
            InstitutionAuthMethodDto.a.saml -> {
                // Null when the method is not SAML or when the session has neither a positive user
                // id nor a non-blank visitor id.
                val samlUrl = if (!authUrlBuilder.isSaml) {
                    null
                } else if (AuthSession.userId <= 0 && AuthSession.visitorId.isNullOrBlank()) {
                    null
                } else Uri.parse(
                        authUrlBuilder.buildAuthUrl(
                                authUrlBuilder.buildQueryString(AuthSession.getRawToken())
                        )
                )

                return samlUrl?.toString()
            }
            else -> {
                // A user id is sent when present; otherwise the visitor id. This request runs
                // before the isProxy check, so a non-proxy method still makes it and then returns
                // null.
                val proxyTokenDto = api.proxyTokenControllerGetProxyToken(userAgent, userId, visitorId)
                // A URL is produced only for proxy methods while the session still identifies a
                // user or visitor.
                return if (authUrlBuilder.isProxy && (AuthSession.userId > 0 || AuthSession.visitorId?.isNotBlank() == true)) {
                    // Generate a query string based on the token and our current user or visitor id
                    val queryString = authUrlBuilder.buildQueryString(
                            proxyTokenDto.token
                    )

                    // Create the URL that the proxy endpoint wants us to send our users to
                    val urlString = authUrlBuilder.buildAuthUrl(queryString)

                    // Now we need to pack that up with what the domain has configured as the "launch url"
                    // so that the device can open it up.
                    var launchUrl = authMethod.proxyAuthMethod?.launchUrl

                    // Without a configured launch URL, launchUrl stays null and no placeholder is
                    // replaced. Placeholders are replaced in order: [url], [url-domain],
                    // [url-params]. "[url]" is not a substring of the other two, so the first
                    // replacement leaves them intact.
                    if (launchUrl != null) {
                        // ...if it contains "[url]" we are going to replace that with the complete url we generated.
                        if (launchUrl.contains("[url]")) {
                            launchUrl = launchUrl.replace("[url]", urlString)
                        }

                        // If it contains "[url-domain]" we are going to replace that with the domain of the url we generated.
                        if (launchUrl.contains("[url-domain]")) {
                            // The host is chosen by the builder's streaming flag, so the same
                            // subdomain can map to one of two hosts.
                            val host = if (authUrlBuilder.useTalletixStreaming) "media-streaming.example" else "media-library.example"
                            // This becomes "<subdomain>.<host>", and the host depends on
                            // useTalletixStreaming. The resulting domain has no scheme or path.
                            launchUrl = launchUrl.replace("[url-domain]", "${domain.subdomain}.$host")
                        }

                        // If it contains "[url-params]" we are going to replace that with the params part of the url we generated.
                        if (launchUrl.contains("[url-params]")) {
                            // The placeholder becomes "auth/proxy" followed directly by the query
                            // string, e.g. query "?t=abc" gives "auth/proxy?t=abc".
                            launchUrl = launchUrl.replace("[url-params]", "auth/proxy$queryString")
                        }
                    }

                    // Parsing and printing again through Uri returns the text of the finished
                    // launch URL.
                    Uri.parse(launchUrl).toString()
                } else null
            }
        }
    }

    /**
     * Sends a URL to the server and returns the commands it resolves to, in server order.
     */
    fun resolveDeeplink(url: String): ArrayList<DeeplinkCommand> {
        val resolveDeeplinkRequestDto = ResolveDeeplinkRequestDto(url)
        val commands = ArrayList<DeeplinkCommand>()

        api.deeplinkControllerResolveDeeplink(userAgent, resolveDeeplinkRequestDto)
                .deeplinkCommands.forEach {
                    commands.add(
                            DeeplinkCommand(
                                    type = it.type,
                                    parameter = if (it.parameter.resource != null) {
                                        // Built only when the command has a resource; each
                                        // resource detail stays null when the server omitted it.
                                        val parameter = DeeplinkResource(
                                                type = it.parameter.resource.type,
                                                videoId = it.parameter.resource.parameter?.videoId,
                                                termId = it.parameter.resource.parameter?.termId,
                                                title = it.parameter.resource.parameter?.title,
                                                messageType = it.parameter.resource.parameter?.messageType,
                                                message = it.parameter.resource.parameter?.message,
                                                actions = it.parameter.resource.parameter?.actions?.run {
                                                    // Missing actions become an empty list rather than
                                                    // null.
                                                    map { action ->
                                                        DeeplinkAction(
                                                        action.type,
                                                        action.message
                                                        )
                                                    }
                                                } ?: emptyList()
                                        )

                                        parameter
                                    } else {
                                        null
                                    },
                                    token = it.parameter.token,
                                    kidsEnabled = it.parameter.kidsEnabled ?: false
                            )
                    )
                }

        return commands
    }

    /**
     * Loads the child items of a video and converts each polymorphic DTO into a VideoItem.
     */
    fun getItems(userId: Int, videoId: Int): ArrayList<VideoItem> {
        return api.videoControllerGetItems(videoId, userAgent, userId).list
                .map {
                    VideoPolymorphConverter.mapPolymorph(it).apply {
                        // items without ancestors get the parent video's id as their only ancestor
                        if (this.ancestorVideoIds.isEmpty())
                            // Example: items of video 42 that came back with no ancestors get
                            // ancestorVideoIds [42].
                            this.ancestorVideoIds = listOf(videoId)
                    }
                }.toArrayList()
    }

    /**
     * Loads one video; when the server sent no progress, progress is taken from the current user's
     * local data, which needs a current user in UserSession.
     */
    fun getVideo(userId: Int, videoId: Int): VideoItem =
            VideoPolymorphConverter.mapPolymorph(api.videoControllerGetOne(videoId, userAgent, userId)).apply {
                if (!this.hasProgress) {
                    this.videoProgress = UserSession.current().user.getVideoProgress(this)
                }
            }

    /**
     * Gets a fresh token from the handshake endpoint and replaces all four AuthSession fields with
     * the response.
     */
    fun generateToken() {
        try {
            val handshakeDto = api.handshakeControllerGenerateToken(userAgent)

            AuthSession.token = handshakeDto.jwt
            AuthSession.userId = handshakeDto.userId
            AuthSession.visitorId = handshakeDto.visitorId
            AuthSession.isKidsModeOn = handshakeDto.talletixKidsEnabled
        } catch (e: ClientException) { throw ApiException(e) }
    }

    /**
     * Loads one history page for the session's user. Each entry is treated as a video when video
     * is set and otherwise as a playlist, and each gets images and progress built here.
     */
    fun getHistory(page: Int, isKidsModeEnabled: Boolean): ArrayList<VideoItem> = api.historyControllerGetHistory(AuthSession.userId.toInt(), page, userAgent, isKidsModeEnabled)
            .list
            .map {
                if (it.video != null) {
                    // Fields shared by name are copied by transform; type, images and progress are
                    // then set explicitly.
                    transform<HistoryVideoDto, VideoItem>(it.video).apply {
                        type = VideoPolymorphDto.a.video

                        this.imagesList = listOf(
                                VideoImageModel(
                                        imageType = ImageType.LANDSCAPE,
                                        small = it.video.images.landscapes.small,
                                        medium = it.video.images.landscapes.medium,
                                        large = it.video.images.landscapes.large
                                ),
                                VideoImageModel(
                                        imageType = ImageType.POSTER,
                                        small = it.video.images.posters.small,
                                        medium = it.video.images.posters.medium,
                                        large = it.video.images.posters.large
                                )

                        )

                        // A single video has exactly one position: its own id, its current
                        // timestamp and its title, with a missing duration counted as 0.
                        val positionList = mutableListOf<PositionModel>()
                        positionList.add(PositionModel(
                                playId = it.video.videoId,
                                timestampMs = it.video.currentTimestampMs,
                                durationSeconds = it.video.durationSeconds ?: 0,
                                playTitle = it.video.title
                        ))

                        videoProgress = VideoProgressModel(
                                videoId = it.video.videoId,
                                ancestorVideoIds = it.video.ancestorVideoIds.toMutableList(),
                                durationSeconds = it.video.durationSeconds ?: 0,
                                ticketTimeRemainingSeconds = it.video.ticketTimeRemainingSeconds,
                                videoProgressList = positionList
                        )
                   }


                } else {
                    transform<HistoryPlaylistDto, VideoItem>(it.playlist).apply {
                        type = VideoPolymorphDto.a.playlist

                        this.imagesList = listOf(
                                VideoImageModel(
                                        ImageType.LANDSCAPE,
                                        it.playlist.images.landscapes.small,
                                        it.playlist.images.landscapes.medium,
                                        it.playlist.images.landscapes.large
                                ),
                                VideoImageModel(
                                        ImageType.POSTER,
                                        it.playlist.images.posters.small,
                                        it.playlist.images.posters.medium,
                                        it.playlist.images.posters.large
                                )
                        )

                        // A playlist has one position per item, in the server's item order, each
                        // with a missing duration counted as 0.
                        val positionList: MutableList<PositionModel> = it.playlist.playlistItems.map { playlistItemDto ->
                            PositionModel(
                                    playId = playlistItemDto.videoId,
                                    timestampMs = playlistItemDto.currentTimestampMs,
                                    durationSeconds = playlistItemDto.durationSeconds ?: 0,
                                    playTitle = playlistItemDto.title
                            )
                        }.toMutableList()

                        // Takes the first playlist item as the latest one played, so the playlist
                        // must have at least one item.
                        userLatestItemPlayed = it.playlist.playlistItems[0].videoId

                        videoProgress = VideoProgressModel(
                                videoId = this.videoId,
                                ancestorVideoIds = it.playlist.ancestorVideoIds.toMutableList(),
                                durationSeconds = it.playlist.durationSeconds ?: 0,
                                ticketTimeRemainingSeconds = it.playlist.ticketTimeRemainingSeconds,
                                videoProgressList = positionList
                        )
                    }
                }
            }.toArrayList()

    /**
     * Builds the membership request from the domain and chosen auth method and returns the new
     * identity id, which may be null.
     */
    fun createMembership(domainId: Int, authMethodModel: AuthMethodModel): Long? = try {
        val membershipDto = MembershipDtoFactory.createMembershipDto(domainId, authMethodModel)
        val membershipIdDto = api.membershipControllerCreateMembership(userAgent, membershipDto)

        membershipIdDto.identityId
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Makes another identity current; the response's token and ids replace all four AuthSession
     * fields, and ClientException is not wrapped.
     */
    fun switchMembership(identityId: Long) {
        val switchMembershipResponseDto = api.membershipControllerSwitchMembership(identityId, userAgent)

        AuthSession.token = switchMembershipResponseDto.jwt
        AuthSession.userId = switchMembershipResponseDto.userId
        AuthSession.visitorId = switchMembershipResponseDto.visitorId
        AuthSession.isKidsModeOn = switchMembershipResponseDto.talletixKidsEnabled
    }

    /**
     * Returns the remaining access time in seconds for one video, read through the cached client.
     */
    fun getRemainingTicketTime(memberId: Int, videoId: Int, disableCache: Boolean): Int? = try {
        if (disableCache) {
            // drop the first cached response for this video's remaining access time
            with(httpCache.urls()) {
                // This step runs only when disableCache is true, and it removes at most one
                // cached URL because of the break. The leading slash stops videoId 12 from
                // matching a path segment like "/112/access_expires_in". Cache.urls() allows
                // remove() on its iterator, which evicts that entry.
                while (hasNext()) if (next().contains("/$videoId/access_expires_in")) {
                    remove()
                    break
                }
            }
        }

        // Goes through cachedApi, so after an eviction the answer comes from the server and can be
        // cached again, while without disableCache a stored answer may be returned.
        cachedApi.historyControllerGetVideoAccessRemainingTime(AuthSession.userId.toInt(), videoId, memberId, userAgent)
                .ticketTimeRemainingSeconds
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * disableCache is only passed to the server as a request parameter; the request itself uses
     * the uncached client. Each item's progress comes from the current user, and is null when
     * there is none.
     */
    fun getUserWatchlistItems(disableCache: Boolean, page: Int, membershipId: Int, perPage: Int, nbShelves: Int): ArrayList<WatchlistItemModel> = api.watchlistItemControllerGetUserWatchlistItems(
                membershipId,
                page,
                perPage,
                nbShelves,
            userAgent,
            disableCache
    ).list
            .map {
                val video = VideoPolymorphConverter.mapPolymorph(it.video).apply {
                    videoProgress = UserSession.current().user?.getVideoProgress(this)
                }
                WatchlistItemModel(
                        itemId = it.itemId,
                        videoId = video.videoId,
                        video = video
                )
            }.toArrayList()

    /**
     * Returns the watchlist id and its items as ids only; every item's video is null, so callers
     * that need video data must load it separately.
     */
    fun getWatchlist(page: Int, isKidsModeEnabled: Boolean): WatchlistModel = api.watchlistControllerGetWatchlist(
            AuthSession.userId.toInt(),
            page,
            userAgent,
            isKidsModeEnabled
    ).run {
        WatchlistModel(
                watchlistId = watchlistId
        ).apply {
            itemList = videos.map {
                WatchlistItemModel(
                        itemId = it.itemId,
                        videoId = it.videoId,
                        video = null
                )
            }.toArrayList()
        }
    }

    /**
     * Starts a play for the session's user or visitor; both ids are sent as they stand in
     * AuthSession.
     */
    fun startPlay(videoId: Int, playId: Int): PlayStart = try {
        PlayStart.fromPlayStartResponseDto(
                api.playControllerStart(
                        userAgent,
                        CreatePlayRequestDto(
                                playId,
                                videoId,
                                AuthSession.userId,
                                AuthSession.visitorId
                        )
                )
        )
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Reports playback position and duration for an existing play and returns the server's play
     * total, credit use and updated tickets.
     */
    fun watchVideo(positionMs: Int, durationSeconds: Int, playId: String): PlayUpdateResponse = try {
        api.playControllerWatch(
                playId,
                userAgent,
                UpdatePlayRequestDto(
                        positionMs,
                        durationSeconds
                )
        ).run {
            PlayUpdateResponse(
                    totalPlayMs = totalPlayMs,
                    playId = this.playId,
                    creditConsumed = creditConsumed,
                    updatedTicketsAvailable = updatedTicketsAvailable
            )
        }
    } catch (e: ClientException) { throw ApiException(e) }

    /**
     * Changes kids mode with a PIN, stores the returned session, drops local caches, then reloads
     * the user.
     */
    fun updateKids(pin: String, kids: Boolean) {
        val userId = AuthSession.userId.toInt()
        val updateKidsDto = UpdateKidsDto(kids, pin)
        val updatedKidsResponseDto = api.parentalControlControllerUpdateKids(userId, userAgent, updateKidsDto)

        AuthSession.token = updatedKidsResponseDto.jwt
        AuthSession.userId = updatedKidsResponseDto.userId
        AuthSession.visitorId = updatedKidsResponseDto.visitorId
        AuthSession.isKidsModeOn = updatedKidsResponseDto.talletixKidsEnabled

        // Runs after the session update and before the reload, so the reloaded user is not mixed
        // with data cached under the old kids setting.
        CacheManager.reset()
        CacheManager.clearCache()

        // The user is loaded with the id from the response, not the id the request was sent with,
        // then its identity lists are refreshed.
        UserSession.current().setUser(loadUser(updatedKidsResponseDto.userId))
        UserSession.current().user.updateCurrentIdentityLists()
    }

    /**
     * Loads a user in three sequential requests: the user, all their memberships, then domain info
     * for the current identity, which must already be set by fromUserDto.
     */
    fun loadUser(userId: Int): UserModel = api.userControllerGetOne(userId, userAgent).run {
        UserModel.fromUserDto(this).apply {
            identityList = listMemberships(userId, null)
            currentIdentity.domainInfo = getDomainInfo(currentIdentity.domainId)
        }
    }

    /**
     * Empties every entry of the cache on cachedApi's client; nothing is evicted if that client
     * has no cache.
     */
    fun clearHttpCache() {
        (cachedApi.client as OkHttpClient).cache?.evictAll()
    }

    /**
     * Maps every banner for a domain, copying isDismissable into dismissable; ClientException is
     * not wrapped.
     */
    fun getBanners(domainId: Int): ArrayList<InfoBannerModel> = api.institutionControllerListBannersByDomainId(domainId, userAgent).list.map {
        InfoBannerModel(
                infoBannerId = it.infoBannerId,
                domainId = it.domainId,
                startDate = it.startDate,
                endDate = it.endDate,
                title = it.title,
                message = it.message,
                dismissable = it.isDismissable,
                callToActionUrl = it.callToActionUrl,
                callToActionText = it.callToActionText
        )
    }.toArrayList()

    /**
     * Runs a video search and maps the response into a filter state; several arguments are fixed
     * here, including exclude as the inclusion mode and a final 20.
     */
    fun searchVideos(
            page: Int,
            highestRelevance: Boolean,
            query: String,
            curatedSearchConfigId: String?,
            categoryIds: ArrayList<*>?,
            termIds: ArrayList<*>?,
            excludedVideoIds: ArrayList<*>?,
            captions: Boolean?,
            free: Boolean?,
            count: Int?,
            offset: Int,
            sortBy: ApiClient.SearchQueryParametersSortBy
    ): VideoFilterState = try {
        // List filters are sent as comma-joined strings, e.g. termIds [3, 7] becomes "3,7"; a null
        // list stays null.
        VideoSearchResultMapper.toFilterResult(
            api.searchControllerSearchVideos(
                userAgent,
                query,
                sortBy,
                ApiClient.InclusionMode.exclude,
                count,
                categoryIds?.joinToString(",") { it.toString() },
                termIds?.joinToString(",") { it.toString() },
                null,
                captions,
                free,
                null,
                excludedVideoIds?.joinToString(",") { it.toString() },
                curatedSearchConfigId,
                page,
                null,
                highestRelevance,
                offset,
                20
            )
        )
    } catch (e: ClientException) {
        throw ApiException(e)
    }

    /**
     * Searches terms within a domain with two fixed arguments, 0 and 20, and maps the response
     * with TermsMapper.
     */
    fun searchTerms(
            domainId: Int,
            includeCategories: Boolean,
            searchQuery: String,
            sortBy: ApiClient.SearchTermsParamsSortBy,
    ): SearchTermsState = try {
        val response = api.searchControllerSearchTerms(
                searchQuery,
                domainId,
                userAgent,
                sortBy,
                includeCategories,
                0,
                20
        )

        TermsMapper.toSearchTermsState(response)
    } catch (e: ClientException) {
        throw ApiException(e)
    }

    /**
     * Loads the category tree under parentId and converts it into TermModel trees.
     */
    fun legacyCategories(parentId: Int, highestRelevance: Boolean): List<TermModel> {
        return try {
            val mediaCategoryTreeDto = api.categoryControllerGetLegacyCategories(parentId, userAgent, highestRelevance, false, false)
            MediaHelpers.toTermTree(mediaCategoryTreeDto)
        } catch (e: ClientException) { throw ApiException(e) }
    }

    /**
     * Adds a video to a membership's watchlist and returns the new item with its video mapped.
     * Progress is taken from the current user, and is null when there is none.
     */
    fun addToWatchlist(membershipId: Int, videoId: Int): WatchlistItemModel {
        val createWatchlistItemDto = CreateWatchlistItemDto(videoId)
        val watchlistItemDto = api.watchlistItemControllerAddWatchlistItem(membershipId, userAgent, createWatchlistItemDto)

        val video = VideoPolymorphConverter.mapPolymorph(watchlistItemDto.video)
        video.videoProgress = UserSession.current().user?.getVideoProgress(video)

        return WatchlistItemModel(
                itemId = watchlistItemDto.itemId,
                videoId = video.videoId,
                video = video
        )
    }

    /**
     * Lists memberships either for a user or for a domain, never both.
     */
    fun listMemberships(userId: Int, domainId: String?): ArrayList<IdentityModel> {
        val actualUserId = userId.takeIf { it > 0 }
        // userId 5 with domain "x" sends (5, null); userId 0 with "x" sends (null, "x"); userId 0
        // with a blank domain sends (null, null).
        val actualDomainId = domainId?.takeIf { actualUserId == null && it.isNotBlank() }
        return api.membershipControllerListMemberships(userAgent, actualUserId, actualDomainId).list.map {
            IdentityModel(
                    identityId = it.identityId,
                    domainId = it.domainId,
                    subdomain = it.subdomain,
                    sitename = it.sitename,
                    ticketsAvailable = it.ticketsAvailable,
                    status = it.status,
                    default = it.isDefault ?: false
            )
        }.toArrayList()
    }

    /**
     * Fields are passed by position in the same order listMemberships names them, with a missing
     * isDefault counted as false.
     */
    fun getIdentity(identityId: Long): IdentityModel = api.membershipControllerGetOne(identityId, userAgent).run {
        IdentityModel(
                this.identityId,
                this.domainId,
                this.subdomain,
                this.sitename,
                this.ticketsAvailable,
                this.status,
                this.isDefault ?: false
        )
    }

    /**
     * Creates an account and returns the loaded user; token, user id and kids mode are set in
     * AuthSession, while visitorId keeps its previous value.
     */
    fun createUser(createUserRequestDto: CreateUserRequestDto): UserModel = try {
        val userResponse = api.userControllerCreateUser(userAgent, createUserRequestDto)

        UserModel.fromUserDto(userResponse.user).apply {
            // The session is written before listMemberships and getDomainInfo run, so those two
            // requests follow the new account's session.
            AuthSession.token = userResponse.jwt
            AuthSession.userId = uid
            AuthSession.isKidsModeOn = false
            identityList = listMemberships(uid, null)
            currentIdentity.domainInfo = getDomainInfo(currentIdentity.domainId)
        }
    } catch (e: ClientException) { throw ApiException(e) }
}
