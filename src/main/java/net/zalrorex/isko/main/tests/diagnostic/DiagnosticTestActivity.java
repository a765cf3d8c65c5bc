/*
 * Runs a timed, ten-minute diagnostic quiz, one question per pager page. loadTest fetches the
 * questions, then the topic names. createTestQuestions builds the pages and the countdown, and
 * each choice tap goes through selectedAnswer, which marks the choice, counts correct answers per
 * topic and posts the answer. When Done is tapped or the timer runs out, doneTakingTest stores
 * duration, score and per-topic results locally, sends them to the server, and then opens the
 * results screen. The topic maps, the correct-answer set and current_page/totalPage are shared
 * state between these steps, and countDownTimer exists only after createTestQuestions has run.
 */
package net.zalrorex.isko.main.tests.diagnostic;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.UUID;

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
import net.zalrorex.isko.dao.model.UserTestResult;
import net.zalrorex.isko.main.tests.BaseTestActivity;
import net.zalrorex.isko.utils.TrackTest;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pager listener so that page changes drive the step indicator and the Next and
 * Done buttons.
 */
public class DiagnosticTestActivity extends BaseTestActivity implements QuestionAnswerListener, ViewPager.OnPageChangeListener {

    /**
     * Request code checked in onActivityResult; with RESULT_OK, the pager jumps to the index
     * passed as "nextQuestion".
     */
    static final int EXPLAIN = 901;

    /**
     * 600 000 ms is ten minutes; the timer built from it ticks every 1000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 600000L;

    private TextView timerDisplay;
    private CountDownTimer countDownTimer;

    private ImageView fabDone;
    private ImageView fabNext;

    /**
     * Set when a choice is picked, after which choice taps are ignored; only the Next button
     * clears it.
     */
    private boolean alreadySelectAnswer = false;

    private QuestionViewPager viewPager;
    private TestQuestionPagerAdapter testQuestionPagerAdapter;

    private IskoDatabase iskoDatabase;

    private StepView stepView;

    /**
     * Question count per topic id, filled once in createTestQuestions; its keys decide which
     * result rows insertTestResults writes.
     */
    private Map<Integer, Integer> topicsCount;
    /**
     * Correct count keyed by topic name, not id; insertTestResults maps ids to names through
     * topicNames to read it back.
     */
    private Map<String, Integer> topicsCorrect;
    private Map<Integer, String> topicNames = new HashMap<>();
    /**
     * UUIDs of correctly chosen choices; its size is the score saved and passed to the results
     * screen, and a repeated UUID is counted once.
     */
    private Set<String> totalCorrectAnswer;

    private DiagnosticApi testApi;

    /**
     * Taken from elapsedRealtime when the timer starts, so the duration ignores changes to the
     * wall clock.
     */
    private long testStartTime = 0;
    private long testDuration = 0;

    /**
     * Index of the page on screen, written by onPageSelected and the Next button and compared with
     * totalPage - 1 to find the last page.
     */
    private int current_page = 0;
    private int totalPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the toolbar title from the "test_title" extra, opens the database, builds the
        // authenticated API from the stored token, binds views, then starts loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnostic_activity);

        Toolbar myToolbar = findViewById(R.id.tb_white_action_bar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        String title = getIntent().getStringExtra("test_title");
        actionBar.setTitle(title);

        iskoDatabase = IskoDatabase.accessDb(this);
        totalCorrectAnswer = new HashSet<>();
        testApi = IskoRetrofit.createAuthRxService(DiagnosticApi.class, Utils.readPrefs(this, "user_token"));
        fabDone = findViewById(R.id.fab_done_test);
        fabNext = findViewById(R.id.fab_next_test);
        viewPager = findViewById(R.id.vp_diagnostic_tests);
        // Page changes are what move the step view and show Done on the last page.
        viewPager.addOnPageChangeListener(this);

        stepView = findViewById(R.id.step_view);
        timerDisplay = findViewById(R.id.test_stop_watch);

        loadTest();
    }

    /**
     * Chains two requests: the questions first, then the topic names once the question stream
     * completes. The progress dialog stays up until the topic request finishes, and only then do
     * the timer and the duration clock start, so loading time is not counted.
     */
    private void loadTest() {
        showProgressDialog("Loading questions. Please wait...");
        Map<String, Object> params = new HashMap<>();

        final String testCode = getIntent().getStringExtra("test_code");
        params.put("test_code", testCode);
        params.put("user_id", Utils.readPrefs(this, "user_id"));

        // createTestQuestions runs in onNext, which comes before onComplete, so countDownTimer
        // already exists when the nested completion calls start().
        testApi.getDiagnosticQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Question>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<Question> value) {
                        createTestQuestions(value);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        showErrorDialog("Error Occurred. Please contact the admin.", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        testApi.topicNames(testCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<ResponseBody>() {
                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody value) {
                                        // Replaced, not merged, so only the names from this
                                        // response remain.
                                        topicNames = new HashMap<>();
                                        // Expects {"data":[{"id":..,"name":..}]}; for example
                                        // {"data":[{"id":3,"name":"Algebra"}]} gives
                                        // {3:"Algebra"}. A parse failure is printed, and the
                                        // entries read before it are kept.
                                        try {
                                            JSONObject names = new JSONObject(value.string());
                                            JSONArray data = names.getJSONArray("data");
                                            for(int i = 0; i < data.length(); i++) {
                                                JSONObject topic = data.getJSONObject(i);
                                                topicNames.put(topic.getInt("id"), topic.getString("name"));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        hideProgressDialog();
                                        showErrorDialog("Error Occured", "Error loading the test questions. Please try again...");
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Starting here rather than on question arrival keeps the
                                        // whole ten minutes for answering.
                                        countDownTimer.start();
                                        testStartTime = SystemClock.elapsedRealtime();

                                        hideProgressDialog();
                                    }
                                });

                    }
                });
    }


    /**
     * Resets the topic maps, installs the pages, sizes the step view, wires Done and Next, creates
     * the countdown and counts questions per topic.
     */
    private void createTestQuestions(List<Question> questions) {
        topicsCount = new HashMap<>();
        topicsCorrect = new HashMap<>();

        testQuestionPagerAdapter = new TestQuestionPagerAdapter(this, createTestQuestionsViews(questions));
        viewPager.setAdapter(testQuestionPagerAdapter);

        // Stored so selectedAnswer and onPageSelected can tell when the last page is shown.
        totalPage = questions.size();
        stepView.setStepsNumber(questions.size());

        fabDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneTakingTest();
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the lock so the next page accepts a choice; onPageSelected then hides
                // Next again until that choice is made.
                alreadySelectAnswer = false;
                ++current_page;
                viewPager.setCurrentItem(current_page, true);
            }
        });

        countDownTimer = new CountDownTimer(START_TIME_IN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time, e.g. 540 000 ms left as about nine minutes, formatted
                // by Utils.
                timerDisplay.setText(Utils.formatTimeInMinSec(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timerDisplay.setText("00:00");
                // Ends the test the same way Done does.
                timeFinish();
            }
        };

        // Counts questions per topic id; topics [3, 3, 5] give {3:2, 5:1}.
        for(Question question: questions) {
            if (topicsCount.containsKey(question.getTopicId())) {
                int count = topicsCount.get(question.getTopicId());
                topicsCount.put(question.getTopicId(), count + 1);
            } else {
                topicsCount.put(question.getTopicId(), 1);
            }
        }
    }


    /**
     * Builds one page per question, numbered from 1, with a clickable row per choice. Each row
     * carries its question, its choice and whether it is correct as view tags.
     */
    private List<ViewGroup> createTestQuestionsViews(final List<Question> questions) {
        int numQuestion = 0;

        final List<ViewGroup> questionViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);

        for(final Question question: questions) {
            ++numQuestion;
            // Inflated without attaching; the pager adapter adds the page itself.
            final ViewGroup masterView = (ViewGroup) inflater.inflate(R.layout.question_item, viewPager, false);
            TextView numQuestionDisplay = masterView.findViewById(R.id.question_number);
            numQuestionDisplay.setText("Question #" + numQuestion);

            // A question may have text, an image or both; each part is made visible only when
            // present.
            if (!TextUtils.isEmpty(question.getQuestion())) {
                TextView textQuestion = masterView.findViewById(R.id.question_text);
                textQuestion.setVisibility(View.VISIBLE);
                textQuestion.setText(question.getQuestion());
            }

            if (!TextUtils.isEmpty(question.getImageQuestion())) {
                ImageView imageQuestion = masterView.findViewById(R.id.question_image);
                imageQuestion.setVisibility(View.VISIBLE);
                // The image path is resolved against the fixed server base and loaded
                // asynchronously by Picasso.
                String image_url = IskoRetrofit.staticUrl("http://isko-server.example", question.getImageQuestion());
                Picasso.get().load(image_url).into(imageQuestion);
            }

            final LinearLayout choicesGroup = masterView.findViewById(R.id.ll_choices);

            for (final QuestionChoice questionChoice : question.getChoices()) {
                View view = inflater.inflate(R.layout.answer_holder, choicesGroup, false);

                final TextView answerCode = view.findViewById(R.id.answer_code);
                answerCode.setText(questionChoice.getQCode());

                if (!TextUtils.isEmpty(questionChoice.getQName())) {
                    TextView textAnswer = view.findViewById(R.id.answer_text);
                    textAnswer.setVisibility(View.VISIBLE);
                    textAnswer.setText(questionChoice.getQName());
                }

                if (!TextUtils.isEmpty(questionChoice.getQImage())) {
                    ImageView imageAnswer = view.findViewById(R.id.answer_image);
                    imageAnswer.setVisibility(View.VISIBLE);
                    String answer_url = IskoRetrofit.staticUrl("http://isko-server.example", questionChoice.getQImage());
                    Picasso.get().load(answer_url).into(imageAnswer);
                }

                // selectedAnswer reads these tags back from the tapped row, and from its siblings
                // when it looks for the correct one.
                view.setTag(R.string.question_key_1, question);
                view.setTag(R.string.question_key_2, questionChoice);
                // Case-insensitive match, so an answer "B" marks the choice coded "b" as correct.
                view.setTag(R.string.question_key_3, TextUtils.equals(question.getAnswer().toLowerCase(), questionChoice.getQCode().toLowerCase()));

                choicesGroup.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!alreadySelectAnswer) {
                            // The row's root is cast to LinearLayout in selectedAnswer, so
                            // answer_holder must have a LinearLayout root.
                            selectedAnswer((LinearLayout) view, choicesGroup, masterView);
                        }
                    }
                });

            }

            questionViews.add(masterView);
        }

        return questionViews;
    }

    /**
     * Locks the page, marks the choice right or wrong, updates the score and per-topic counts,
     * posts the answer, then shows Next unless this is the last page.
     */
    private void selectedAnswer(LinearLayout selectedChoice, LinearLayout choicesGroup, ViewGroup rootQuestionView) {
        Boolean isCorrectAnswer = (Boolean) selectedChoice.getTag(R.string.question_key_3);
        Question question = (Question) selectedChoice.getTag(R.string.question_key_1);
        QuestionChoice choice = (QuestionChoice) selectedChoice.getTag(R.string.question_key_2);

        final Map<String, Object> params = new HashMap<>();

        alreadySelectAnswer = true;
        // For a wrong pick, the cross goes on the tapped row, and the first sibling tagged correct
        // gets the check mark and a shake so the right answer is shown.
        if (!isCorrectAnswer) {
            params.put("correct", 0);
            Toast.makeText(this, "Let's work on this!", Toast.LENGTH_SHORT).show();

            ImageView selectedChoiceCross = selectedChoice.findViewById(R.id.cross_wrong_answer);
            selectedChoiceCross.setVisibility(View.VISIBLE);

            int childCount = choicesGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                LinearLayout verifyAnswer = (LinearLayout) choicesGroup.getChildAt(i);
                Boolean correctAnswer = (Boolean) verifyAnswer.getTag(R.string.question_key_3);
                if (correctAnswer) {
                    ImageView correctAnswerCheck = verifyAnswer.findViewById(R.id.check_correct_answer);
                    correctAnswerCheck.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.Shake).duration(750).playOn(verifyAnswer);
                    break;
                }
            }
        } else {
            // Counts by topic name; the containsKey check uses the id, while the count is stored
            // under the name from topicNames.
            if (topicsCount.containsKey(question.getTopicId())) {
                String topic = topicNames.get(question.getTopicId());
                if (topicsCorrect.containsKey(topic)) {
                    int correctValue = topicsCorrect.get(topic);
                    topicsCorrect.put(topic, correctValue + 1);
                } else {
                    topicsCorrect.put(topic, 1);
                }
            }

            ImageView rightAnswerCheck = selectedChoice.findViewById(R.id.check_correct_answer);
            rightAnswerCheck.setVisibility(View.VISIBLE);
            // Keyed by the choice UUID, so the score is the number of distinct correct choices.
            totalCorrectAnswer.add(choice.getQUuid());
            YoYo.with(Techniques.Shake).duration(750).playOn(selectedChoice);
            Toast.makeText(this, "Nice! You got that right!", Toast.LENGTH_SHORT).show();
            params.put("correct", 1);
        }

        if (alreadySelectAnswer) {
            // Together with "correct" (0 or 1) set above, this sends the user, template id, chosen
            // code, question code and a millisecond timestamp as a string.
            params.put("user_id", Utils.readPrefs(this, "user_id"));
            params.put("test_template_id", question.getPivot().getTemplateId());
            params.put("answer", choice.getQCode());
            params.put("question_code", question.getQuestionCode());
            params.put("ans_updated_at", String.valueOf(System.currentTimeMillis()));

            syncToServer(params);
        }

        // On the last page Next stays hidden, and Done, shown by onPageSelected, ends the test.
        if (current_page == totalPage - 1) {
            fabNext.setVisibility(View.GONE);
        } else {
            fabNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts one answer record with a new authenticated service; the response and any error are
     * discarded, so the quiz continues whatever the outcome.
     */
    private void syncToServer(Map<String, Object> params) {
        IskoRetrofit.createAuthRxService(QuestionApi.class, Utils.readPrefs(this, "user_token"))
                .insertUserQuestionEntry(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody value) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void timeFinish() {
        // Cancel stops further ticks before the results are saved.
        countDownTimer.cancel();
        Toast.makeText(this, "Tme is up!", Toast.LENGTH_LONG).show();

        doneTakingTest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the EXPLAIN request moves the pager; the page index
        // defaults to 0.
        if (resultCode == RESULT_OK && requestCode == EXPLAIN) {
            int next_question = data.getIntExtra("nextQuestion", 0);
            viewPager.setCurrentItem(next_question, true);
        }
    }

    /**
     * Stops the timer, loads the stored entry for this test_code, then on the io thread writes
     * duration, score, status 2 and item count, saves it and inserts per-topic results. On success
     * it either prepares the next part or opens the results screen.
     */
    private void doneTakingTest() {
        countDownTimer.cancel();

        final String testCode = getIntent().getStringExtra("test_code");
        iskoDatabase.userDao().getUserTestEntryByCode(testCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserTestEntry>() {
                    @Override
                    public void accept(final UserTestEntry userTestEntry) throws Exception {
                        Completable.fromAction(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The elapsed time since the timer started. elapsedRealtime is
                                // unaffected by wall-clock changes. For example, a start at
                                // 50 000 ms and finish at 230 000 ms store 180 000 ms.
                                testDuration = SystemClock.elapsedRealtime() - testStartTime;

                                // testDuration is also read later by moveToTestResult, so it must
                                // be set before that call.
                                userTestEntry.setTestDuration(testDuration);
                                userTestEntry.setTestResult(totalCorrectAnswer.size());
                                userTestEntry.setStatus(2);
                                userTestEntry.setTotalItem(totalPage);

                                // Save the values to database
                                iskoDatabase.userDao().updateUserTestEntry(userTestEntry);
                                // Runs on the io thread inside the Completable, so the result rows
                                // are written before onComplete decides where to go.
                                insertTestResults(userTestEntry);

                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        // Parts are numbered from 1; for example, part 2 of
                                        // diag_size 3 gives nextTest 3, which is at most 3, so the
                                        // next part is prepared. Part 3 gives 4, which is more
                                        // than 3, so the results screen opens.
                                        int nextTest = DiagnosticTestActivity.this.getIntent().getIntExtra("whichPart", 1);
                                        ++nextTest;

                                        int diag_size = Integer.valueOf(Utils.readPrefs(getApplicationContext(), "diag_size"));

                                        if (diag_size >= nextTest) {
                                            updateNextTest(nextTest);
                                        } else {
                                            moveToTestResult();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideProgressDialog();
                                    }
                                });
                    }
                });

    }

    /**
     * Writes one result row per topic id, with the topic name, question count and user email.
     * numCorrect is set only when that name has a correct count and otherwise keeps the entity's
     * default. The rows are then stored locally and sent to the server.
     */
    private void insertTestResults(UserTestEntry testEntry) {
        List<UserTestResult> resultList = new ArrayList<>();
        String userEmail = Utils.readPrefs(this, "user_email");

        Set<Integer> topics = topicsCount.keySet();
        for(Integer topic_key: topics) {
            UserTestResult result = new UserTestResult();
            result.setTestEntryId(testEntry.getId());

            String topic = topicNames.get(topic_key);
            result.setTopic(topic);

            if (topicsCorrect.containsKey(topic))
                result.setNumCorrect(topicsCorrect.get(topic));

            result.setTestType("DT");
            result.setNumItems(topicsCount.get(topic_key));
            result.setUserEmail(userEmail);

            resultList.add(result);
        }

        iskoDatabase.userDao().addUserTestResults(resultList);

        saveResultToServer(resultList, testEntry);
    }

    /**
     * Builds one payload holding the entry's code, score, duration and status plus a list of
     * per-topic results. The user id is parsed to an integer, and the response is not read.
     */
    private void saveResultToServer(List<UserTestResult> results, UserTestEntry testEntry) {
        Map<String, Object> params = new HashMap<>();
        params.put("test_code", testEntry.getTestCode());
        params.put("user_id", Integer.valueOf(Utils.readPrefs(this, "user_id")));
        params.put("result", testEntry.getTestResult());
        params.put("duration", testEntry.getTestDuration());
        params.put("status", testEntry.getStatus());

        List<Map<String, Object>> paramResults = new ArrayList<>();

        for(UserTestResult result: results) {
            Map<String, Object> doc = new HashMap<>();

            doc.put("numItems", result.getNumItems());
            doc.put("numCorrect", result.getNumCorrect());
            doc.put("topic", result.getTopic());
            doc.put("type", result.getTestType());
            // A random UUID per topic result, so every upload gets new result codes.
            doc.put("resultCode", UUID.randomUUID().toString());

            paramResults.add(doc);
        }

        params.put("results", paramResults);

        IskoRetrofit.createAuthRxService(DiagnosticApi.class, Utils.readPrefs(this, "user_token"))
                .updateDiagnosticTest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody value) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches the next part's entry from the TrackTest singleton, sets its status to 1, saves it
     * and notifies the server on the io thread. When that completes it hides the progress dialog
     * and opens this test's results.
     */
    private void updateNextTest(final int nextExam) {
        final UserTestEntry userTestEntry = TrackTest.getInstance().getDiagnosticCode(nextExam);

        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                userTestEntry.setStatus(1);
                iskoDatabase.userDao().updateUserTestEntry(userTestEntry);

                // Called from the io thread; updateTestEntry subscribes on io itself, so the
                // thread it is called from does not matter.
                updateTestEntry(userTestEntry);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    hideProgressDialog();

                        moveToTestResult();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                }
            });

    }

    private void updateTestEntry(UserTestEntry testEntry) {
        // Only the test code is sent; the server is told which entry changed and nothing more.
        Map<String, String> param = new HashMap<>();
        param.put("test_code", testEntry.getTestCode());

        IskoRetrofit.createAuthRxService(DiagnosticApi.class, Utils.readPrefs(this, "user_token"))
                .updateUserTestEntry(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseBody value) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the score, item count and duration, and forwards part, id, title and code from the
     * launching intent. It finishes this activity so Back does not return to a completed quiz.
     */
    private void moveToTestResult() {
        Intent intent = new Intent(getApplicationContext(), DiagnosticResultActivity.class);
        intent.putExtra("test_result", totalCorrectAnswer.size());
        intent.putExtra("num_item", totalPage);
        intent.putExtra("time_duration", testDuration);

        intent.putExtra("whichPart", this.getIntent().getIntExtra("whichPart", 1));
        intent.putExtra("test_id", this.getIntent().getIntExtra("test_id", 1));
        intent.putExtra("test_title", this.getIntent().getStringExtra("test_title"));
        intent.putExtra("test_code", this.getIntent().getStringExtra("test_code"));

        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer is created only after the questions arrive, hence the null check; cancelling
        // keeps onFinish from running after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void displayAnswer(View view, int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every new page hides Next until a choice is picked and moves the step indicator. With
        // totalPage 5, only index 4 shows Done.
        current_page = position;
        fabNext.setVisibility(View.GONE);
        stepView.go(position, true);

        if (current_page == totalPage - 1) {
            fabDone.setVisibility(View.VISIBLE);
        } else {
            fabDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through Up stops the timer and navigates away without saving any result.
                if (countDownTimer != null)
                    countDownTimer.cancel();

                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown. Use NavUtils to allow users
                // to navigate up one level in the application structure.
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
