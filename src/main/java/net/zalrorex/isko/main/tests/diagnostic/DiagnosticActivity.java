/*
 * Lists the signed-in user's diagnostic tests from the local database, starts pending ones and
 * shows details for the others. Once every entry is completed, it reveals the metrics and practice
 * buttons. onCreate wires the views and opens the database, then loadDiagnosticTest subscribes to
 * a query by saved email and the code "DT". Each emitted list rebuilds the adapter, refills the
 * TrackTest singleton and stores the entry count under "diag_size", which the metrics button later
 * reads. The subscription is created in onCreate and disposed in onDestroy.
 */
package net.zalrorex.isko.main.tests.diagnostic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import net.zalrorex.isko.R;
import net.zalrorex.isko.comp.ItemOffsetDecoration;
import net.zalrorex.isko.comp.listener.ItemTestEntryListener;
import net.zalrorex.isko.core.BaseIskoActivity;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.main.adapters.DiagnosticTestAdapter;
import net.zalrorex.isko.main.auth.IskoSplash;
import net.zalrorex.isko.main.tests.practice.PracticeActivity;
import net.zalrorex.isko.utils.TrackTest;
import net.zalrorex.isko.utils.Utils;

public class DiagnosticActivity extends BaseIskoActivity
        implements ItemTestEntryListener {
    private IskoDatabase iskoDatabase;
    /**
     * Holds the query subscription; it is assigned in onCreate through loadDiagnosticTest, and
     * onDestroy disposes it.
     */
    private Disposable entries;
    private RecyclerView diagnosticList;
    private Button viewAllMetrics, gotoPracticeTest;
    private LinearLayout viewOptionlayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnostic_content_main);
        Toolbar toolbar = findViewById(R.id.isko_diagnostic_bar);
        setSupportActionBar(toolbar);

        // hide the toolbar title
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        updateFcmToken();

        diagnosticList = findViewById(R.id.list_diagnostic_test);
        viewAllMetrics = findViewById(R.id.view_all_metrics);
        gotoPracticeTest = findViewById(R.id.goto_practice_sets);
        viewOptionlayout = findViewById(R.id.ll_view_options);

        gotoPracticeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToPractice = new Intent(getApplicationContext(), PracticeActivity.class);
                startActivity(goToPractice);

            }
        });

        viewAllMetrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewMetrics = new Intent(getApplicationContext(), DiagnosticResultActivity.class);
                // Parses the count string written by updateDiagnosticTest, so the stored "4" is
                // passed on as whichPart 4.
                viewMetrics.putExtra("whichPart", Integer.valueOf(Utils.readPrefs(getApplicationContext(),
                        "diag_size")).intValue());
                startActivity(viewMetrics);
            }
        });

        // The database has to be obtained before loadDiagnosticTest, which queries through it.
        iskoDatabase = IskoDatabase.accessDb(this);
        diagnosticList.setItemAnimator(new DefaultItemAnimator());
        diagnosticList.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.grid_column_spacing));

        loadDiagnosticTest();
    }

    private void loadDiagnosticTest() {
        String email = Utils.readPrefs(this, "user_email");
        // Filters entries by the stored user email and the code "DT"; results are delivered on the
        // main thread so updateDiagnosticTest can touch views.
        entries = iskoDatabase.userDao().getUserTests(email, "DT")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserTestEntry>>() {
            @Override
            public void accept(List<UserTestEntry> entries) throws Exception {
                updateDiagnosticTest(entries);
            }
        });
    }

    private void updateDiagnosticTest(List<UserTestEntry> entries) {
        // A new adapter is built for every emitted list rather than updating the existing one.
        DiagnosticTestAdapter adapter = new DiagnosticTestAdapter(entries, this);
        diagnosticList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        int completed = 0;
        // Cleared first so parts from an earlier emission do not linger in the singleton.
        TrackTest.getInstance().clearDiagnostics();
        for (UserTestEntry testGroup : entries) {
            // Status 2 counts as completed.
            if (testGroup.getStatus() == 2) completed += 1;
            TrackTest.getInstance().addDiagnostics(testGroup.getPart(), testGroup);
        }
        Utils.writePrefsString(this, "diag_size", String.valueOf(entries.size()));
        // With 3 entries all at status 2, completed is 3, equal to the size, so the options
        // appear; an empty list also gives 0 == 0. Nothing here hides the layout again once shown.
        if (completed == entries.size()) viewOptionlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectTestEntry(UserTestEntry e) {
        // Only status 1 opens the start prompt; every other status shows the stored results.
        if (e.getStatus() == 1) {
            // start the test
            startTest(e);
        } else {
            // show the test details
            DiagnosticDetailsDialog dialog = new DiagnosticDetailsDialog();
            // These keys are the ones DiagnosticDetailsDialog reads back from its arguments.
            Bundle args = new Bundle();
            args.putString("test_title", e.getTestName());
            args.putInt("test_result", e.getTestResult());
            args.putInt("total_item", e.getTotalItem());
            args.putLong("test_duration", e.getTestDuration());
            args.putInt("test_id", e.getId());
            args.putString("test_code", e.getTestCode());
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "detailsDialog");
        }
    }

    private void startTest(final UserTestEntry testGroup) {
        AlertDialog.Builder startDialog = new AlertDialog.Builder(this);
        startDialog.setTitle(getString(R.string.start_diagnostic_test_title) + " "
                + testGroup.getTestName() + "?");
        startDialog.setMessage(getString(R.string.start_diagnostic_test_content));
        // The confirm action sits on the negative button, the only button the dialog defines.
        startDialog.setNegativeButton("Let's do this", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passes the part, id, title and code of the chosen entry to the test screen.
                Intent runTest = new Intent(getApplicationContext(), DiagnosticTestActivity.class);
                runTest.putExtra("whichPart", testGroup.getPart());
                runTest.putExtra("test_id", testGroup.getId());
                runTest.putExtra("test_title", testGroup.getTestName());
                runTest.putExtra("test_code", testGroup.getTestCode());
                startActivity(runTest);
            }
        });
        AlertDialog dialog = startDialog.create();
        dialog.show();
    }

    /**
     * Removes the five stored user keys, opens the splash screen and finishes this one so Back
     * does not return here.
     */
    private void logout() {
        Utils.removePrefs(this, "user_email");
        Utils.removePrefs(this, "user_name");
        Utils.removePrefs(this, "user_image");
        Utils.removePrefs(this, "user_token");
        Utils.removePrefs(this, "user_id");
        startActivity(new Intent(this, IskoSplash.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem settings = menu.findItem(R.id.action_logout_settings);

        settings.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                logout();
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after logout.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the query from delivering lists to views of a destroyed activity.
        entries.dispose();
        super.onDestroy();
    }
}
