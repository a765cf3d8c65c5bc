package net.zalrorex.isko;

import android.app.Application;

/**
 * Keeps the application context for code that has no context of its own, such as
 * ConnectivityReceiver.isConnected().
 */
public class IskoApplication extends Application {

    private static IskoApplication instance;

    public static IskoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
