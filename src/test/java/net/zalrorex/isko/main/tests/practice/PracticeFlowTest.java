/*
 * Takes a practice set from the practice list, through its questions, to the result, on the same
 * simulated device and server as the diagnostic tests. A set is timed with a stopwatch counting
 * up. Each answered question offers Why, which opens an explanation, and Next. The result is
 * checked on screen, in the local PT entries and in the server's entry list.
 */
package net.zalrorex.isko.main.tests.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.service.DiagnosticApi;
import net.zalrorex.isko.dao.PracticeSetsDataOne;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PracticeFlowTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void openPracticeList() {
        loggedIn();
        device.start(new Intent(context, PracticeActivity.class));
    }

    @Test
    public void listTakesSetAndStopwatchRuns() {
        openPracticeList();
        assertShows("Practice Set 1\nSets and Real numbers, Word problem solving involving fractions\n(Take)\n",
                "Practice Set 2\nAlgebraic Expression\n(Take)\n");
        // Take, 2 taps the second Take button, the one for Practice Set 2.
        device.tap("Take", 2);
        assertShows("Start Practice Set 2?");
        device.tap("Let's do this");
        assertEquals("PracticeTestActivity", device.screenName());
        assertShows("Practice Set 2", "Question #1\nA\nB\nC\nD\n");

        // The stopwatch counts up from zero, so after 45 seconds it reads 00:45; matching 00:4
        // allows for a tick either way.
        device.waitFor(Duration.ofSeconds(45));
        assertShows("\n00:4");
    }

    @Test
    public void whyExplainsAndProceedGoesToNextQuestion() {
        openPracticeList();
        device.tap("Take").tap("Let's do this");
        String right = PracticeSetsDataOne.partOne().get(0).getAnswer();
        // B when the key is A, otherwise A, so this choice is always wrong.
        String wrong = right.equals("A") ? "B" : "A";
        device.tap(wrong);
        assertShows(wrong + "\n(Wrong)", right + "\n(Right)", "(Why)", "(Next)");
        // The wrong answer is posted at once under PT1-1-Q1 with correct set to 0.
        assertEquals(0, server.answers(EMAIL).get("PT1-1-Q1").get("correct").getAsInt());

        device.tap("Why");
        assertEquals("TestExplanationActivity", device.screenName());
        // Proceed closes the explanation, and the test moves on to question 2.
        device.tap("Proceed");
        assertEquals("PracticeTestActivity", device.screenName());
        assertShows("Question #2");
    }

    @Test
    public void swipingToTheNextQuestionLetsItBeAnswered() {
        openPracticeList();
        device.tap("Take").tap("Let's do this");
        device.tap(PracticeSetsDataOne.partOne().get(0).getAnswer());
        // Swipes by moving the pager with animation. settle lets the scroll finish before the
        // screen is read, and Device reads only the pager's current page.
        device.find(ViewPager.class).setCurrentItem(1, true);
        device.settle();
        assertShows("Question #2");

        String right = PracticeSetsDataOne.partOne().get(1).getAnswer();
        device.tap(right);
        assertShows(right + "\n(Right)", "(Next)");
    }

    @Test
    public void doneSavesAndShowsResultsThenNextListsSets() {
        openPracticeList();
        device.tap("Take").tap("Let's do this").waitFor(Duration.ofSeconds(65));
        List<Question> bank = PracticeSetsDataOne.partOne();
        boolean[] rightAnswers = each(bank.size(), false);
        // The first 9 of the set's 12 questions are answered right, giving 75% and four stars;
        // answering after 65 seconds makes the shown time start with 01:.
        for (int i = 0; i < 9; i++) {
            rightAnswers[i] = true;
        }
        answer(bank, rightAnswers);

        assertEquals("PracticeResultActivity", device.screenName());
        assertShows("Practice Set 1 Metrics", "75%\n9\n of \n12\n01:", "rating: 4.0");
        UserTestEntry local = IskoDatabase.accessDb(context).userDao().getUserTests(EMAIL, "PT").blockingFirst().get(0);
        assertEquals(9, local.getTestResult());
        assertEquals(12, local.getTotalItem());
        assertTrue(local.getTestDuration() >= 65000);
        Map<String, Object> params = new HashMap<>();
        params.put("email", EMAIL);
        // The server's list for this email holds the practice entry at index 4, and its score and
        // duration must match the local ones.
        UserTestEntry onServer = IskoRetrofit.createRxService(DiagnosticApi.class).loadDiagnosticTest(params)
                .blockingFirst().getUserTestEntries().get(4);
        assertEquals(9, onServer.getTestResult());
        assertEquals(local.getTestDuration(), onServer.getTestDuration());

        // Next on the result goes to the practice list, and Up from there goes to the diagnostics
        // list.
        device.tap("Next");
        assertEquals("PracticeActivity", device.screenName());
        device.up();
        assertEquals("DiagnosticActivity", device.screenName());
    }
}
