/*
 * Fragment with no members, used as the third page of the tab pager.
 */
package net.zalrorex.isko.main.fragments;

import android.support.v4.app.Fragment;

public class MyPracticeTest extends Fragment {
}
