/*
 * Fragment with no members, used as the first page of the tab pager.
 */
package net.zalrorex.isko.main.fragments;

import android.support.v4.app.Fragment;

public class MyIndividualTest extends Fragment {
}
