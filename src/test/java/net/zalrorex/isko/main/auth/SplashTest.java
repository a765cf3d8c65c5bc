/*
 * Checks the splash screen's two routes. With no stored session it shows the version and opens
 * login or registration. With a stored email it sends the user on according to the stored
 * user_type.
 */
package net.zalrorex.isko.main.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void openSplash() {
        device.start(new Intent(context, IskoSplash.class));
    }

    @Test
    public void splashShowsVersionAndOpensLoginAndRegister() {
        openSplash();
        assertShows("v. 1.28");
        device.tap("OK").tap("Login");
        assertEquals("IskoLoginActivity", device.screenName());
        // Up returns to the splash, either by finishing the login screen above it or by starting
        // the splash anew.
        device.up();
        assertEquals("IskoSplash", device.screenName());
        device.tap("Register");
        assertEquals("IskoRegisterActivity", device.screenName());
    }

    @Test
    public void storedSessionGoesToDiagnosticsOrToHomeForPremium() {
        Utils.writePrefsString(context, "user_email", EMAIL);
        Utils.writePrefsString(context, "user_type", "S");
        openSplash();
        assertEquals("DiagnosticActivity", device.screenName());

        // Each openSplash pushes a new splash that reads user_type afresh: S leads to the
        // diagnostics list and P to the home screen.
        Utils.writePrefsString(context, "user_type", "P");
        openSplash();
        assertEquals("MainIskoHome", device.screenName());
    }
}
