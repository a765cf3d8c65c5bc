/*
 * Builds a centred text page for each note of a string array that is read once when the adapter is
 * created. Pages are made when the pager asks for them and removed when it drops them.
 */
package net.zalrorex.isko.comp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.zalrorex.isko.R;

/**
 * One page per welcome note of R.array.welcome_notes.
 */
public class WelcomePager extends PagerAdapter {

    private final Context context;
    private final String[] notes;

    public WelcomePager(Context context) {
        this.context = context;
        this.notes = context.getResources().getStringArray(R.array.welcome_notes);
    }

    @Override
    public int getCount() {
        return notes.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh TextView is made each time, since destroyItem removes the old one. WelcomeTest
        // selects index 2 and expects that note's text on screen.
        TextView note = new TextView(context);
        note.setGravity(Gravity.CENTER);
        // setTextSize with a plain float reads the value as scaled pixels, so 20 follows the
        // user's font-size setting.
        note.setTextSize(20);
        note.setText(notes[position]);
        container.addView(note);
        return note;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
