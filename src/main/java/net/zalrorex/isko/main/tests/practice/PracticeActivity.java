/*
 * Lists the signed-in user's practice tests and launches the one the user picks. onCreate sets up
 * the toolbar and the list, then loadPracticeTest queries the database for the stored email's
 * entries under the code "PT". Each emission arrives on the main thread, where updatePracticeTest
 * installs a fresh adapter. Taps come back through the ItemTestEntryListener callback and open a
 * confirmation dialog that starts PracticeTestActivity with the entry's details. The subscription
 * is kept in a field so onDestroy can release it.
 */
package net.zalrorex.isko.main.tests.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import net.zalrorex.isko.R;
import net.zalrorex.isko.comp.ItemOffsetDecoration;
import net.zalrorex.isko.comp.listener.ItemTestEntryListener;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.main.adapters.PracticeTestAdapter;
import net.zalrorex.isko.main.tests.BaseTestActivity;
import net.zalrorex.isko.utils.Utils;

public class PracticeActivity extends BaseTestActivity implements ItemTestEntryListener {

    private RecyclerView practiceList;
    private IskoDatabase iskoDatabase;
    /**
     * Subscription to the test-entry query, assigned in loadPracticeTest. onDestroy disposes it
     * without a null check, so it has to be set during onCreate.
     */
    private Disposable entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_content_main);

        Toolbar toolbar = findViewById(R.id.tb_white_action_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        practiceList = findViewById(R.id.list_practice_test);
        // Must be obtained before loadPracticeTest runs, because that method reads this field.
        iskoDatabase = IskoDatabase.accessDb(this);

        practiceList.setItemAnimator(new DefaultItemAnimator());
        practiceList.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.grid_column_spacing));

        loadPracticeTest();
    }

    private void loadPracticeTest() {
        // The email saved under the "user_email" preference decides whose entries are loaded.
        String email = Utils.readPrefs(this, "user_email");

        // Results are moved to the main thread because the consumer replaces the RecyclerView
        // adapter, which has to happen on the UI thread.
        entries = iskoDatabase.userDao().getUserTests(email, "PT")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserTestEntry>>() {
                    @Override
                    public void accept(List<UserTestEntry> userTestEntries) throws Exception {
                        updatePracticeTest(userTestEntries);
                    }
                });
    }

    private void updatePracticeTest(List<UserTestEntry> testEntryList) {
        // A new adapter is built for every emitted list. Passing this activity as the listener
        // routes item taps to onSelectTestEntry.
        PracticeTestAdapter adapter = new PracticeTestAdapter(testEntryList, this);
        practiceList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectTestEntry(UserTestEntry userTestEntry) {
        startTest(userTestEntry);
    }

    /**
     * The dialog offers a single button. Pressing it sends the entry's part, id, name and code as
     * extras under the keys whichPart, test_id, test_title and test_code. Dismissing the dialog
     * starts nothing.
     */
    private void startTest(final UserTestEntry testGroup){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.start_diagnostic_test_title) + " " +  testGroup.getTestName() + "?");
        builder.setNegativeButton("Let's do this", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), PracticeTestActivity.class);
                intent.putExtra("whichPart", testGroup.getPart());
                intent.putExtra("test_id", testGroup.getId());
                intent.putExtra("test_title", testGroup.getTestName());
                intent.putExtra("test_code", testGroup.getTestCode());
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up to the parent activity and then finishes this one, so it is not
                // left on the back stack.
                NavUtils.navigateUpFromSameTask(this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        entries.dispose();
        super.onDestroy();
    }
}
