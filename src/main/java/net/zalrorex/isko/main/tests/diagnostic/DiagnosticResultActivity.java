/*
 * Shows the score for one diagnostic test part, or combined results once the last part is reached.
 * onCreate reads the counts and duration from the launching intent, fills the summary views and
 * rating at once, then loads per-topic rows from the database off the main thread. On the last
 * part, two queries replace the summary with totals over every stored "DT" result and the summed
 * duration of every "DT" entry. The buttons lead to the next part, a premium offer, or a
 * study-plan dialog.
 */
package net.zalrorex.isko.main.tests.diagnostic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zalrorex.isko.R;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;
import net.zalrorex.isko.main.pages.PremiumOfferActivity;
import net.zalrorex.isko.main.tests.BaseTestActivity;
import net.zalrorex.isko.main.tests.practice.PracticeActivity;
import net.zalrorex.isko.utils.TrackTest;
import net.zalrorex.isko.utils.Utils;

/**
 * Shows the results of a diagnostic test part, or the overall results
 * once the last part has been taken.
 */
public class DiagnosticResultActivity extends BaseTestActivity {

    private IskoDatabase iskoDatabase;
    /**
     * Holds the subscriptions made on the last-part path so onDestroy can dispose them and stop
     * callbacks into views that are gone.
     */
    private final CompositeDisposable overall = new CompositeDisposable();

    private TextView resultInPercent, testNumItems, testCorrectResult, testDuration;

    private LinearLayout metricsContainer;

    /**
     * Fixed topic order for the overall view: overallMetrics emits one row per entry here, in this
     * order, so a topic missing from this array gets no row of its own.
     */
    private final String[] topicsList = {"Basic Algebra", "Advanced Algebra", "Geometry", "Trigonometry", "Statistics",
            "Probability", "Number Theory"};

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnostic_result);

        Toolbar toolbar = findViewById(R.id.tb_white_action_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        iskoDatabase = IskoDatabase.accessDb(this);

        resultInPercent = findViewById(R.id.test_result);
        testCorrectResult = findViewById(R.id.num_correct_items);
        testNumItems = findViewById(R.id.total_exam_items);
        metricsContainer = findViewById(R.id.ll_metrics_container);

        // Both extras default to 1 when the launching intent leaves them out.
        int testId = getIntent().getIntExtra("test_id", 1);
        int whichPart = getIntent().getIntExtra("whichPart", 1);

        TextView testResultHeader = findViewById(R.id.test_result_header);
        testDuration = findViewById(R.id.test_duration);

        Button nextDiagnosticTestButton = findViewById(R.id.next_diagnostic_test);
        nextDiagnosticTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextTest();
            }
        });

        Button needHelpButton = findViewById(R.id.next_need_help);
        needHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PremiumOfferActivity.class);
                startActivity(intent);
            }
        });

        Button improveMathSkillsButton = findViewById(R.id.improve_math_skills);
        improveMathSkillsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonalizePlan();
            }
        });

        int testResult = getIntent().getIntExtra("test_result", 0);
        int numItem = getIntent().getIntExtra("num_item", 0);
        // Converting to double before dividing avoids integer division, and the cast truncates, so
        // 7 of 9 gives 77.77 and shows "77%". With numItem 0, a testResult of 0 gives NaN, which
        // casts to 0, while a positive testResult gives Infinity, which casts to
        // Integer.MAX_VALUE.
        int percent = (int) ((Double.valueOf(testResult) / Double.valueOf(numItem)) * 100);

        resultInPercent.setText(String.format("%d%%", percent));
        testCorrectResult.setText(String.valueOf(testResult));
        testNumItems.setText(String.valueOf(numItem));

        // Shows the duration of this part only; on the last part the summed duration from the
        // entries query later overwrites it.
        elapseTimeTake(getIntent().getLongExtra("time_duration", 0));

        displayRatingStar(percent);

        // The last part shows the totals over all diagnostic tests taken
        if(whichPart == Integer.valueOf(Utils.readPrefs(getApplicationContext(), "diag_size"))) {
            // Reached when whichPart equals the "diag_size" preference parsed by Integer.valueOf,
            // which throws if that preference is not a number. The counts, percent and rating
            // already shown are replaced once overallMetrics runs.
            testResultHeader.setText("Overall Diagnostic Test Metrics");

            String email =  Utils.readPrefs(this, "user_email");
            // Both queries run on the io scheduler and deliver on the main thread, because the
            // callbacks touch views. They are independent, so either may finish first, and each
            // updates different views.
            overall.add(iskoDatabase.userDao().getUserTestResult(email, "DT")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserTestResult>>() {
                        @Override
                        public void accept(List<UserTestResult> userTestResults) throws Exception {
                            overallMetrics(userTestResults);
                        }
                    }));

            overall.add(iskoDatabase.userDao().getUserTests(email, "DT")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserTestEntry>>() {
                        @Override
                        public void accept(List<UserTestEntry> userTestEntries) throws Exception {
                            // Adds up getTestDuration over every returned entry; an empty list
                            // shows a duration of 0.
                            long timeDuration = 0;
                            for(UserTestEntry entry : userTestEntries) {
                                timeDuration += entry.getTestDuration();
                            }
                            elapseTimeTake(timeDuration);
                        }
                    }));

            // The last part has no next part to offer, so only the study-plan button stays.
            needHelpButton.setVisibility(View.GONE);
            nextDiagnosticTestButton.setVisibility(View.GONE);
            improveMathSkillsButton.setVisibility(View.VISIBLE);
        } else {

            testResultHeader.setText(getIntent().getStringExtra("test_title") + " Metrics");

            // Per-part rows come from results stored under this test id and are passed straight to
            // displayMetrics in the order the query returns them.
            iskoDatabase.userDao().getUserTestResult(testId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<UserTestResult>>() {
                        @Override
                        public void accept(List<UserTestResult> userTestResults) throws Exception {
                            displayMetrics(userTestResults);
                        }
                    });

        }
    }

    /**
     * Both the per-part and the summed duration go through this method, so a later call replaces
     * the earlier text.
     */
    private void elapseTimeTake(long timeDuration) {
        testDuration.setText(Utils.formatTimeInMinSec(timeDuration));
    }

    /**
     * Sums items and correct answers per topic across all results, using two maps keyed by topic.
     * The first result for a topic seeds both maps and later results add to them. The grand totals
     * include every result, even topics absent from topicsList.
     */
    private void overallMetrics(List<UserTestResult> list) {
        Map<String, Integer> numItemsTaken = new HashMap<>();
        Map<String, Integer> numCorrect = new HashMap<>();

        int totalItems = 0, totalCorrect = 0;

        for(UserTestResult result : list) {
            totalItems += result.getNumItems();
            totalCorrect += result.getNumCorrect();

            if(numItemsTaken.containsKey(result.getTopic())) {
                int numItem = numItemsTaken.get(result.getTopic()) + result.getNumItems();
                numItemsTaken.put(result.getTopic(), numItem);

                int numcorrect = numCorrect.get(result.getTopic()) + result.getNumCorrect();
                numCorrect.put(result.getTopic(), numcorrect);
            } else {
                numItemsTaken.put(result.getTopic(), result.getNumItems());
                numCorrect.put(result.getTopic(), result.getNumCorrect());
            }
        }

        testCorrectResult.setText(String.valueOf(totalCorrect));
        testNumItems.setText(String.valueOf(totalItems));

        // Same truncating percentage as in onCreate; an empty list leaves both totals at 0, which
        // yields NaN and shows "0%".
        int percentResult = (int) ((Double.valueOf(totalCorrect) / Double.valueOf(totalItems)) * 100);
        resultInPercent.setText(String.format("%d%%", percentResult));

        displayRatingStar(percentResult);

        List<UserTestResult> newResults = new ArrayList<>();

        // Builds one row per listed topic. A topic with no results keeps whatever counts a new
        // UserTestResult starts with.
        for(String topic : topicsList) {
            UserTestResult item = new UserTestResult();
            item.setTopic(topic);
            if(numCorrect.containsKey(topic)) {
                item.setNumCorrect(numCorrect.get(topic));
            }
            if(numItemsTaken.containsKey(topic)) {
                item.setNumItems(numItemsTaken.get(topic));
            }
            newResults.add(item);
        }

        displayMetrics(newResults);
    }

    /**
     * Maps a percentage to a star count and ribbon image by checking the bands 0–20, 21–40, 41–60
     * and 61–80 in that order. Any value that matches none of them, including anything above 80,
     * gets five stars.
     */
    private void displayRatingStar(int percent) {

        RatingBar ratingBar = findViewById(R.id.test_result_rating);
        ImageView ratingRibbon = findViewById(R.id.result_rating_ribbon);

        if(Utils.isBetween(percent, 0, 20)) {

            ratingBar.setRating(1.0f);

            // Picasso loads the drawable at 600 by 250 pixels into the ribbon view, so the image
            // size is fixed no matter which band matched.
            Picasso.get()
                    .load(R.drawable.one_star)
                    .resize(600, 250)
                    .into(ratingRibbon);

        } else if(Utils.isBetween(percent, 21, 40)) {

            ratingBar.setRating(2.0f);
            Picasso.get()
                    .load(R.drawable.two_star)
                    .resize(600, 250)
                    .into(ratingRibbon);

        } else if(Utils.isBetween(percent, 41, 60)) {

            ratingBar.setRating(3.0f);
            Picasso.get()
                    .load(R.drawable.three_star)
                    .resize(600, 250)
                    .into(ratingRibbon);

        } else if(Utils.isBetween(percent, 61, 80)) {

            ratingBar.setRating(4.0f);
            Picasso.get()
                    .load(R.drawable.four_star)
                    .resize(600, 250)
                    .into(ratingRibbon);

        } else {

            ratingBar.setRating(5.0f);
            Picasso.get()
                    .load(R.drawable.five_star)
                    .resize(600, 250)
                    .into(ratingRibbon);

        }
    }

    /**
     * Inflates one row per result and appends it to metricsContainer, never clearing it, so each
     * call adds rows below any already there. Inflating with a null parent means the row's own
     * root layout parameters are not applied from a parent.
     */
    private void displayMetrics(List<UserTestResult> list) {

        for(UserTestResult result : list) {
            View metricsItem = LayoutInflater.from(DiagnosticResultActivity.this)
                    .inflate(R.layout.diag_result_item, null);

            View percentColor = metricsItem.findViewById(R.id.view_spacer);
            TextView testTopic = metricsItem.findViewById(R.id.test_topic);
            TextView correctAnswer = metricsItem.findViewById(R.id.test_topic_score);
            TextView testTotalItems = metricsItem.findViewById(R.id.test_topic_percent);

            testTopic.setText(result.getTopic());
            correctAnswer.setText(String.format("%d of %d Correct answers", result.getNumCorrect(), result.getNumItems()));

            // The percentage stays a double here so the color test below uses the unrounded value,
            // while the label truncates it.
            double percent = (Double.valueOf(result.getNumCorrect()) / Double.valueOf(result.getNumItems())) * 100;

            testTotalItems.setText(String.format("%d%%", (int) percent));

            // The threshold is strict: 3 of 6 is exactly 50.0 and gets the wrong-answer color,
            // while 5 of 9, which is 55.5, gets the correct-answer color.
            if(percent > 50.0) {
                percentColor.setBackgroundColor(ContextCompat.getColor(this, R.color.correct_answer));
                testTotalItems.setTextColor(ContextCompat.getColor(this, R.color.correct_answer));
            }
            else {
                percentColor.setBackgroundColor(ContextCompat.getColor(this, R.color.wrong_answer));
                testTotalItems.setTextColor(ContextCompat.getColor(this, R.color.wrong_answer));
            }

            metricsContainer.addView(metricsItem);
        }

    }

    /**
     * Advances to whichPart + 1 by asking TrackTest for that part's entry and passing its id,
     * index, code and title to the test screen. The keys match the extras this activity reads when
     * that part finishes.
     */
    private void nextTest() {
        int whichPart = getIntent().getIntExtra("whichPart", 1);

        int nextTestIndex = whichPart + 1;
        UserTestEntry userTestEntry = TrackTest.getInstance().getDiagnosticCode(nextTestIndex);

        // A null entry means there is no next part, so the diagnostic start screen opens instead.
        if (userTestEntry != null) {
            Intent intent = new Intent(getApplicationContext(), DiagnosticTestActivity.class);
            intent.putExtra("test_id", userTestEntry.getId());
            intent.putExtra("whichPart", nextTestIndex);
            intent.putExtra("test_code", userTestEntry.getTestCode());
            intent.putExtra("test_title", userTestEntry.getTestName());
            startActivity(intent);
        } else {
            startActivity(new Intent(getApplicationContext(), DiagnosticActivity.class));
        }
        // Finishing removes this result screen from the back stack, so going back does not return
        // to a part already taken.
        finish();
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing back, so the user
     * leaves through one of its two links.
     */
    private void showPersonalizePlan() {
        AlertDialog.Builder planDialogBuilder = new AlertDialog.Builder(DiagnosticResultActivity.this);
        planDialogBuilder.setCancelable(false);

        View dialogView = LayoutInflater.from(DiagnosticResultActivity.this).inflate(R.layout.personalized_alert_dialog, null);
        planDialogBuilder.setView(dialogView);
        planDialogBuilder.setTitle("Do you want a personalized study plan?");

        TextView gotoPersonalizedPlan = dialogView.findViewById(R.id.goto_personalized);
        TextView gotoPracticeSets = dialogView.findViewById(R.id.goto_practice_sets);

        gotoPersonalizedPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the premium offer without finishing this activity, so going back returns
                // here.
                Intent intent = new Intent(getApplicationContext(), PremiumOfferActivity.class);
                startActivity(intent);
            }
        });

        gotoPracticeSets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PracticeActivity.class);
                startActivity(intent);
                // Unlike the premium link, this one finishes the result screen after starting
                // practice.
                finish();
            }
        });

        planDialogBuilder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates to the parent activity and also finishes this one explicitly.
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposal comes before super.onDestroy so pending main-thread callbacks from the
        // last-part queries do not run against a destroyed activity.
        overall.dispose();
        super.onDestroy();
    }
}
