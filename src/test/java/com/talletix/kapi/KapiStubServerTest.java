package com.talletix.kapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openapitools.kapi.apis.KuiApi;
import org.openapitools.kapi.infrastructure.ClientException;
import org.openapitools.kapi.models.CreatePlayRequestDto;
import org.openapitools.kapi.models.CreatePlayResponseDto;
import org.openapitools.kapi.models.CreateTicketDto;
import org.openapitools.kapi.models.CreateWatchlistItemDto;
import org.openapitools.kapi.models.HandshakeDto;
import org.openapitools.kapi.models.HistoryItemDto;
import org.openapitools.kapi.models.LoginEmailUserDto;
import org.openapitools.kapi.models.LoginUserRequestDto;
import org.openapitools.kapi.models.ShelfGroupDto;
import org.openapitools.kapi.models.UpdatePlayRequestDto;
import org.openapitools.kapi.models.VideoSearchResultDto;
import org.openapitools.kapi.models.WatchlistDto;
import org.openapitools.kapi.models.WatchlistItemDto;
import stubs.kapi.KapiStubServer;

/** The KAPI jobs through the app's own client against the stubs/kapi stand-in, started in-process. */
public class KapiStubServerTest {
    private static final String UA = "test";
    private KapiStubServer stub;
    private String token;
    private KuiApi api;

    @Before
    public void start() throws Exception {
        stub = new KapiStubServer(0);
        stub.start();
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> token == null ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
            .build();
        api = new KuiApi(stub.baseUrl(), client);
    }

    @After
    public void stop() {
        stub.stop();
    }

    private HandshakeDto login(String email, String password) throws Exception {
        HandshakeDto dto = api.loginControllerLogin(new LoginUserRequestDto(LoginUserRequestDto.CredentialType.email,
            new LoginEmailUserDto(email, password), null, null));
        token = dto.getJwt();
        return dto;
    }

    @Test
    public void handshakeThenLogin() throws Exception {
        token = api.handshakeControllerGenerateToken(UA).getJwt();
        try {
            login("ada@example.org", "wrong");
            fail("wrong password accepted");
        } catch (ClientException e) {
            assertEquals(401, e.getStatusCode());
        }
        HandshakeDto dto = login("ada@example.org", "river-lights-1");
        assertEquals(Integer.valueOf(1), dto.getUserId());
        assertEquals("ada@example.org", api.userControllerGetOne(1, UA).getEmail());
    }

    @Test
    public void homepageShelves() throws Exception {
        login("ada@example.org", "river-lights-1");
        ShelfGroupDto first = api.shelfGroupControllerGetHomepage(1, UA, false, 0, 7, 7);
        assertEquals(7, first.getList().size());
        assertTrue(first.getList().stream().allMatch(s -> s.getList().size() <= 7 && s.getCount() > 0));
        assertEquals(first.getCount() - 7, api.shelfGroupControllerGetHomepage(1, UA, false, 1, 7, 7).getList().size());
    }

    @Test
    public void searchPages() throws Exception {
        login("ada@example.org", "river-lights-1");
        VideoSearchResultDto first = search(0);
        VideoSearchResultDto second = search(1);
        assertEquals(20, first.getList().size());
        assertEquals(first.getCount() - 20, second.getList().size());
        assertTrue(first.getList().get(0).getTitle().compareTo(second.getList().get(0).getTitle()) < 0);
        assertEquals(first.getCount(), first.getLanguageFilterOptions().stream().mapToInt(o -> o.getCount()).sum());
    }

    private VideoSearchResultDto search(int page) throws Exception {
        return api.searchControllerSearchVideos(UA, "", KuiApi.SortSearchControllerSearchVideos.aMinusZ, null, null, null, null, null,
            null, null, null, null, null, 1, null, false, page, 20);
    }

    @Test
    public void watchlistAddListDelete() throws Exception {
        login("ben@example.org", "paper-harbour-2");
        WatchlistDto list = api.watchlistControllerGetWatchlist(2, 1, UA, false);
        WatchlistItemDto item = api.watchlistItemControllerAddWatchlistItem(list.getWatchlistId(), UA, new CreateWatchlistItemDto(5));
        List<Integer> ids = api.watchlistItemControllerGetUserWatchlistItems(list.getWatchlistId(), 1, 0, 20, UA, false).getList().stream()
            .map(i -> i.getVideo().getVideo().getVideoId()).collect(Collectors.toList());
        assertEquals(List.of(5), ids);
        api.watchlistItemControllerDeleteWatchlistItem(list.getWatchlistId(), item.getItemId(), UA);
        assertEquals(0, api.watchlistItemControllerGetUserWatchlistItems(list.getWatchlistId(), 1, 0, 20, UA, false).getCount());
    }

    @Test
    public void playProgressShowsInHistory() throws Exception {
        login("ada@example.org", "river-lights-1");
        CreatePlayResponseDto play = api.playControllerStart(UA, new CreatePlayRequestDto(3, 1, 1, null));
        assertFalse(play.getManifests().isEmpty());
        api.playControllerWatch(play.getPlayId(), UA, new UpdatePlayRequestDto(0, 42000));
        List<HistoryItemDto> history = api.historyControllerGetHistory(1, 1, UA, false).getList();
        assertEquals(3, history.get(0).getVideo().getVideoId());
        assertEquals(42000, history.get(0).getVideo().getCurrentTimestampMs());
    }

    @Test
    public void ticketNeedsAnEmail() throws Exception {
        token = api.handshakeControllerGenerateToken(UA).getJwt();
        try {
            api.ticketControllerCreateTicket("wayf", UA, new CreateTicketDto("Ann", "", "other", "Access", "Message", "N/A", null));
            fail("ticket without e-mail accepted");
        } catch (ClientException e) {
            assertEquals(400, e.getStatusCode());
        }
        assertTrue(api.ticketControllerCreateTicket("wayf", UA,
            new CreateTicketDto("Ann", "ann@example.org", "other", "Access", "Message", "N/A", null)).getTicketId() > 0);
    }
}
