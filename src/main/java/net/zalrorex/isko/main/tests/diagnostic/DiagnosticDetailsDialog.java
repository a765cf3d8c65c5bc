/*
 * Dialog summarizing a finished test, filled from arguments set by the caller and from per-topic
 * results in the database. onViewCreated fills the header with title, score, total, percentage and
 * duration, then subscribes to the results for the test id. displayMetrics inflates one coloured
 * row per topic into the container. The subscription is disposed in onDestroyView.
 */
package net.zalrorex.isko.main.tests.diagnostic;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.zalrorex.isko.R;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestResult;
import net.zalrorex.isko.utils.Utils;

public class DiagnosticDetailsDialog extends DialogFragment {
    private IskoDatabase iskoDatabase;
    private LinearLayout metricsContainer;
    private Disposable metrics;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, with
     * data passed only through arguments.
     */
    public DiagnosticDetailsDialog(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.details_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        iskoDatabase = IskoDatabase.accessDb(getContext());

        String title = getArguments().getString("test_title");
        int score = getArguments().getInt("test_result");
        int totalItem = getArguments().getInt("total_item");
        // A missing duration defaults to 0.
        long testDuration = getArguments().getLong("test_duration", 0);
        int testId  = getArguments().getInt("test_id");

        // For 7 of 10 this gives 70.0. A total of 0 gives NaN when the score is 0 and Infinity
        // otherwise, which intValue turns into 0 and Integer.MAX_VALUE.
        Double percent = Double.valueOf(score) / Double.valueOf(totalItem) * 100;

        // view control
        metricsContainer = view.findViewById(R.id.ll_metrics_container);

        TextView testTitle = view.findViewById(R.id.test_result_header);
        TextView testScore = view.findViewById(R.id.num_correct_items);
        TextView testTotal = view.findViewById(R.id.total_exam_items);
        TextView testPercent = view.findViewById(R.id.test_result);
        TextView testDurationText = view.findViewById(R.id.test_duration);

        TextView closeDialog = view.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        testTitle.setText(title);
        testDurationText.setText(Utils.formatTimeInMinSec(testDuration));
        testScore.setText(String.valueOf(score));
        testTotal.setText(String.valueOf(totalItem));
        // intValue truncates, so 2 of 3 (66.67) shows "66%".
        testPercent.setText(String.format("%d%%", percent.intValue()));

        // query for metrics
        metrics = iskoDatabase.userDao().getUserTestResult(testId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserTestResult>>() {
            // The query runs on the io scheduler and results arrive on the main thread, where
            // displayMetrics adds views.
            @Override
            public void accept(List<UserTestResult> testResults) throws Exception {
                displayMetrics(testResults);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposed with the view so results are not added to a container that no longer exists.
        metrics.dispose();
        super.onDestroyView();
    }

    private void displayMetrics(List<UserTestResult> metrics) {
        // Rows are appended after any already in the container; nothing here removes earlier rows.
        for (UserTestResult m : metrics) {
            // each result
            LayoutInflater inflater = LayoutInflater.from(getActivity().getApplication());
            // Inflated without a parent and attached afterwards by addView.
            View v = inflater.inflate(R.layout.diag_result_item, null);
            View viewSpacer = v.findViewById(R.id.view_spacer);
            TextView topicLabel = v.findViewById(R.id.test_topic);
            TextView topicResult = v.findViewById(R.id.test_topic_score);
            TextView topicResultPercent = v.findViewById(R.id.test_topic_percent);
            topicLabel.setText(m.getTopic());
            topicResult.setText(String.format("%d of %d Correct answers", m.getNumCorrect(), m.getNumItems()));
            // For 3 of 5 correct this is 60.0, shown as "60%"; a topic with 0 items gives NaN or
            // Infinity as in the overall percentage.
            Double pct = Double.valueOf(m.getNumCorrect()) / Double.valueOf(m.getNumItems()) * 100;
            topicResultPercent.setText(String.format("%d%%", pct.intValue()));
            // Only more than 50 percent is coloured as correct; exactly 50 falls to the
            // wrong-answer colour.
            if ((pct.intValue()) > 50) {
                viewSpacer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.correct_answer));
                topicResultPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.correct_answer));
            } else {
                viewSpacer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.wrong_answer));
                topicResultPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.wrong_answer));
            }
            metricsContainer.addView(v);
        }
    }
}
