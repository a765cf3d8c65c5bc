/*
 * Fills the fragment container with a new IskoTabFragment, then runs the inherited updateFcmToken
 * and checkAppUpdate; onPause only defers to the superclass.
 */
package net.zalrorex.isko.main;

import net.zalrorex.isko.R;
import net.zalrorex.isko.main.fragments.IskoTabFragment;

public class MainIskoHome extends HomeActivity {

    @Override
    protected void initializeActivity() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, new IskoTabFragment()).commit();
        updateFcmToken();
        checkAppUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
