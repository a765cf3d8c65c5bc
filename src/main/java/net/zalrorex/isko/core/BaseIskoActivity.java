/*
 * Gives every activity that extends it shared UI helpers: one reusable progress dialog, a
 * one-button error dialog, a store update prompt and an upload of the device's push token. The
 * progress dialog is created on the first show and kept in a field, so show and hide calls from
 * the same activity act on one instance. Error dialogs and progress hiding are posted to the UI
 * thread, while showing progress runs on the caller's thread.
 */
package net.zalrorex.isko.core;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.zalrorex.isko.api.IskoRetrofit;
import net.zalrorex.isko.api.service.CredentialApi;
import net.zalrorex.isko.comp.reciever.ConnectivityReceiver;
import net.zalrorex.isko.utils.Utils;

import okhttp3.ResponseBody;

public abstract class BaseIskoActivity extends AppCompatActivity {

    /**
     * Null until the first showProgressDialog call, then reused for the activity's lifetime.
     */
    private ProgressDialog mProgressDialog;

    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }

        if (message != null) {
            mProgressDialog.setMessage(message);
        } else {
            // A null message falls back to this default text rather than keeping the reused
            // dialog's previous message.
            mProgressDialog.setMessage("Synchronizing....Please wait.");
        }
        mProgressDialog.setIndeterminate(true);
        // Not posted to the UI thread, unlike hideProgressDialog, so callers must already be on
        // the UI thread.
        mProgressDialog.show();
    }

    /**
     * Posted to the UI thread so it can be called from background callbacks. dismiss() removes the
     * dialog's window but keeps the instance, so the next show can reuse it.
     */
    public void hideProgressDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    public void showErrorDialog(final String title, final String content) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BaseIskoActivity.this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(content);

        // The empty listener only adds the button; AlertDialog dismisses itself when a button is
        // tapped.
        dialogBuilder.setNegativeButton("Ok", (dialog, which) -> {

        });

        // The builder is set up on the caller's thread, but creating and showing the dialog is
        // posted to the UI thread.
        runOnUiThread(() -> dialogBuilder.create().show());
    }

    public void checkAppUpdate() {
        if (!ConnectivityReceiver.isConnected()) {
            return;
        }
    }

    private void showUpdateMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseIskoActivity.this);
        builder.setTitle("New Update Available!");
        builder.setMessage(message);
        builder.setPositiveButton("Ok, Update Now!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app's page in the store app first; if no activity can handle the
                // market URI, the same page opens in a browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.zalrorex.isko")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.zalrorex.isko")));
                }
            }
        });

        builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    public void updateFcmToken() {
        if (!ConnectivityReceiver.isConnected()) {
            return;
        }

        // Sends the saved token and email, with device type A, as a string map; nothing is sent
        // when offline.
        Map<String, String> map = new HashMap<>();
        map.put("fcm_token", Utils.readPrefs(BaseIskoActivity.this, "user_fcm_token"));
        map.put("email", Utils.readPrefs(BaseIskoActivity.this, "user_email"));
        map.put("device_type", "A");

        // The request runs on the IO scheduler and its callbacks on the main thread; all three
        // callbacks are empty, so the response and any error are dropped.
        IskoRetrofit.createRxService(CredentialApi.class)
                .updateFcmToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
