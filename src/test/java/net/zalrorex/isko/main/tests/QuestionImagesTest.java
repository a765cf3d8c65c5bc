package net.zalrorex.isko.main.tests;

import android.content.Intent;

import java.time.Duration;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.main.tests.practice.PracticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuestionImagesTest extends AppTest {

    /** The first page with the server's question placeholder (160x80) and choice placeholder (48x48). */
    private static final String PAGE_WITH_IMAGES = "Question #1\n(image 160x80)\nA\n(image 48x48)\n"
            + "B\n(image 48x48)\nC\n(image 48x48)\nD\n(image 48x48)\n";

    @Test
    public void diagnosticAndPracticePagesLoadImagesFromServer() {
        loggedIn();
        device.tap("Take").tap("Let's do this");
        assertImagesLoad();

        device.start(new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class))
                .tap("Take").tap("Let's do this");
        assertImagesLoad();
    }

    /** Lets time pass while Picasso fetches the page's images, for up to ten seconds. */
    private void assertImagesLoad() {
        for (int i = 0; i < 40 && !device.screen().contains(PAGE_WITH_IMAGES); i++) {
            device.waitFor(Duration.ofMillis(250));
        }
        assertShows(PAGE_WITH_IMAGES);
    }
}
