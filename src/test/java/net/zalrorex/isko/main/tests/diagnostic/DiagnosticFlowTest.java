/*
 * Walks the diagnostic test from the parts list, through taking a part, to its results. It checks
 * each outcome in three places: the screen text, the local database through localPart, and the
 * server through its answer records and the loadDiagnosticTest call. The flow tests each start
 * logged in and open part 1 with takeOpenPart. Their later steps use tap, up, back and waitFor,
 * which advance the device's clock and settle before returning. The last two tests start the
 * result screen and the list adapter directly, to check the star rating and row reuse.
 */
package net.zalrorex.isko.main.tests.diagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zalrorex.isko.AppTest;
import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.models.DiagnosticResponse;
import net.zalrorex.isko.api.service.DiagnosticApi;
import net.zalrorex.isko.dao.DiagnosticDataFour;
import net.zalrorex.isko.dao.DiagnosticDataOne;
import net.zalrorex.isko.dao.DiagnosticDataThree;
import net.zalrorex.isko.dao.DiagnosticDataTwo;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;
import net.zalrorex.isko.main.adapters.DiagnosticTestAdapter;
import net.zalrorex.isko.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DiagnosticFlowTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void takeOpenPart() {
        device.tap("Take").tap("Let's do this");
    }

    /**
     * Reads every DT entry stored for EMAIL and returns the one for the given part number; a
     * missing part fails the test with that number in the message.
     */
    private UserTestEntry localPart(int part) {
        for (UserTestEntry entry : IskoDatabase.accessDb(context).userDao().getUserTests(EMAIL, "DT").blockingFirst()) {
            if (entry.getPart() == part) {
                return entry;
            }
        }
        throw new AssertionError("no part " + part);
    }

    @Test
    public void listTakesOpenPartAndCountsDown() {
        loggedIn();
        // Before any part is done, part 1 offers Take, part 2 shows Locked and the metrics link is
        // absent.
        assertShows("1\nBasic Algebra\n Advanced Algebra\n Geometry\n(Take)\n2\n", "(Locked)");
        assertFalse(device.screen().contains("View all metrics"));

        device.tap("Take");
        assertShows("Start Diagnostic Test: Part 1?");
        device.tap("Let's do this");
        assertEquals("DiagnosticTestActivity", device.screenName());
        assertShows("Diagnostic Test: Part 1", "Question #1\nA\nB\nC\nD\n");

        // The part counts down from 10:00, as the time-up test ends at ten minutes. After 65
        // seconds it reads 08:55, and matching only 08:5 allows for a tick either way.
        device.waitFor(Duration.ofSeconds(65));
        assertShows("\n08:5");
    }

    @Test
    public void answersAreMarkedAndSent() {
        loggedIn();
        takeOpenPart();
        List<String> answers = java.util.Arrays.asList(
                DiagnosticDataOne.partOne().get(0).getAnswer(), DiagnosticDataOne.partOne().get(1).getAnswer());

        device.tap(answers.get(0));
        assertShows(answers.get(0) + "\n(Right)", "toast: Nice! You got that right!");
        device.tap("Next");
        assertShows("Question #2");
        // Picks a choice that must differ from the key: B when the key is A, otherwise A.
        String wrong = answers.get(1).equals("A") ? "B" : "A";
        device.tap(wrong);
        assertShows(wrong + "\n(Wrong)", answers.get(1) + "\n(Right)", "toast: Let's work on this!");

        // Each tap is posted at once, and the server keeps one record per question id (DT1-1-Q1
        // and DT1-1-Q2 here) with the chosen letter and correct as 1 or 0.
        Map<String, JsonObject> sent = server.answers(EMAIL);
        assertEquals(2, sent.size());
        assertEquals(1, sent.get("DT1-1-Q1").get("correct").getAsInt());
        assertEquals(wrong, sent.get("DT1-1-Q2").get("answer").getAsString());
        assertEquals(0, sent.get("DT1-1-Q2").get("correct").getAsInt());
    }

    @Test
    public void doneSavesResultsUnlocksNextPartAndShowsThem() {
        loggedIn();
        takeOpenPart();
        // 95 seconds pass before answering, so the saved duration must reach 95000 ms and the
        // shown time starts with 01: (01:35 or a little more).
        device.waitFor(Duration.ofSeconds(95));
        // Seven right and three wrong give 70%, shown as 7 of 10 with four stars.
        answer(DiagnosticDataOne.partOne(), true, true, true, true, true, true, true, false, false, false);

        assertEquals("DiagnosticResultActivity", device.screenName());
        assertShows("Diagnostic Test: Part 1 Metrics", "70%\n7\n of \n10\n01:", "rating: 4.0", "Basic Algebra\n");
        UserTestEntry part1 = localPart(1);
        // Status 2 marks a finished part and 1 the part open to take, so finishing part 1 opens
        // part 2.
        assertEquals(2, part1.getStatus());
        assertEquals(7, part1.getTestResult());
        assertEquals(10, part1.getTotalItem());
        assertTrue(part1.getTestDuration() >= 95000);
        assertEquals(1, localPart(2).getStatus());
        List<UserTestResult> topics = IskoDatabase.accessDb(context).userDao().getUserTestResult(part1.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // The per-topic rows saved for the entry must add up to the part's totals: 10 items, 7
        // correct.
        assertEquals(10, topics.stream().mapToInt(UserTestResult::getNumItems).sum());
        assertEquals(7, topics.stream().mapToInt(UserTestResult::getNumCorrect).sum());

        Map<String, Object> params = new HashMap<>();
        params.put("email", EMAIL);
        // Loads the same data back from the server by email, where index 0 is part 1 and index 1
        // is part 2; it must hold as many topic results as the local database.
        DiagnosticResponse onServer = IskoRetrofit.createRxService(DiagnosticApi.class).loadDiagnosticTest(params).blockingFirst();
        assertEquals(2, onServer.getUserTestEntries().get(0).getStatus());
        assertEquals(7, onServer.getUserTestEntries().get(0).getTestResult());
        assertEquals(1, onServer.getUserTestEntries().get(1).getStatus());
        assertEquals(topics.size(), onServer.getUserTestResults().size());

        device.up();
        assertEquals("DiagnosticActivity", device.screenName());
    }

    @Test
    public void timeUpEndsTheTest() {
        loggedIn();
        takeOpenPart();
        // Ten minutes with no answers ends the part, which is saved as finished with 0 of 10, the
        // full 10:00 taken and one star.
        device.waitFor(Duration.ofMinutes(10));
        assertEquals("DiagnosticResultActivity", device.screenName());
        assertShows("0%\n0\n of \n10\n10:00", "rating: 1.0");
        assertEquals(2, localPart(1).getStatus());
    }

    @Test
    public void leavingWithBackStopsTheTimer() {
        loggedIn();
        takeOpenPart();
        // Back leaves the test before time runs out; 11 minutes later no result screen has been
        // started and part 1 is still open.
        device.back().waitFor(Duration.ofMinutes(11));
        assertEquals("DiagnosticActivity", device.screenName());
        assertFalse(device.started.contains(DiagnosticResultActivity.class.getName()));
        assertEquals(1, localPart(1).getStatus());
    }

    @Test
    public void resultLeadsToNextPartOfferOrList() {
        loggedIn();
        takeOpenPart();
        // each(10, false) answers all ten wrong, and this result offers help.
        answer(DiagnosticDataOne.partOne(), each(10, false));
        device.tap("Need help?");
        assertEquals("PremiumOfferActivity", device.screenName());
        // Next on the result starts part 2 straight away.
        device.back().tap("Next");
        assertEquals("DiagnosticTestActivity", device.screenName());
        assertShows("Diagnostic Test: Part 2");

        device.up();
        assertEquals("DiagnosticActivity", device.screenName());
        // Done on the finished part's row shows its metrics per topic, here Geometry with both of
        // its items wrong.
        device.tap("Done");
        assertShows("Diagnostic Test: Part 1\n0%\n0\n of \n10\n", "Geometry\n0 of 2 Correct answers\n0%", "Close");
    }

    @Test
    public void allPartsDoneShowOverallMetricsAndPlan() {
        loggedIn();
        List<List<net.zalrorex.isko.api.models.Question>> parts = java.util.Arrays.asList(DiagnosticDataOne.partOne(),
                DiagnosticDataTwo.partTwo(), DiagnosticDataThree.partThree(), DiagnosticDataFour.partFour());
        takeOpenPart();
        for (int part = 0; part < 4; part++) {
            // Parts at even indexes (the first and third) are answered all right and the others
            // all wrong: 20 of 40 gives 50% and three stars. Next is tapped after each part but
            // the last.
            answer(parts.get(part), each(parts.get(part).size(), part % 2 == 0));
            if (part < 3) {
                device.tap("Next");
            }
        }
        assertShows("Overall Diagnostic Test Metrics", "50%\n20\n of \n40\n", "rating: 3.0", "Improve math skills",
                "Basic Algebra\n", "Number Theory\n");
        // After the last part, the overall result offers the study plan instead of Need help?.
        assertFalse(device.screen().contains("Need help?"));

        device.tap("Improve math skills");
        assertShows("Do you want a personalized study plan?");
        device.tap("Yes, make me a personalized plan");
        assertEquals("PremiumOfferActivity", device.screenName());
        // Back from the offer returns to where the dialog's other choice can be tapped.
        device.back().tap("No, take me to the practice sets");
        assertEquals("PracticeActivity", device.screenName());

        // With every part finished, the list shows View all metrics and the practice sets link,
        // and the metrics link reopens the overall result.
        device.back();
        assertShows("View all metrics", "Practice sets");
        device.tap("View all metrics");
        assertShows("Overall Diagnostic Test Metrics", "50%");
    }

    @Test
    public void logoutClearsSessionAndReturnsToSplash() {
        loggedIn();
        device.menu("Logout");
        assertEquals("IskoSplash", device.screenName());
        // Logout removes both the stored email and the token.
        assertNull(Utils.readPrefs(context, "user_email"));
        assertNull(Utils.readPrefs(context, "user_token"));
    }

    @Test
    public void starsFollowTwentyPointBands() {
        Utils.writePrefsString(context, "diag_size", "4");
        // Each row is {right answers out of 10, expected stars}. With the other tests this gives
        // 0% and 20% one star, 40% two, 50% and 60% three, 70% and 80% four, and 90% five.
        int[][] scoreAndStars = {{2, 1}, {4, 2}, {6, 3}, {8, 4}, {9, 5}};
        for (int[] row : scoreAndStars) {
            device.start(new Intent(context, DiagnosticResultActivity.class)
                    .putExtra("test_result", row[0]).putExtra("num_item", 10));
            assertShows("rating: " + row[1] + ".0");
        }
        // The ribbon is looked up on the last result started, and its image is checked only after
        // a second of device time has passed.
        ImageView ribbon = device.top().findViewById(R.id.result_rating_ribbon);
        device.waitFor(Duration.ofSeconds(1));
        assertNotNull(ribbon.getDrawable());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnEntrysState() {
        // Statuses 2, 1, 0, 2 give rows for a finished, an open and a locked part, then a second
        // finished one to check which entry a click reports.
        List<UserTestEntry> entries = new java.util.ArrayList<>();
        for (int status : new int[] {2, 1, 0, 2}) {
            UserTestEntry entry = new UserTestEntry();
            entry.setStatus(status);
            entry.setTestSubject("Geometry");
            entries.add(entry);
        }
        List<UserTestEntry> opened = new java.util.ArrayList<>();
        // Opening a row adds its entry to opened, so the list records every click in order.
        DiagnosticTestAdapter adapter = new DiagnosticTestAdapter(entries, opened::add);
        // One holder is bound in turn to different positions, as a RecyclerView does when it
        // reuses a row.
        DiagnosticTestAdapter.DiagnosticHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        View take = row.itemView.findViewById(R.id.test_take);
        View photo = row.itemView.findViewById(R.id.test_photo);
        View locked = row.itemView.findViewById(R.id.test_take_inactive);

        adapter.onBindViewHolder(row, 0);
        // Binding the open part after a finished one must show Take, hide the photo and drop the
        // photo's click handler.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, take.getVisibility());
        assertEquals(View.GONE, photo.getVisibility());
        assertFalse(photo.hasOnClickListeners());

        // After a finished part was bound in between, the locked part still shows no photo and no
        // handler, and shows its locked view.
        adapter.onBindViewHolder(row, 2);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.GONE, photo.getVisibility());
        assertFalse(photo.hasOnClickListeners());
        assertEquals(View.VISIBLE, locked.getVisibility());

        // Binding the second finished entry must hide the locked view, and its photo click must
        // report entry 3 alone, not an entry bound earlier.
        adapter.onBindViewHolder(row, 3);
        assertEquals(View.GONE, locked.getVisibility());
        photo.performClick();
        assertEquals(java.util.Collections.singletonList(entries.get(3)), opened);
    }
}
