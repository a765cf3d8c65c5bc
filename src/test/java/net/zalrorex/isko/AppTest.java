package net.zalrorex.isko;

import static org.junit.Assert.assertTrue;

import isko.device.Device;
import isko.server.StandInServer;

import android.content.Intent;

import java.io.IOException;

import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.main.auth.IskoLoginActivity;
import net.zalrorex.isko.main.auth.IskoRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test gets its own stand-in server, an empty database and the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    protected Device device;

    @Before
    public void startServer() throws IOException {
        IskoDatabase.instance = null;
        server = StandInServer.start();
        System.setProperty(IskoRetrofit.API_URL_SETTING, server.url());
        device = new Device();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers through the register screen and closes its success dialog. */
    protected void register(String email, String password) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), IskoRegisterActivity.class))
                .type("First name", "Ana").type("Last name", "Cruz").type("Email", email)
                .type("Password", password).type("Confirm password", password)
                .tap("Register").tap("Ok");
    }

    /** Logs in through the login screen. */
    protected void login(String email, String password) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), IskoLoginActivity.class))
                .type("Email", email).type("Password", password).tap("Login");
    }

    protected void assertShows(String... texts) {
        String screen = device.screen();
        for (String text : texts) {
            assertTrue("\"" + text + "\" is not on\n" + screen, screen.contains(text));
        }
    }
}
