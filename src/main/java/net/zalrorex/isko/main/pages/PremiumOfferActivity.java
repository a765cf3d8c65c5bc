/*
 * Shows the premium_offer layout and adds no logic beyond what BaseIskoActivity gives.
 */
package net.zalrorex.isko.main.pages;

import android.os.Bundle;

import net.zalrorex.isko.R;
import net.zalrorex.isko.core.BaseIskoActivity;

/**
 * Offers the premium plan.
 */
public class PremiumOfferActivity extends BaseIskoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_offer);
    }
}
