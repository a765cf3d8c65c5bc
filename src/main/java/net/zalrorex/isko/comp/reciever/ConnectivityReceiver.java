/*
 * Asks the system connectivity service through IskoApplication's stored instance. It works only
 * after the application's onCreate has set that instance, or getInstance returns null.
 */
package net.zalrorex.isko.comp.reciever;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.zalrorex.isko.IskoApplication;

/**
 * Tells whether the device has a network connection, using the application's context.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) IskoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, which returns false. A network still connecting
        // counts as connected.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
