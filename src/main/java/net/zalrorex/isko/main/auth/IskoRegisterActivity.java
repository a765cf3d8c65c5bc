/*
 * Runs the manual sign-up form. Each tap on register checks the fields in a fixed order, marks the
 * first failing field with an error and gives it focus, then stops. When every check passes, the
 * inputs become a map tagged "M" and are posted through CredentialApi.register. The server's
 * message appears in a dialog whose OK button closes the screen. The subscription is kept so
 * onDestroy can dispose it.
 */
package net.zalrorex.isko.main.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.service.CredentialApi;
import net.zalrorex.isko.core.BaseIskoActivity;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class IskoRegisterActivity extends BaseIskoActivity {

    private Button manualRegister;
    private EditText firstName;
    private EditText lastName;
    private EditText emailText;
    private EditText passText;
    private EditText passConfText;
    /**
     * Reassigned on each successful submit, so onDestroy disposes only the most recent request.
     */
    private Disposable registration;

    String TAG = "IskoRegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isko_register);
        this.manualRegister = findViewById(R.id.btn_manual_register);

        this.firstName = findViewById(R.id.reg_first_name);
        this.lastName = findViewById(R.id.reg_last_name);
        this.emailText = findViewById(R.id.reg_email);
        this.passText = findViewById(R.id.reg_password);
        this.passConfText = findViewById(R.id.reg_conf_password);

        TextView loginButton = findViewById(R.id.btn_normal_login);

        // Replaces this screen with the login screen; finishing it means Back does not come back
        // to the form.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginActivity = new Intent(getApplicationContext(), IskoLoginActivity.class);
                startActivity(loginActivity);
                finish();
            }
        });
        // Runs after every findViewById call above, because the click handler reads those fields.
        initRegister();
    }

    public void initRegister() {
        manualRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing check is flagged per tap; for example, with both names
                // empty, only first name gets an error.
                if (TextUtils.isEmpty(firstName.getText().toString())) {
                    firstName.setError("Please enter first name");
                    requestFocus(firstName);
                } else if (TextUtils.isEmpty(lastName.getText().toString())) {
                    lastName.setError("Please enter last name");
                    requestFocus(lastName);
                } else if (TextUtils.isEmpty(emailText.getText().toString())) {
                    emailText.setError("Please enter email address");
                    requestFocus(emailText);
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailText.getText().toString()).matches()) {
                    emailText.setError("Email address is invalid");
                    requestFocus(emailText);
                } else if (TextUtils.isEmpty(passText.getText().toString())) {
                    passText.setError("Please enter password");
                    requestFocus(passText);
                } else if (6 > passText.getText().toString().length()) {
                    passText.setError("Minimum length is 6 characters!");
                    requestFocus(passText);
                } else if (!TextUtils.equals(passText.getText().toString(), passConfText.getText().toString())) {
                    passConfText.setError("Password does not match");
                    requestFocus(passConfText);
                } else {
                    // Joins the two names with a single space, so "Ana" and "Cruz" become "Ana
                    // Cruz"; the parts are also sent separately.
                    String name = firstName.getText().toString() + " " + lastName.getText().toString();
                    Map<String, String> params = new HashMap<>();
                    params.put("name", name);
                    params.put("first_name", firstName.getText().toString());
                    params.put("last_name", lastName.getText().toString());
                    params.put("email", emailText.getText().toString());
                    params.put("password", passText.getText().toString());
                    params.put("register_via", "M");
                    showProgressDialog("Registering. Please wait...");
                    CredentialApi credentialApi = IskoRetrofit.createRxService(CredentialApi.class);
                    registration = credentialApi.register(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody rbody) {
                                    hideProgressDialog();
                                    try {
                                        JSONObject json = new JSONObject(rbody.string());
                                        String message = json.getString("message");
                                        showAlert(message);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    hideProgressDialog();
                                    if (e instanceof HttpException) {
                                        // HTTP errors are turned into text by Utils.errors; other
                                        // failures show the exception message.
                                        ResponseBody rbody = ((HttpException)e).response().errorBody();
                                        showErrorDialog("Error", Utils.errors(rbody));
                                    } else {
                                        Log.e(TAG, "Registration error", e);
                                        showErrorDialog("Error", e.getMessage());
                                    }
                                }
                                @Override
                                public void onComplete() {
                                    hideProgressDialog();
                                    // Clears the first name, last name, email and password inputs
                                    // after a successful request.
                                    firstName.setText(null);
                                    lastName.setText(null);
                                    emailText.setText(null);
                                    passText.setText(null);
                                }
                            });
                }
            }
        });
    }

    /**
     * Not cancelable, so only OK closes it, and OK finishes the activity.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(IskoRegisterActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Registration Success");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops later callbacks from touching this activity's views after it is gone.
        if (registration != null) registration.dispose();
        super.onDestroy();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
