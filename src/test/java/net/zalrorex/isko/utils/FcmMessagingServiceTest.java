/*
 * Feeds messages straight into the Firebase messaging service and checks what the notification
 * manager then holds, and how a new token is kept. A message with a notification part is posted
 * with its title and body, the data_message text as the expanded text and an action that opens the
 * splash. A data-only message posts nothing. A new token is written to preferences at once and is
 * on the server once a login completes.
 */
package net.zalrorex.isko.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.main.auth.IskoSplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FcmMessagingServiceTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);

    /**
     * Builds a message's raw bundle: the data_message entry always, plus, with withNotification,
     * the gcm.n.* keys from which RemoteMessage reads a notification part.
     */
    private Bundle message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("data_message", "Part 2 is waiting for you.");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Isko");
            bundle.putString("gcm.n.body", "New practice set");
        }
        return bundle;
    }

    @Test
    public void notificationPayloadPostsNotificationOpeningSplash() {
        service.onMessageReceived(new RemoteMessage(message(true)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) fails the test if nothing was posted.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Isko", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New practice set", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Part 2 is waiting for you.", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The action's PendingIntent is unwrapped through its shadow to check that it starts the
        // splash.
        assertEquals(IskoSplash.class.getName(),
                shadowOf(posted.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        service.onMessageReceived(new RemoteMessage(message(false)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void newTokenIsStoredAndReachesServer() {
        // The token is set before loggedIn, so it is the login that delivers it to the server.
        service.onNewToken("token-2");
        assertEquals("token-2", Utils.readPrefs(context, "user_fcm_token"));
        loggedIn();
        assertEquals("token-2", server.fcmToken(EMAIL));
    }
}
