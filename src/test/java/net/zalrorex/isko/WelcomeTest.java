/*
 * Checks that a launch opens the welcome screen with its first note, that paging reaches a later
 * note, and that skip opens the splash screen showing the version and the Login and Register
 * buttons.
 */
package net.zalrorex.isko;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;

public class WelcomeTest extends AppTest {

    @Test
    public void launcherPagesThroughNotesAndSkipOpensSplash() {
        device.launch();
        assertEquals("WelcomeActivity", device.screenName());
        assertShows("Welcome to Isko, your math study companion.");

        // The page is set on the pager directly instead of swiped, and settle lets the change
        // finish before the screen is read.
        device.find(ViewPager.class).setCurrentItem(2);
        device.settle();
        assertShows("Sharpen your skills with practice sets");

        device.tap("skip");
        assertEquals("IskoSplash", device.screenName());
        assertShows("v. 1.28", "Login", "Register");
    }
}
