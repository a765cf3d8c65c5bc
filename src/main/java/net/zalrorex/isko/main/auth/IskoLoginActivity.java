/*
 * Runs the login screen, which offers Google and Facebook sign-in and turns either account into a
 * server login. Each button checks connectivity, shows a progress dialog and starts the provider's
 * sign-in flow. Both results come back through onActivityResult: the Google request code goes to
 * handleGoogleSignInResult, and anything else goes to the Facebook CallbackManager. The provider
 * profile becomes one parameter map, tagged "G" or "F", which loginUsingSocialMedia posts through
 * CredentialApi. The parsed reply is kept until the stream completes, then setUserSession stores
 * it in preferences and moves on to the diagnostic-test check.
 */
package net.zalrorex.isko.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.zalrorex.isko.R;
import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.service.CredentialApi;
import net.zalrorex.isko.comp.reciever.ConnectivityReceiver;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class IskoLoginActivity extends BaseCredentials
        implements GoogleApiClient.OnConnectionFailedListener  {

    private static final String TAG = "IskoLoginActivity";
    /**
     * Request code passed to startActivityForResult in googleAction; onActivityResult matches it
     * to tell Google results apart from Facebook ones.
     */
    private static final int GOOGLE_SIGN_IN = 9001;

    /**
     * Created in onCreate before either button can start a flow, because onActivityResult forwards
     * every non-Google result to it, and that is what fires the FacebookCallback registered below.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient googleSignInClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isko_login);

        Toolbar toolbar = findViewById(R.id.tb_login_action_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Login");

        initLogin();


        final GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().build();
        // The options ask for email, so getEmail on the returned account can be filled and sent as
        // the login email.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        callbackManager = CallbackManager.Factory.create();
        // On success the progress dialog from facebookAction closes and the profile request
        // follows; on error it closes and the Facebook message is shown.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        hideProgressDialog();
                        handleFacebookSignInResult(loginResult);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        hideProgressDialog();
                        showErrorDialog("Error", error.getMessage());
                    }
                });

        TextView gplogin = findViewById(R.id.gplus_sign_button);
        gplogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, no progress dialog is shown and no sign-in flow starts; only the
                // error dialog appears. The Facebook button below does the same.
                if (ConnectivityReceiver.isConnected()) {
                    googleAction("Logging in using Google...");
                } else {
                    showErrorDialog("No Internet Connection",
                            "Please connect to the internet when logging in using Google.");
                }
            }
        });

        TextView fblogin = findViewById(R.id.fb_login_button);
        fblogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectivityReceiver.isConnected()) {
                    facebookAction("Logging in using Facebook...");
                } else {
                    showErrorDialog("No Internet Connection",
                            "Please connect to the internet when logging in using Facebook.");
                }
            }
        });
    }

    /**
     * The progress dialog stays up while the Google sign-in activity runs and is closed in
     * handleGoogleSignInResult once the result returns.
     */
    private void googleAction(String message){
        showProgressDialog(message);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    /**
     * Asks only for the email read permission; the outcome reaches the registered FacebookCallback
     * by way of onActivityResult and callbackManager.
     */
    private void facebookAction(String message) {
        showProgressDialog(message);
        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("email")
        );
    }

    /**
     * Uses the fresh access token to fetch the user's own profile asynchronously; the callback
     * builds the login map from the fields requested below.
     */
    private void handleFacebookSignInResult(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            String fbid = object.getString("id");
                            String fbname = object.getString("name");
                            // The picture field is nested as picture, then data, then url, so each
                            // level is read as a string and parsed again before the url is taken.
                            JSONObject pic = new JSONObject(object.getString("picture"));
                            JSONObject picture = new JSONObject(pic.getString("data"));
                            String pictureUrl = picture.getString("url");

                            // A missing email makes getString throw; that error is ignored and
                            // email goes into the map as null, so login still goes ahead.
                            String fbemail = null;
                            try {
                                fbemail = object.getString("email");
                            } catch (Exception e) {}

                            // The Facebook id is sent both as password and as uuid, and
                            // register_via "F" marks the provider; the Google path sends the same
                            // keys.
                            Map<String, String> params = new HashMap<>();
                            params.put("name", fbname);
                            params.put("email", fbemail);
                            params.put("password", fbid);
                            params.put("register_via", "F");
                            params.put("login_via", "social");
                            params.put("uuid", fbid);
                            params.put("photo", pictureUrl);

                            loginUsingSocialMedia(params);

                        } catch (JSONException ex) {
                            showErrorDialog("Server Error", ex.getMessage());
                        } catch (Exception ex) {
                            showErrorDialog("Server Error", ex.getMessage());
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Limits the profile response to these fields and asks for a 120 by 120 picture, whose url
        // is read in the callback.
        parameters.putString("fields", "id,name,email,gender,picture.width(120).height(120)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else {
            // Lets the Facebook SDK handle its own sign-in result and call the registered
            // callback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog is closed first, so it goes away on both success and failure; getResult rethrows
     * a failed sign-in as ApiException.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        hideProgressDialog();
        try {

            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String gpid     = account.getId();
            String gpname   = account.getDisplayName();
            String gpemail  = account.getEmail();
            // A null photo URL is sent as an empty string instead of null.
            String gpurl   = account != null && account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";

            Map<String, String> params = new HashMap<>();
            params.put("name", gpname);
            params.put("email", gpemail);
            params.put("password", gpid);
            // Same keys as the Facebook map, with the Google id as password and uuid, and "G" as
            // the provider tag.
            params.put("register_via", "G");
            params.put("login_via", "social");
            params.put("uuid", gpid);
            params.put("photo", gpurl);

            loginUsingSocialMedia(params);

        } catch (ApiException ex) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(TAG, "Google API error occured", ex);

            showErrorDialog("Server Error", ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "Generic error occured", ex);

            showErrorDialog("Server Error", ex.getMessage());
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so dialogs can be
     * shown from them. onNext parses the body and onComplete passes it on; if reading or parsing
     * fails, jsonObject stays null and setUserSession shows a read error.
     */
    private void loginUsingSocialMedia(Map<String, String> params) {
        CredentialApi credentialApi = IskoRetrofit.createRxService(CredentialApi.class);
        credentialApi.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    // Holds the parsed reply between onNext and onComplete, because only
                    // onComplete hands it on.
                    private JSONObject jsonObject;
                    @Override
                    public void onNext(ResponseBody rbody) {
                        try {
                            jsonObject = new JSONObject(rbody.string());
                        } catch (IOException i) {
                            i.printStackTrace();
                        } catch (JSONException j) {
                            j.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // HTTP errors have their error body turned into a message by Utils.errors;
                        // other failures, such as no network, show the exception message.
                        if (e instanceof HttpException) {
                            ResponseBody rbody = ((HttpException)e).response().errorBody();
                            showErrorDialog("Error", Utils.errors(rbody));
                        } else {
                            Log.e(TAG, "Login error", e);
                            showErrorDialog("Error", e.getMessage());
                        }
                    }
                    @Override
                    public void onComplete() {
                        // Reached only when the stream ends without error, so the onError path
                        // never stores a session.
                        setUserSession(jsonObject);
                    }
        });
    }

    /**
     * Each getString throws on a missing key, which stops the later writes while values already
     * written stay stored. user_id is read as an int, so a value such as 42 is stored as the
     * string "42" and passed on as 42 together with the email.
     */
    @Override
    protected void setUserSession(JSONObject json) {
        if (json == null) {
            showErrorDialog("Server Error", "The login response could not be read.");
            return;
        }
        try {
            Utils.writePrefsString(this, "user_email", json.getString("email"));
            Utils.writePrefsString(this, "user_name", json.getString("name"));
            Utils.writePrefsString(this, "user_image", json.getString("photo"));
            Utils.writePrefsString(this, "user_token", json.getString("token"));
            Utils.writePrefsString(this, "user_type", json.getString("account_type"));
            int iduser = json.getInt("user_id");
            Utils.writePrefsString(this, "user_id", String.valueOf(iduser));
            checkForInitialDiagnosticTest(json.getString("email"), iduser);
        } catch (JSONException j) {
            j.printStackTrace();
            showErrorDialog("Server Error", j.getMessage());
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shows the connection error reported for the Google API client.
        showErrorDialog("Server Error", connectionResult.getErrorMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Navigates to the parent activity, then finishes this one so it is not left in
                // the task.
                NavUtils.navigateUpFromSameTask(this);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
