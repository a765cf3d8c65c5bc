/*
 * Drives the login screen's Google and Facebook buttons on the simulated device. It checks which
 * sign-in activity each button starts and what the screen then shows. A third case removes the
 * network first and expects a dialog for each button, with no launch.
 */
package net.zalrorex.isko.main.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import net.zalrorex.isko.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SocialLoginTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void openLogin() {
        device.start(new Intent(context, IskoLoginActivity.class));
    }

    /** Google's sign-in screen starts, and answers that it can't sign in without Play services. */
    @Test
    public void googleButtonStartsGoogleSignIn() {
        openLogin();
        device.tap("Login with Google");
        // device.started holds the class name of every activity pushed so far, so this passes only
        // if the tap made the app start the sign-in screen.
        assertTrue(device.started.contains("com.google.android.gms.auth.api.signin.internal.SignInHubActivity"));
        assertShows("Server Error", "12500");
    }

    @Test
    public void facebookButtonStartsFacebookLogin() {
        openLogin();
        device.tap("Login with Facebook");
        assertShows("Logging in using Facebook...");
        assertTrue(device.started.contains("com.facebook.FacebookActivity"));
    }

    @Test
    public void withoutConnectionButtonsSayNoInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app treats both buttons as having no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        openLogin();
        device.tap("Login with Google");
        assertShows("No Internet Connection", "Please connect to the internet when logging in using Google.");
        // Ok closes the first dialog so that the Facebook button can be reached again.
        device.tap("Ok").tap("Login with Facebook");
        assertShows("No Internet Connection", "Please connect to the internet when logging in using Facebook.");
        // Only the login activity itself was started, so neither button launched a sign-in screen
        // while offline.
        assertEquals(1, device.started.size());
    }
}
