package net.zalrorex.isko.comp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a test's question pages.
 */
public class QuestionViewPager extends ViewPager {

    public QuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
