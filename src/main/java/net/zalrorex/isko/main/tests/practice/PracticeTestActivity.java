/*
 * Runs a timed practice test: it fetches the questions for a test code from the diagnostic API,
 * builds one pager page per question, and accepts one answer tap per page, marking the right and
 * wrong choices and syncing each accepted pick to the server. Topic names are loaded after the
 * questions and are used to tally correct answers per topic. Page changes reset the per-page
 * selection flag and decide which of the next, done and explanation buttons show. Finishing stops
 * the stopwatch, writes the score, duration and item count into the local test entry, posts the
 * result to the server, and opens the result screen with the same figures.
 */
package net.zalrorex.isko.main.tests.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.shuhart.stepview.StepView;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;
import net.zalrorex.isko.api.service.DiagnosticApi;
import net.zalrorex.isko.api.service.QuestionApi;
import net.zalrorex.isko.comp.QuestionViewPager;
import net.zalrorex.isko.comp.TestQuestionPagerAdapter;
import net.zalrorex.isko.comp.listener.QuestionAnswerListener;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.main.tests.BaseTestActivity;
import net.zalrorex.isko.main.tests.TestExplanationActivity;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pager's page-change listener, registered on itself in onCreate, and
 * QuestionAnswerListener, whose displayAnswer is left empty.
 */
public class PracticeTestActivity extends BaseTestActivity implements QuestionAnswerListener, ViewPager.OnPageChangeListener {

    /**
     * Becomes true once a choice on the current page is accepted, and blocks further taps until
     * onPageSelected, the next button or showExplanation clears it.
     */
    private boolean alreadySelectAnswer = false;
    private Chronometer timerDisplay;
    private IskoDatabase iskoDatabase;

    /**
     * testStartTime is an elapsedRealtime reading taken when the pages are built, and testDuration
     * is set in milliseconds when the test is finished.
     */
    private long testStartTime = 0, testDuration = 0;

    private QuestionViewPager viewPager;
    private TestQuestionPagerAdapter testQuestionPagerAdapter;

    /**
     * Zero-based index of the shown page. onPageSelected keeps it in sync, and the next button
     * also advances it directly.
     */
    private int current_page = 0;
    /**
     * Number of questions. It stays zero until the questions arrive, so before then the last-page
     * checks compare against -1.
     */
    private int totalPage = 0;

    /**
     * Holds the QUuid of each correct choice picked, and its size is the score. Because it is a
     * set, adding the same uuid twice counts it once.
     */
    private Set<String> totalCorrectAnswer;

    private static final long START_TIME_IN_MILLIS = 600000;

    private ImageView fabDone;
    private ImageView fabNext;

    private ImageView btnWhy;
    private StepView stepView;

    /**
     * Maps topic id to topic name. The map is replaced on each topicNames response and is empty
     * until that response arrives.
     */
    private Map<Integer, String> topicNames = new HashMap<>();
    /**
     * Maps topic id to the number of questions in that topic, filled in createTestQuestions.
     */
    private Map<Integer, Integer> topicsCount;
    /**
     * Maps topic name to the number of correct answers. An answer whose topic has no loaded name
     * is counted under the null key, which HashMap allows.
     */
    private Map<String, Integer> topicsCorrect;

    private DiagnosticApi testApi;
    /**
     * Request code for the explanation screen, matched in onActivityResult.
     */
    static final int EXPLAIN = 901;

    /**
     * The views are looked up before loadTest runs, because the load callbacks and the pager
     * listener use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.practice_test_activity);

        Toolbar toolbar = findViewById(R.id.tb_white_action_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("test_title"));

        iskoDatabase = IskoDatabase.accessDb(this);

        totalCorrectAnswer = new HashSet<>();
        // Authenticated with the token stored in preferences. Each later server call builds its
        // own service.
        testApi = IskoRetrofit.createAuthRxService(DiagnosticApi.class, Utils.readPrefs(this, "user_token"));

        fabDone = findViewById(R.id.fab_done_test);
        fabNext = findViewById(R.id.fab_next_test);
        btnWhy = findViewById(R.id.btn_question_explain);

        viewPager = findViewById(R.id.vp_diagnostic_tests);
        // onPageSelected then runs on every page change, including those made by the next button
        // and by the explanation result.
        viewPager.addOnPageChangeListener(this);

        stepView = findViewById(R.id.step_view);

        timerDisplay = findViewById(R.id.test_stop_watch);

        loadTest();
    }

    /**
     * Sends test_code and user_id to the questions endpoint. Each emitted list rebuilds the pages,
     * and topic names follow once the stream completes.
     */
    private void loadTest() {
        showProgressDialog("Loading questions. Please wait...");

        Map<String, Object> data = new HashMap<>();

        final String test_code = getIntent().getStringExtra("test_code");
        data.put("test_code", test_code);
        data.put("user_id", Utils.readPrefs(this, "user_id"));

        // The request runs on the io scheduler, and results are observed on the main thread so
        // createTestQuestions can touch views.
        testApi.getDiagnosticQuestions(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Question>>() {
                    @Override
                    public void onNext(List<Question> questions) {
                        createTestQuestions(questions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("Error Occured", "Error loading the test questions. Please try again...");
                    }

                    @Override
                    public void onComplete() {
                        // Topic names are requested only after the question stream completes. The
                        // progress dialog is hidden only when this second request ends.
                        testApi.topicNames(test_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
                        ).subscribe(new DisposableObserver<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // A fresh map drops names from any earlier response.
                                topicNames = new HashMap<>();
                                JSONArray data;
                                try {
                                    // The body is expected to be shaped as an object with a "data"
                                    // array of id/name objects. On a parse error the exception is
                                    // only printed, and the map keeps the entries added before the
                                    // failure.
                                    JSONObject names = new JSONObject(responseBody.string());
                                    data = names.getJSONArray("data");
                                    JSONObject topic;
                                    for(int i=0;i<data.length();i++) {
                                        topic = data.getJSONObject(i);
                                        topicNames.put(topic.getInt("id"), topic.getString("name"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                showErrorDialog("Error Occured", "Error loading the test questions. Please try again...");
                            }

                            @Override
                            public void onComplete() {
                                hideProgressDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Resets the per-topic maps, installs the pages and step count, wires the done and next
     * buttons, starts the stopwatch, then counts questions per topic. Calling it again resets all
     * of this state.
     */
    private void createTestQuestions(List<Question> questions) {
        topicsCount = new HashMap<>();
        topicsCorrect = new HashMap<>();

        testQuestionPagerAdapter = new TestQuestionPagerAdapter(this, createTestQuestionsViews(questions));
        viewPager.setAdapter(testQuestionPagerAdapter);
        totalPage = questions.size();
        stepView.setStepsNumber(questions.size());

        fabDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneTakingTest();
            }
        });

        // Moves to current_page + 1. onPageSelected then sets current_page to the same index and
        // hides this button until the next answer.
        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alreadySelectAnswer = false;
                current_page++;
                viewPager.setCurrentItem(current_page, true);
            }
        });


        // The stopwatch base and testStartTime both come from elapsedRealtime, which ignores
        // wall-clock changes, so the shown time and the stored duration start together.
        timerDisplay.setBase(SystemClock.elapsedRealtime());
        timerDisplay.start();
        testStartTime = SystemClock.elapsedRealtime();

        // For example, topic ids [3, 3, 5] give {3: 2, 5: 1}. selectedAnswer only checks whether a
        // key is present.
        for (final Question question: questions) {
            if (topicsCount.containsKey(question.getTopicId())) {
                int count = topicsCount.get(question.getTopicId()) + 1;
                topicsCount.put(question.getTopicId(), count);
            } else {
                topicsCount.put(question.getTopicId(), 1);
            }
        }

    }

    /**
     * Inflates one question_item per question, numbered from 1, showing the text and image only
     * when they are non-empty, and one answer_holder per choice. Views are returned in question
     * order, so list index equals pager index.
     */
    private List<ViewGroup> createTestQuestionsViews(List<Question> questions) {

        List<ViewGroup> master_views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        int q_num = 0;

        for (final Question question : questions) {
            q_num++;

            // viewPager is passed only for layout params, with attachToRoot false, because the
            // adapter adds the view itself.
            final ViewGroup masterView = (ViewGroup) inflater.inflate(R.layout.question_item, viewPager, false);

            TextView question_number = masterView.findViewById(R.id.question_number);
            question_number.setText("Question #" + q_num);

            if (!TextUtils.isEmpty(question.getQuestion())) {
                TextView question_text = masterView.findViewById(R.id.question_text);
                question_text.setVisibility(View.VISIBLE);
                question_text.setText(question.getQuestion());
            }

            if (!TextUtils.isEmpty(question.getImageQuestion())) {
                ImageView question_image = masterView.findViewById(R.id.question_image);
                question_image.setVisibility(View.VISIBLE);
                String image_url = IskoRetrofit.staticUrl("http://app-server.example", question.getImageQuestion());
                Picasso.get().load(image_url).into(question_image);
            }

            final LinearLayout choicesGroup = masterView.findViewById(R.id.ll_choices);
            List<QuestionChoice> choices = question.getChoices();

            for (final QuestionChoice choice : choices) {
                final View v = inflater.inflate(R.layout.answer_holder, choicesGroup, false);
                TextView answer_code = v.findViewById(R.id.answer_code);
                answer_code.setText(choice.getQCode());

                if (!TextUtils.isEmpty(choice.getQName())) {
                    TextView answer_name = v.findViewById(R.id.answer_text);
                    answer_name.setVisibility(View.VISIBLE);
                    answer_name.setText(choice.getQName());
                }

                if (!TextUtils.isEmpty(choice.getQImage())) {
                    ImageView answer_image = v.findViewById(R.id.answer_image);
                    answer_image.setVisibility(View.VISIBLE);
                    String answer_url = IskoRetrofit.staticUrl("http://app-server.example", choice.getQImage());
                    Picasso.get().load(answer_url).into(answer_image);
                }

                v.setTag(R.string.question_key_1, question);
                v.setTag(R.string.question_key_2, choice);
                // The comparison ignores case, so an answer of "B" matches a choice code of "b".
                // The result is stored as a Boolean tag that selectedAnswer reads.
                v.setTag(R.string.question_key_3, TextUtils.equals(question.getAnswer().toLowerCase(), choice.getQCode().toLowerCase()));

                choicesGroup.addView(v);

                // The listener captures this question's choicesGroup and masterView, so a tap is
                // handled against its own page.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first choice tapped on a page is accepted. The flag is cleared
                        // on each page change and by opening the explanation.
                        if (!alreadySelectAnswer) {
                            selectedAnswer((LinearLayout) view, choicesGroup, masterView);
                        }
                    }
                });
            }
            master_views.add(masterView);
        }

        return master_views;
    }

    /**
     * Reads the three tags from the tapped choice. A wrong pick shows a cross and reveals and
     * shakes the correct choice. A right pick is tallied and shaken. The method then shows the
     * explanation button, syncs the pick and decides whether the next button shows.
     */
    private void selectedAnswer(LinearLayout view, LinearLayout choicesGroup, ViewGroup masterView) {
        // The three tags are set in createTestQuestionsViews. The cast in its click listener
        // requires the answer_holder root to be a LinearLayout.
        Boolean isCorrect = (Boolean) view.getTag(R.string.question_key_3);
        final QuestionChoice userChoice = (QuestionChoice) view.getTag(R.string.question_key_2);
        final Question question = (Question) view.getTag(R.string.question_key_1);

        final Map<String, Object> data = new HashMap<>();

        // Set before the sync block below, so that block always runs and each accepted selection is
        // synced exactly once.
        alreadySelectAnswer = true;

        if (!isCorrect) {
            data.put("correct", 0);

            ImageView wrongAnswerCross = view.findViewById(R.id.cross_wrong_answer);
            wrongAnswerCross.setVisibility(View.VISIBLE);

            final int childCount = choicesGroup.getChildCount();

            // Stops at the first choice tagged correct. If no choice is tagged correct, nothing is
            // revealed. Every child must be a LinearLayout for the cast.
            for (int c = 0; c < childCount; c++) {
                LinearLayout choice = (LinearLayout) choicesGroup.getChildAt(c);

                if ((Boolean) choice.getTag(R.string.question_key_3)) {
                    ImageView correctAnswerCheck = choice.findViewById(R.id.check_correct_answer);
                    correctAnswerCheck.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.Shake)
                            .duration(750)
                            .playOn(choice);
                    break;
                }
            }

        } else {

            // Only topics counted in topicsCount are tallied, under the name loaded by then in
            // topicNames.
            if (topicsCount.containsKey(question.getTopicId())) {
                String name = topicNames.get(question.getTopicId());
                if (topicsCorrect.containsKey(name)) {
                    int count = topicsCorrect.get(name) + 1;
                    topicsCorrect.put(name, count);

                } else {
                    topicsCorrect.put(name, 1);
                }
            }

            ImageView rightAnswerCheck = view.findViewById(R.id.check_correct_answer);
            rightAnswerCheck.setVisibility(View.VISIBLE);
            // The score counts choice uuids, so the final result is the size of this set.
            totalCorrectAnswer.add(userChoice.getQUuid());
            YoYo.with(Techniques.Shake)
                    .duration(750)
                    .playOn(view);

            data.put("correct", 1);

        }

        btnWhy.setVisibility(View.VISIBLE);
        // The question is stored as a tag on the shared button, so its listener always explains
        // the most recently answered question.
        btnWhy.setTag(question);

        btnWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Question answeredQuestion = (Question) view.getTag();
                showExplanation(answeredQuestion.getExplanation(), answeredQuestion.getImgExplanation());
            }
        });


        if (alreadySelectAnswer) {
            data.put("user_id", Utils.readPrefs(this, "user_id"));
            data.put("test_template_id", question.getPivot().getTemplateId());
            data.put("answer", userChoice.getQCode());
            data.put("question_code", question.getQuestionCode());
            // Epoch milliseconds, sent as a string.
            data.put("ans_updated_at", String.valueOf(System.currentTimeMillis()));

            // do the save here
            syncToServer(data);

        }

        // On the last page the next button stays hidden. The done button is handled in
        // onPageSelected.
        if (current_page == totalPage - 1) {
            fabNext.setVisibility(View.GONE);

        } else {
            fabNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new authenticated QuestionApi and posts the entry on the io scheduler. Responses
     * and errors are ignored, and nothing is retried.
     */
    private void syncToServer(Map<String, Object> data) {
        QuestionApi questionAPI = IskoRetrofit.createAuthRxService(QuestionApi.class,
                Utils.readPrefs(this, "user_token"));
        questionAPI.insertUserQuestionEntry(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the text explanation, the image explanation and the current page index. The
     * explanation screen may return a page to move to.
     */
    private void showExplanation(String textExplanation, String imageExplanation) {
        alreadySelectAnswer = false;
        Utils.readPrefs(this, "user_type");

        Intent intent = new Intent(this, TestExplanationActivity.class);
        intent.putExtra("text_explanation", textExplanation);
        intent.putExtra("image_explanation", imageExplanation);
        intent.putExtra("currentPage", current_page);
        startActivityForResult(intent, EXPLAIN);
    }

    /**
     * Acts only on RESULT_OK for EXPLAIN. A missing "nextQuestion" extra defaults to 0, the first
     * page, and the pager move then triggers onPageSelected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == EXPLAIN) {
                int nextQuestion = data.getIntExtra("nextQuestion", 0);
                viewPager.setCurrentItem(nextQuestion, true);
            }
        }
    }

    /**
     * Stops the stopwatch and loads the local entry for the "test_id" extra, which defaults to 1.
     * The entry is updated on the io scheduler, and the result screen opens on the main thread
     * once that completes.
     */
    private void doneTakingTest() {
        timerDisplay.stop();
        int test_id = getIntent().getIntExtra("test_id", 1);

        // update the test result entry
        iskoDatabase.userDao().getUserTestEntryById(test_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserTestEntry>() {
            @Override
            public void accept(final UserTestEntry user_test) throws Exception {

                // update the result into local db
                Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The elapsed milliseconds since the start. For example, a start of
                        // 100000 and a finish at 460000 store 360000 (6 minutes). It is written on
                        // the io thread and read by moveToTestResult only after onComplete.
                        testDuration = SystemClock.elapsedRealtime() - testStartTime;
                        user_test.setTestDuration(testDuration);

                        // The score is the number of distinct correct choice uuids, and the item
                        // total is the question count.
                        user_test.setTestResult(totalCorrectAnswer.size());
                        user_test.setTotalItem(totalPage);

                        iskoDatabase.userDao().updateUserTestEntry(user_test);

                        // save the result to the server
                        saveResultToServer(user_test);
                    }
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            moveToTestResult();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the user stays on the test screen.
                            hideProgressDialog();

                        }
                    });

            }
        });

    }

    /**
     * Integer.valueOf throws NumberFormatException if the stored user_id is not numeric. Because
     * this runs inside the Completable, that error reaches its onError. "results" is always sent
     * as an empty list.
     */
    private void saveResultToServer(UserTestEntry user_test) {
        Map<String, Object> data = new HashMap<>();
        data.put("test_code", user_test.getTestCode());
        data.put("user_id", Integer.valueOf(Utils.readPrefs(this, "user_id")));
        data.put("result", user_test.getTestResult());
        data.put("duration", user_test.getTestDuration());
        data.put("status", user_test.getStatus());
        data.put("results", new ArrayList<>());

        IskoRetrofit.createAuthRxService(DiagnosticApi.class, Utils.readPrefs(this, "user_token"))
                .updateDiagnosticTest(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes the score, the item count and the duration in milliseconds, and forwards the
     * whichPart, test_id and test_title extras, with whichPart and test_id defaulting to 1.
     * finish() removes the test screen from the back stack.
     */
    private void moveToTestResult() {
        Intent intent = new Intent(getApplicationContext(), PracticeResultActivity.class);
        intent.putExtra("test_result", totalCorrectAnswer.size());
        intent.putExtra("num_item", totalPage);
        intent.putExtra("time_duration", testDuration);
        intent.putExtra("whichPart", getIntent().getIntExtra("whichPart", 1));
        intent.putExtra("test_id", getIntent().getIntExtra("test_id", 1));
        intent.putExtra("test_title", getIntent().getStringExtra("test_title"));

        startActivity(intent);

        finish();
    }

    @Override
    public void displayAnswer(View view, int whichOne) {

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * For example, with 5 questions, index 4 shows the done button and indices 0 to 3 hide it. The
     * next and explanation buttons stay hidden until an answer is accepted on the new page.
     */
    @Override
    public void onPageSelected(int i) {
        current_page = i;
        alreadySelectAnswer = false;

        fabNext.setVisibility(View.GONE);
        btnWhy.setVisibility(View.GONE);

        stepView.go(i, true);
        if (current_page == totalPage-1) {
            fabDone.setVisibility(View.VISIBLE);

        } else {
            fabDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The Up button navigates to the parent activity and then finishes this one. Other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up button: navigate to the parent activity
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
