/*
 * Feeds a push message to the app's Firebase messaging service and checks what it logs under the
 * tag h: first the arrival, then whether notifications are enabled. The app is launched before
 * each test. Each receive call clears the log, sets up the service, delivers one message and
 * returns only that call's lines.
 */
package com.talletix.deeplink;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.talletix.KapiStubRule;
import com.talletix.MyFirebaseMessagingService;
import com.talletix.StartApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** A push message reaching the app's messaging service: it notes the arrival and whether notifications are on. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    @Before
    public void start() throws Exception {
        StartApp.launch();
    }

    private List<String> receive() {
        // Cleared first, so the second call in a test sees only its own lines and not the first
        // call's.
        ShadowLog.clear();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .setMessageId("m-1").addData("title", "New arrivals").build());
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("h")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void messageArrivalNotesWhetherNotificationsAreOn() {
        assertEquals(List.of("onMessageReceived", "isEnabled"), receive());
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off through the shadow, the second line becomes !isEnabled
        // while the arrival line stays the same.
        Shadows.shadowOf(manager).setNotificationsEnabled(false);
        assertEquals(List.of("onMessageReceived", "!isEnabled"), receive());
    }
}
