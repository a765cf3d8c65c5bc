/*
 * Builds a three-page tab screen by inflating a container layout, filling a pager adapter with
 * three fragments in a fixed order, and linking a SmartTabLayout strip to the ViewPager. Tab
 * labels come from a custom TabProvider that chooses text by position, so the order in which
 * fragments are added must match the switch cases in setupTab. The tab strip and pager live in
 * static fields, so they are reachable from any class and are replaced each time a view is
 * created. The pager is attached to the strip in a posted runnable, after the current layout pass.
 */
package net.zalrorex.isko.main.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import net.zalrorex.isko.R;
import net.zalrorex.isko.main.adapters.MainIskoPagerAdapter;

public class IskoTabFragment extends Fragment {

    /**
     * Static, so each onCreateView call replaces the views held here for every user of these
     * fields.
     */
    public static SmartTabLayout tabLayout;
    public static ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_fragment_container, null);
        tabLayout = root.findViewById(R.id.main_isko_tabs);
        viewPager = root.findViewById(R.id.tab_view_pager);
        MainIskoPagerAdapter pagerAdapter = new MainIskoPagerAdapter(getChildFragmentManager());
        // Adding order fixes the page positions: 0 is My Test, 1 Diagnostics, 2 Practice, matching
        // the labels chosen in setupTab.
        pagerAdapter.addFragment(new MyIndividualTest());
        pagerAdapter.addFragment(new MyDiagnostics());
        pagerAdapter.addFragment(new MyPracticeTest());
        viewPager.setAdapter(pagerAdapter);
        // The tab provider has to be registered before setViewPager runs, because SmartTabLayout
        // builds its tab views through the provider when the pager is set.
        setupTab(tabLayout);
        // Each callback is empty, so page scrolls and selections trigger nothing here.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Posting delays binding the pager to the strip until the message queue runs, after the
        // freshly inflated view has been attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setViewPager(viewPager);
            }
        });
        return root;
    }

    private void setupTab(SmartTabLayout layout) {
        layout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(final ViewGroup container, final int position,
                                      PagerAdapter adapter) {
                LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                TextView tab = (TextView) inflater.inflate(R.layout.custom_tab_content, container, false);
                // Positions 0 to 2 get a label, while 3 and 4 return the tab with whatever text
                // the layout gives it. Any other position throws. With three fragments in the
                // adapter, only 0 to 2 are requested.
                switch (position) {
                    case 0:
                        tab.setText("My Test");
                        break;
                    case 1:
                        tab.setText("Diagnostics Test");
                        break;
                    case 2:
                        tab.setText("Practice Test");
                        break;
                    case 3:
                    case 4:
                        break;
                    default:
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return tab;
            }
        });
    }
}
