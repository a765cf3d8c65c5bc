/*
 * Runs the login flow and the first-time diagnostic setup shared by its subclasses. initLogin
 * checks the form, posts the credentials through CredentialApi and passes the parsed reply to the
 * subclass's setUserSession. checkForInitialDiagnosticTest looks for stored diagnostic (DT)
 * entries. If there are none, insertInitDiagnosticTest fetches them and insertToDB writes entries
 * and results before redirect; otherwise redirect runs at once. The database handle is set only in
 * initLogin, so that call must come before the diagnostic methods.
 */
package net.zalrorex.isko.main.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.models.DiagnosticResponse;
import net.zalrorex.isko.api.service.CredentialApi;
import net.zalrorex.isko.api.service.DiagnosticApi;
import net.zalrorex.isko.core.BaseIskoActivity;
import net.zalrorex.isko.dao.db.IskoDatabase;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;
import net.zalrorex.isko.main.MainIskoHome;
import net.zalrorex.isko.main.tests.diagnostic.DiagnosticActivity;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseCredentials extends BaseIskoActivity {
    private static String TAG = "BaseCredentials";
    private IskoDatabase iskoDatabase;

    /**
     * Expects the current layout to contain btn_manual_login, login_email and login_password;
     * findViewById returns null otherwise and the listener setup fails.
     */
    public void initLogin() {
        iskoDatabase = IskoDatabase.accessDb(this);
        Button loginButton = findViewById(R.id.btn_manual_login);
        final EditText emailText = findViewById(R.id.login_email);
        final EditText passText = findViewById(R.id.login_password);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(emailText.getText().toString())) {
                    emailText.setError("Please enter valid email");
                    requestFocus(emailText);
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText.getText().toString()).matches())  {
                    emailText.setError("Email address is invalid");
                    requestFocus(emailText);
                    return;
                } else if (TextUtils.isEmpty(passText.getText().toString())) {
                    passText.setError("Please enter password");
                    requestFocus(passText);
                    return;
                } else if (6 > passText.getText().toString().length()) {
                    passText.setError("Minimum length is 6 characters!");
                    requestFocus(passText);
                    return;
                }

                // Map sent as the login request, with the keys email and password.
                Map<String, String> userMap = new HashMap<>();
                userMap.put("email", emailText.getText().toString());
                userMap.put("password", passText.getText().toString());

                // Every observer callback below hides this dialog, so it closes on success or
                // failure.
                showProgressDialog("Logging you in. Please wait...");
                // The request runs on the io scheduler and the callbacks come back on the main
                // thread, where the toasts and view updates can run.
                IskoRetrofit
                        .createRxService(CredentialApi.class)
                        .login(userMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<ResponseBody>() {
                            // Carries the parsed reply from onNext to onComplete. If reading or
                            // parsing the body throws, the stack trace is printed and this stays
                            // null, so setUserSession then receives null.
                            private JSONObject jsonObject;
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                hideProgressDialog();
                                try {
                                    jsonObject = new JSONObject(responseBody.string());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                // An HttpException means the server answered with an error status,
                                // so its error body is turned into a message by Utils.errors.
                                // Other failures, such as a lost connection, are logged and their
                                // own message is shown.
                                if (e instanceof HttpException) {
                                    ResponseBody responseBody = ((HttpException)e).response().errorBody();
                                    Toast.makeText(getApplicationContext(), Utils.errors(responseBody), Toast.LENGTH_LONG).show();
                                } else {
                                    Log.e(TAG, "Login error", e);
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onComplete() {
                                hideProgressDialog();
                                // The fields are cleared before the session is handed on, so the
                                // entered password is not left in the form.
                                emailText.setText(null);
                                passText.setText(null);
                                setUserSession(jsonObject);
                            }
                        });
            }
        });
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * take(1) acts on the first list emitted only, so a later change to the stored entries cannot
     * start a second fetch or redirect.
     */
    public void checkForInitialDiagnosticTest(final String email, final int user_id) {
        // Check if we do have a diagnostic test entry. If not call the insert new
        // initial diagnostic test entry
        iskoDatabase.userDao().getUserTests(email, "DT").take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserTestEntry>>() {
            @Override
            public void accept(List<UserTestEntry> userTestEntries) throws Exception {
                if (userTestEntries.isEmpty()) {
                    insertInitDiagnosticTest(email, user_id);
                } else {
                    redirect();
                }
            }
        });
    }

    /**
     * Sends email and user_id to DiagnosticApi.loadDiagnosticTest. The dialog stays up through
     * onNext because insertToDB hides it after writing, which is why onComplete does nothing.
     */
    public void insertInitDiagnosticTest(final String email, int userId) {
        showProgressDialog("Loading initial diagnostic test....");
        DiagnosticApi diagnosticApi = IskoRetrofit.createRxService(DiagnosticApi.class);
        Map<String,Object> map = new HashMap<>();
        map.put("email", email);
        map.put("user_id", userId);
        diagnosticApi
                .loadDiagnosticTest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DiagnosticResponse>() {
                    @Override
                    public void onNext(DiagnosticResponse diagnosticResponse) {
                        insertToDB(diagnosticResponse, email);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user stays on this screen with an error dialog, and no
                        // redirect happens.
                        hideProgressDialog();
                        showErrorDialog("Error","Error loading diagnostic test. Please try again...");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void mockData(String userEmail) {

        List<UserTestEntry> userTestEntries = new ArrayList<>();

        UserTestEntry part1 = new UserTestEntry();
        part1.setTestName("Diagnostic Test: Part 1");
        part1.setTestSubject("Basic Algebra, Advanced Algebra");
        part1.setStatus(1);
        part1.setPart(1);
        part1.setTestType("DT");
        part1.setUserEmail(userEmail);
        userTestEntries.add(part1);

        UserTestEntry part2 = new UserTestEntry();
        part2.setTestName("Diagnostic Test: Part 2");
        part2.setTestSubject("Basic Algebra, Advanced Algebra, Geometry");
        part2.setStatus(0);
        part2.setPart(2);
        part2.setTestType("DT");
        part2.setUserEmail(userEmail);
        userTestEntries.add(part2);

        UserTestEntry part3 = new UserTestEntry();
        part3.setTestName("Diagnostic Test: Part 3");
        part3.setTestSubject("Geometry, Trigonometry");
        part3.setStatus(0);
        part3.setPart(3);
        part3.setTestType("DT");
        part3.setUserEmail(userEmail);
        userTestEntries.add(part3);

        UserTestEntry part4 = new UserTestEntry();
        part4.setTestName("Diagnostic Test: Part 4");
        part4.setTestSubject("Trigonometry, Statistics, Probability, Number Theory");
        part4.setStatus(0);
        part4.setPart(4);
        part4.setTestType("DT");
        part4.setUserEmail(userEmail);
        userTestEntries.add(part4);
    }

    /**
     * Writes on the io scheduler and stamps the given email on every result first, so stored rows
     * carry the logged-in user whatever the server sent. Entries are added before results. If
     * getUserTestResults returns null the loop throws and onError runs, which hides the dialog
     * without redirecting.
     */
    private void insertToDB(final DiagnosticResponse response, final String email) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                List<UserTestResult> userTestResults = response.getUserTestResults();
                for (UserTestResult userTestResult : userTestResults) {
                    userTestResult.setUserEmail(email);
                }
                iskoDatabase.userDao().addUserTestEntries(response.getUserTestEntries());
                iskoDatabase.userDao().addUserTestResults(userTestResults);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        redirect();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * A stored user_type of "P" leads to MainIskoHome; any other value, null included, leads to
     * DiagnosticActivity.
     */
    private void redirect() {
        Intent intent;
        if (TextUtils.equals("P", Utils.readPrefs(this, "user_type"))) {
            intent = new Intent(this, MainIskoHome.class);
        } else {
            intent = new Intent(this, DiagnosticActivity.class);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back does not return to login.
        finish();
    }

    /**
     * Called from the login onComplete with the parsed reply, or with null if parsing failed; the
     * subclass decides how to start the session.
     */
    protected abstract void setUserSession(JSONObject object);
}
