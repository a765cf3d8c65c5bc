/*
 * Serves as the entry screen. It checks Google Play services, wires the login and register
 * buttons, and then routes by saved preferences. If a user email is stored, it opens MainIskoHome
 * when the stored user_type is "P", otherwise DiagnosticActivity, and finishes itself. Without a
 * stored email it stays on screen and calls checkAppUpdate.
 */
package net.zalrorex.isko.main.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import net.zalrorex.isko.R;
import net.zalrorex.isko.core.BaseIskoActivity;
import net.zalrorex.isko.main.MainIskoHome;
import net.zalrorex.isko.main.tests.diagnostic.DiagnosticActivity;
import net.zalrorex.isko.utils.Utils;

public class IskoSplash extends BaseIskoActivity {

    /**
     * Request code given to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isko_splash);

        // The returned flag isn't used; the call only shows a dialog or toast, and setup continues
        // either way.
        playServicesAvailable();

        TextView loginButton = findViewById(R.id.btn_login_user);
        TextView registerButton = findViewById(R.id.btn_register_user);
        TextView isko_current_version = findViewById(R.id.isko_current_version);

        isko_current_version.setText("v. 1.28");

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginActivity = new Intent(getApplicationContext(), IskoLoginActivity.class);
                startActivity(loginActivity);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent registerActivity = new Intent(getApplicationContext(), IskoRegisterActivity.class);
                startActivity(registerActivity);
            }
        });

        // A stored user_email, written by the login screen's setUserSession, counts as being
        // logged in.
        if (Utils.readPrefs(this, "user_email") != null) {
            // Only the exact value "P" leads home; any other type, or none, opens the diagnostic
            // test.
            Intent nav = TextUtils.equals("P", Utils.readPrefs(this, "user_type")) ?
                    new Intent(this, MainIskoHome.class)
                    :
                    new Intent(this, DiagnosticActivity.class);
            startActivity(nav);
            finish();
        } else {
            checkAppUpdate();
        }
    }

    /**
     * Returns false both when the problem can be fixed, which shows Google's resolution dialog,
     * and when it can't, which shows a toast.
     */
    private boolean playServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

}
