package net.zalrorex.isko;

import static org.junit.Assert.assertTrue;

import isko.device.Device;
import isko.server.StandInServer;

import android.content.Intent;

import java.io.IOException;
import java.util.List;

import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.models.Question;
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

    protected static final String EMAIL = "ana@example.com";

    protected StandInServer server;
    protected Device device;

    @Before
    public void startServer() throws IOException {
        IskoDatabase.instance = null;
        server = StandInServer.start();
        System.setProperty(IskoRetrofit.API_URL_SETTING, server.url());
        System.setProperty(IskoRetrofit.STATIC_HOST_SETTING, server.host());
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

    /** Registers and logs in ana@example.com, which opens the diagnostic list. */
    protected void loggedIn() {
        register(EMAIL, "secret1");
        login(EMAIL, "secret1");
    }

    /**
     * Answers the open test's questions in order, each right or wrong as rightAnswers says, going
     * on with Next and ending with Done.
     */
    protected void answer(List<Question> bank, boolean... rightAnswers) {
        for (int i = 0; i < bank.size(); i++) {
            String right = bank.get(i).getAnswer();
            device.tap(rightAnswers[i] ? right : right.equals("A") ? "B" : "A");
            device.tap(i < bank.size() - 1 ? "Next" : "Done");
        }
    }

    protected static boolean[] each(int count, boolean right) {
        boolean[] answers = new boolean[count];
        java.util.Arrays.fill(answers, right);
        return answers;
    }

    /** Each text is on screen, as it is or with the images that load in the background left out. */
    protected void assertShows(String... texts) {
        String screen = device.screen();
        String withoutImages = screen.replaceAll("\\(image \\d+x\\d+\\)\n", "");
        for (String text : texts) {
            assertTrue("\"" + text + "\" is not on\n" + screen, screen.contains(text) || withoutImages.contains(text));
        }
    }
}
