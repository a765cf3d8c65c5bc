/*
 * Shows the welcome pages in a ViewPager backed by WelcomePager, with a CircleIndicator tied to
 * the same pager. The skip text opens IskoSplash and finishes this activity. onCreate ends with a
 * Google Play services check that can show a resolution dialog.
 */
package net.zalrorex.isko.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import net.zalrorex.isko.R;
import net.zalrorex.isko.comp.CircleIndicator;
import net.zalrorex.isko.comp.WelcomePager;
import net.zalrorex.isko.main.auth.IskoSplash;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Request code handed to the Play services error dialog to tag the result of the resolution
     * activity.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = "WelcomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome_activity);

        TextView showLogin = findViewById(R.id.btn_skip_welcome);
        ViewPager vp = findViewById(R.id.vp_welcome_notes);
        WelcomePager pagerAdapter = new WelcomePager(this);
        vp.setAdapter(pagerAdapter);

        CircleIndicator indicator = findViewById(R.id.ci_indicator_comp);
        indicator.setViewPager(vp);
        Button learnMore = findViewById(R.id.btn_learn_more);

        showLogin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext().getApplicationContext(), IskoSplash.class);
                startActivity(intent);
                // Finishing here keeps the welcome screen off the back stack once the splash
                // starts.
                finish();
            }
        });

        // Startup goes on whatever this returns; the check only brings up a dialog or writes a log
        // line.
        playServicesAvailable();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other code returns false, after either
     * showing Google's dialog for user-resolvable codes or logging that the device is unsupported.
     */
    private boolean playServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

}
