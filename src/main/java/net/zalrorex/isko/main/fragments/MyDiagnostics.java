/*
 * Fragment with no members, used as the second page of the tab pager.
 */
package net.zalrorex.isko.main.fragments;

import android.support.v4.app.Fragment;

public class MyDiagnostics extends Fragment {
}
