/*
 * Drives the register screen against the test server. Success shows the server's message in a
 * dialog whose Ok leaves the screen, a taken email shows the server's error, and field checks run
 * one field at a time.
 */
package net.zalrorex.isko.main.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import net.zalrorex.isko.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTest {

    private void openRegister() {
        device.start(new Intent(RuntimeEnvironment.getApplication(), IskoRegisterActivity.class));
    }

    @Test
    public void registerShowsServerMessageAndOkCloses() {
        openRegister();
        device.type("First name", "Ana").type("Last name", "Cruz").type("Email", "ana@example.com")
                .type("Password", "secret1").type("Confirm password", "secret1").tap("Register");
        assertShows("Registration Success", "Registration successful. You can now log in with ana@example.com.");

        device.tap("Ok");
        // Only that the register screen is gone is checked, not which screen follows.
        assertFalse(device.screenName().equals("IskoRegisterActivity"));
    }

    @Test
    public void takenEmailShowsServerError() {
        // The helper's registration takes the email first, so this second attempt gets the
        // server's refusal.
        register("ana@example.com", "secret1");
        openRegister();
        device.type("First name", "Ana").type("Last name", "Cruz").type("Email", "ana@example.com")
                .type("Password", "secret1").type("Confirm password", "secret1").tap("Register");
        assertShows("Error", "The email has already been taken.");
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAnyRequest() {
        openRegister();
        // Each tap reports only the first failing field in screen order, so filling one field
        // moves the error to the next.
        device.tap("Register");
        assertShows("[First name: ] ! Please enter first name");
        device.type("First name", "Ana").tap("Register");
        assertShows("[Last name: ] ! Please enter last name");
        device.type("Last name", "Cruz").tap("Register");
        assertShows("[Email: ] ! Please enter email address");
        device.type("Email", "ana@").tap("Register");
        assertShows("[Email: ana@] ! Email address is invalid");
        device.type("Email", "ana@example.com").tap("Register");
        assertShows("[Password: ] ! Please enter password");
        // "short" has five characters, one under the minimum of six.
        device.type("Password", "short").tap("Register");
        assertShows("[Password: short] ! Minimum length is 6 characters!");
        // The mismatch is reported only once every earlier field passes.
        device.type("Password", "secret1").type("Confirm password", "secret2").tap("Register");
        assertShows("[Confirm password: secret2] ! Password does not match");
        // The success dialog never appeared while any field check was failing.
        assertFalse(device.screen().contains("Registration Success"));

        // The login link works from the register screen without registering.
        device.tap("Already registered? login");
        assertEquals("IskoLoginActivity", device.screenName());
    }
}
