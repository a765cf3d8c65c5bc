/*
 * Gives a ViewPager the question views handed over at construction, one page per list entry. A
 * page's view is attached when the pager makes the page and detached when it drops it, so the same
 * view object is reused, keeping whatever the user entered.
 */
package net.zalrorex.isko.comp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over question views that are already built, one per question.
 */
public class TestQuestionPagerAdapter extends PagerAdapter {

    private final List<ViewGroup> questionViews;

    public TestQuestionPagerAdapter(Context context, List<ViewGroup> questionViews) {
        this.questionViews = questionViews;
    }

    @Override
    public int getCount() {
        return questionViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup questionView = questionViews.get(position);
        // A view can have only one parent. destroyItem must therefore detach it before this
        // position is made again, or addView throws.
        container.addView(questionView);
        return questionView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so an identity check matches them.
        return view == object;
    }
}
