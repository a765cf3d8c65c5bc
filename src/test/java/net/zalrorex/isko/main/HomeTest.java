/*
 * Checks that the home screen, opened on a session written straight into preferences, shows its
 * three tabs and sends the stored FCM token to the server under that email.
 */
package net.zalrorex.isko.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTabsAndSendsFcmToken() {
        Context context = RuntimeEnvironment.getApplication();
        register(EMAIL, "secret1");
        // Preferences are written by hand instead of logging in. The home screen therefore starts
        // with this email, type "P" and token-1 as its session.
        Utils.writePrefsString(context, "user_email", EMAIL);
        Utils.writePrefsString(context, "user_type", "P");
        Utils.writePrefsString(context, "user_fcm_token", "token-1");

        device.start(new Intent(context, MainIskoHome.class));
        assertShows("My Test\nDiagnostics Test\nPractice Test\n");
        assertEquals("token-1", server.fcmToken(EMAIL));
    }
}
