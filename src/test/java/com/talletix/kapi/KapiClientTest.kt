package com.talletix.kapi

import com.talletix.kapi.mappers.CreatePlayResponseDtoMapper
import com.talletix.kapi.mappers.TermSearchResultDtoMapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.openapitools.kapi.apis.KuiApi
import org.openapitools.kapi.infrastructure.ClientException
import org.openapitools.kapi.models.CreatePlayRequestDto
import org.openapitools.kapi.models.CreateWatchlistItemDto
import org.openapitools.kapi.models.LoginEmailUserDto
import org.openapitools.kapi.models.LoginUserRequestDto
import org.openapitools.kapi.models.PlayManifestDto
import org.openapitools.kapi.models.VideoPolymorphDto

/**
 * The KAPI jobs against a local server: each answer is parsed into the kapi models and, where the
 * app's own mapper is in the build, into the app's model. KapiService itself is not in the build
 * yet (it needs TalletixApplication, AuthService and resources), so these go through KuiApi.
 */
class KapiClientTest {
    private val server = MockWebServer()
    private lateinit var api: KuiApi

    private val images = """{"landscapes":{"small":"ls","medium":"lm","large":"ll"},"posters":{"small":"ps","medium":"pm","large":"pl"}}"""
    private val video = """{"videoId":7,"isKids":false,"needsTitleTreatment":false,"isSilent":false,"title":"Metropolis","images":$images}"""
    private val term = """{"termId":3,"name":"Drama"}"""

    @Before
    fun start() {
        server.start()
        api = KuiApi(server.url("/kapi/").toString())
    }

    @After
    fun stop() = server.shutdown()

    private fun answer(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))

    private fun request(): String = server.takeRequest().let { "${it.method} ${it.path} ${it.body.readUtf8()}".trim() }

    @Test
    fun token() {
        answer("""{"webshopId":1,"jwt":"j1","visitorId":"v1","talletixKidsEnabled":false,"webshopCode":"us"}""")
        val dto = api.handshakeControllerGenerateToken("UA")
        assertEquals(listOf("j1", "v1", null), listOf(dto.jwt, dto.visitorId, dto.userId))
        assertEquals("GET /kapi/handshake", request())
    }

    @Test
    fun login() {
        answer("""{"webshopId":1,"jwt":"j2","visitorId":"v1","talletixKidsEnabled":true,"webshopCode":"us","userId":42}""")
        val dto = api.loginControllerLogin(LoginUserRequestDto(LoginUserRequestDto.CredentialType.email, LoginEmailUserDto("a@b.example", "pw")))
        assertEquals(listOf<Any?>("j2", 42, true), listOf(dto.jwt, dto.userId, dto.talletixKidsEnabled))
        assertEquals("""POST /kapi/login {"credentialType":"email","emailUser":{"email":"a@b.example","password":"pw"}}""", request())
    }

    @Test
    fun homepageShelves() {
        answer("""{"count":1,"list":[{"count":1,"name":"New","shelfId":"s1","shelfType":"svod","list":[$video]}]}""")
        val dto = api.shelfGroupControllerGetHomepage(5, "UA", false, 0, 7, 7)
        assertEquals(listOf("New", "Metropolis", "pm"), dto.list[0].let { listOf(it.name, it.list[0].title, it.list[0].images.posters.medium) })
        assertEquals("GET /kapi/shelfgroups/homepage/5?kidsEnabled=false&page=0&shelvesPerPage=7&videosPerShelf=7", request())
    }

    @Test
    fun searchTermsThroughTheAppMapper() {
        answer("""{"count":9,"list":[{"termId":3,"name":"Drama","vocabulary":"genre"}]}""")
        val model = TermSearchResultDtoMapper.toSearchTermModel(
            api.searchControllerSearchTerms("dra", 5, "UA", KuiApi.SortSearchControllerSearchTerms.relevance, false, 1, 20))
        assertEquals(listOf<Any?>(9, "Drama", "genre"), listOf(model.termCount, model.terms[0].name, model.terms[0].vocabulary))
        assertEquals("GET /kapi/search/terms?query=dra&domainId=5&sort=relevance&kidsEnabled=false&page=1&pageSize=20", request())
    }

    @Test
    fun searchVideos() {
        answer("""{"termFilterOptions":[],"languageFilterOptions":[],"pprFilterOptions":[],"captionFilterOptions":[],
            "audioDescriptionFilterOptions":[],"count":1,"list":[$video]}""")
        val dto = api.searchControllerSearchVideos("UA", "metro", KuiApi.SortSearchControllerSearchVideos.fromValue("a-z"),
            KuiApi.RfpSearchControllerSearchVideos.exclude, termIds = "3,4", domainId = 5, page = 0, pageSize = 20)
        assertEquals(listOf<Any?>(1, 7), listOf(dto.count, dto.list[0].videoId))
        assertEquals("GET /kapi/search/videos?query=metro&sort=a-z&rfp=exclude&termIds=3%2C4&domainId=5&page=0&pageSize=20", request())
    }

    @Test
    fun video() {
        answer("""{"type":"video","video":{"videoId":7,"isKids":false,"needsTitleTreatment":false,"isSilent":false,"productionYear":1927,
            "ancestorVideoIds":[],"alias":"metropolis","descriptionHtml":"<p>City</p>","hasBurntInCaptions":false,"hasCaptions":true,
            "taxonomies":{"subjects":[$term],"tags":[],"filmmakers":[],"cast":[],"languages":[],"supplier":$term},
            "hasPublicPerformanceRights":false,"isFree":true,"isRequestable":false,"supplementalMaterial":[],"captionLabels":[],
            "title":"Metropolis","images":$images}}""")
        val dto = api.videoControllerGetOne(7, "UA", coolDomainId = 5)
        assertEquals(listOf<Any?>(VideoPolymorphDto.Type.video, 1927, "Drama"),
            listOf(dto.type, dto.video?.productionYear, dto.video?.taxonomies?.subjects?.get(0)?.name))
        assertEquals("GET /kapi/videos/7?coolDomainId=5", request())
    }

    @Test
    fun playStartThroughTheAppMapper() {
        answer("""{"playId":"p1","manifests":[{"manifestType":"dash","url":"https://cdn.example/m.mpd","drmType":"talletixDrm",
            "drmLicenseID":"lic","storageService":"s3","cdn":"c1"}],
            "captions":[{"language":"en","label":"English","files":[{"type":"webvtt","url":"https://cdn.example/en.vtt"}]}]}""")
        val sources = CreatePlayResponseDtoMapper.toVideoSources(api.playControllerStart("UA", CreatePlayRequestDto(7, 5, 42)))
        assertEquals(listOf<Any?>("p1", PlayManifestDto.ManifestType.dash, "lic", "https://cdn.example/en.vtt"),
            listOf(sources.playId, sources.manifests[0].type, sources.manifests[0].drmLicenseId, sources.captions[0].files[0].url))
        assertEquals("""POST /kapi/plays {"videoId":7,"domainId":5,"userId":42}""", request())
    }

    @Test
    fun watchlistAddThenRemove() {
        answer("""{"itemId":11,"video":{"type":"video"}}""")
        answer("", 204)
        val item = api.watchlistItemControllerAddWatchlistItem(3, "UA", CreateWatchlistItemDto(7))
        api.watchlistItemControllerDeleteWatchlistItem(3, item.itemId, "UA")
        assertEquals(listOf<Any?>(11, VideoPolymorphDto.Type.video), listOf(item.itemId, item.video.type))
        assertEquals("""POST /kapi/watchlists/3/items {"videoId":7}""", request())
        assertEquals("DELETE /kapi/watchlists/3/items/11", request())
    }

    @Test
    fun errorBodyGivesTheKapiExceptionMessage() {
        answer("""{"httpCode":401,"errorSubcode":"tokenExpired","userMessaging":{"message":"Please sign in again","title":"Signed out"}}""", 401)
        val e = try {
            api.userControllerGetOne(42, "UA"); null
        } catch (e: ClientException) {
            KapiException(e)
        }
        assertEquals(listOf<Any?>("Please sign in again", 401), listOf(e?.message, e?.errorResponse?.httpCode))
        assertNull(KapiException(ClientException("no body")).message)
    }
}
