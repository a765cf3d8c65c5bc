package net.zalrorex.isko.main;

import android.os.Bundle;

import net.zalrorex.isko.R;
import net.zalrorex.isko.core.BaseIskoActivity;

/**
 * A screen whose content is one fragment in fragment_container_view, put there by
 * initializeActivity.
 */
public abstract class HomeActivity extends BaseIskoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        initializeActivity();
    }

    protected abstract void initializeActivity();
}
