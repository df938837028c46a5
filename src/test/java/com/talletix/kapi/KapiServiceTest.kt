/*
 * Calls the app's KAPI client directly, with no screen, against the server that KapiStubRule
 * provides, and checks the answers as the app's models. Before each test a token is generated,
 * which leaves a visitor session with user id 0. The private login then logs in and stores the
 * returned user on AuthService. Library 1 is passed wherever a call needs one. The failed-login
 * test checks both the KapiException the client raises and the session left afterwards.
 */
package com.talletix.kapi

import com.talletix.KapiStubRule
import com.talletix.models.TokenModel
import com.talletix.utils.AuthService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.kapi.apis.KuiApi
import org.openapitools.kapi.models.LoginEmailUserDto
import org.openapitools.kapi.models.LoginUserRequestDto
import org.robolectric.RobolectricTestRunner

/**
 * The app's KAPI client (KapiService, as the screens call it) against the local stand-in server:
 * each call reaches the server and comes back as the app's models.
 */
@RunWith(RobolectricTestRunner::class)
class KapiServiceTest {
    @get:Rule
    val kapi = KapiStubRule()
    /**
     * The library id passed to every call below that takes one.
     */
    private val library = 1

    @Before
    fun start() {
        // Runs before each test; tokenThenLogin relies on it to find a raw token and user id 0
        // before logging in.
        KapiService.generateToken()
    }

    /** Logs in as the login screen does: the user becomes AuthService's, which the mappers read. */
    private fun login(email: String, password: String) = KapiService.login(
        LoginUserRequestDto(LoginUserRequestDto.CredentialType.email, LoginEmailUserDto(email, password)), false)
        .also { AuthService.getInstance().user = it }

    @Test
    fun tokenThenLogin() {
        assertFalse(TokenModel.getRawToken().isNullOrEmpty())
        assertEquals(0, TokenModel.getUserId())
        val user = login("ada@example.org", "river-lights-1")
        assertEquals("ada@example.org", user.email)
        // After login the token carries this account's user id, 1.
        assertEquals(1, TokenModel.getUserId())
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        try {
            login("ada@example.org", "wrong")
            fail("wrong password accepted")
        } catch (e: KapiException) {
            assertEquals(401, e.errorResponse?.httpCode)
            assertFalse(e.message.isNullOrEmpty())
        }
        assertEquals("a failed login leaves the visitor session", 0, TokenModel.getUserId())
    }

    @Test
    fun homepageShelvesPage() {
        login("ada@example.org", "river-lights-1")
        val first = KapiService.getHomepage(library)
        // The first page holds 7 shelves, each with between 1 and 7 videos.
        assertEquals(7, first.shelves.size)
        assertTrue(first.shelves.all { it.videos.isNotEmpty() && it.videos.size <= 7 })
        // Page 1 holds the rest: totalShelves minus the 7 on page 0, so the two pages together
        // cover every shelf.
        assertEquals(first.totalShelves - 7, KapiService.getHomepage(library, 1).shelves.size)
    }

    @Test
    fun searchFindsByTitle() {
        login("ben@example.org", "paper-harbour-2")
        // Only the query is set, with the remaining filters null, and results are sorted by
        // relevance.
        val result = KapiService.searchVideos(library, false, "orchard", null, null, null, null, null, null, null, 0,
            KuiApi.SortSearchControllerSearchVideos.relevance)
        assertEquals(listOf("The Quiet Orchard"), result.videos.map { it.title })
        // videoCount must match the single title found.
        assertEquals(1, result.videoCount)
    }

    @Test
    fun videoPlayAndProgressInHistory() {
        login("ada@example.org", "river-lights-1")
        assertEquals("The Quiet Orchard", KapiService.getVideo(library, 3).title)
        // startPlay returns sources with at least one manifest and the play id that the progress
        // update below refers to.
        val sources = KapiService.startPlay(library, 3)
        assertFalse(sources.manifests.isEmpty())
        KapiService.updateWatchProgress(0, 42000, sources.playId)
        // The first history entry must be video 3, the one just given progress.
        val watched = KapiService.getHistory(library, false).first()
        assertEquals(3, watched.videoId)
    }

    @Test
    fun watchlistAddThenList() {
        login("ben@example.org", "paper-harbour-2")
        val list = KapiService.getWatchlist(library, false)
        // After the add, the user's watchlist must hold only video 5.
        KapiService.addWatchlistItem(list.listId, 5)
        assertEquals(listOf(5), KapiService.getWatchlistItems(false, library, list.listId, 0, 20).map { it.videoId })
    }
}
