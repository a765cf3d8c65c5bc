/*
 * Shows the score of a finished practice test, using values passed in the launching Intent.
 * onCreate reads the correct-answer count, item count, duration and title extras and works out a
 * whole-number percentage. It fills the text views and hands the percentage to displayRatingStar,
 * which picks a one-to-five star rating and a matching ribbon image. The next-test button calls
 * nextTest, which reopens the practice list and closes this screen.
 */
package net.zalrorex.isko.main.tests.practice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.zalrorex.isko.R;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.main.tests.BaseTestActivity;
import net.zalrorex.isko.utils.Utils;

public class PracticeResultActivity extends BaseTestActivity {

    private TextView testCorrectResult,
            testDuration,
            resultInPercent,
            testNumItems;
    private LinearLayout metricsContainer;
    private IskoDatabase iskoDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_test_result);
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

        int testId = getIntent().getIntExtra("test_id", 1);
        int whichPart = getIntent().getIntExtra("whichPart", 1);


        TextView testTitle = findViewById(R.id.test_result_header);

        testDuration = findViewById(R.id.test_duration);

        Button btnNextTest = findViewById(R.id.next_diagnostic_test);

        btnNextTest.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                nextTest();
            }
        });

        // A missing extra defaults to 0 for both the correct count and the item count.
        int testResult  = getIntent().getIntExtra("test_result", 0),
                numItem = getIntent().getIntExtra("num_item", 0);

        // Floating-point division followed by a cast truncates the result. For example, 7 of 9
        // gives 77.77, which becomes 77. With zero items, 0/0 is NaN and casts to 0. Any positive
        // count over zero items is Infinity and casts to Integer.MAX_VALUE, which reaches the
        // final rating branch.
        int resultPerc = (int) ((Double.valueOf(testResult) / Double.valueOf(numItem)) * 100.0);

        // Renders the percentage with a trailing percent sign, for example "77%".
        resultInPercent.setText(String.format("%d%s", resultPerc, "%" ));
        testCorrectResult.setText(String.valueOf(testResult));
        testNumItems.setText(String.valueOf(numItem));

        // The duration extra is a long and defaults to 0. Utils formats it as minutes and seconds.
        elapseTimeTake(getIntent().getLongExtra("time_duration", 0));
        displayRatingStar(resultPerc);

        testTitle.setText(  getIntent().getStringExtra("test_title") + " Metrics");


    }

    private void elapseTimeTake(long timeDur){
        testDuration.setText(Utils.formatTimeInMinSec(timeDur));
    }

    /**
     * The ranges are tested in order from 0–20 up to 61–80, and each one sets both the bar rating
     * and the ribbon drawable. Any percentage that none of the four ranges matches gets five
     * stars.
     */
    private void displayRatingStar(int resultPerc){
        RatingBar ratingBar = findViewById(R.id.test_result_rating);
        ImageView starRibbon = findViewById(R.id.result_rating_ribbon);

        if( Utils.isBetween(resultPerc, 0, 20)){
            ratingBar.setRating(1);
            // Picasso loads the drawable resource, resizes it to 600 by 250 and places it into the
            // ribbon view.
            Picasso.get()
                    .load(R.drawable.one_star)
                    .resize(600, 250)
                    .into(starRibbon);
        }else if(Utils.isBetween(resultPerc, 21, 40)){
            ratingBar.setRating(2);
            Picasso.get()
                    .load(R.drawable.two_star)
                    .resize(600, 250)
                    .into(starRibbon);
        }else if(Utils.isBetween(resultPerc, 41, 60)){
            ratingBar.setRating(3);
            Picasso.get()
                    .load(R.drawable.three_star)
                    .resize(600, 250)
                    .into(starRibbon);
        }else if(Utils.isBetween(resultPerc, 61, 80)){
            ratingBar.setRating(4);
            Picasso.get()
                    .load(R.drawable.four_star)
                    .resize(600, 250)
                    .into(starRibbon);
        }else{
            // Fallback for any value the earlier isBetween checks reject, including the
            // Integer.MAX_VALUE produced by a zero item count.
            ratingBar.setRating(5);
            Picasso.get()
                    .load(R.drawable.five_star)
                    .resize(600, 250)
                    .into(starRibbon);
        }
    }

    /**
     * Starts a fresh PracticeActivity and finishes this screen, so Back from the list does not
     * come back to these results.
     */
    private void nextTest(){
        startActivity(new Intent(getApplicationContext(), PracticeActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the parent activity, and finish removes this result
                // screen.
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
