/*
 * Draws a centred row of dots sized from the view's height, redrawing when the pager selects a new
 * page. Nothing is drawn until setViewPager has supplied a pager that has an adapter.
 */
package net.zalrorex.isko.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import net.zalrorex.isko.R;

/**
 * One circle per page of a ViewPager, the current page's filled in the primary colour.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows the pager's page changes; the pager's adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only selection triggers a redraw, so the dots jump between pages rather than
                // following the swipe offset.
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a pager or adapter there is no page count, so the view stays blank.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // A quarter of the height, so each circle spans half the view's height.
        float radius = getHeight() / 4f;
        // Centres sit 3 radii apart, so the row spans (count-1)*3r and starts half that left of
        // centre. For height 40 (r=10), width 200 and 3 pages, the centres fall at 70, 100 and
        // 130.
        float startX = getWidth() / 2f - (count - 1) * 1.5f * radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == viewPager.getCurrentItem() ? R.color.colorPrimary : R.color.inactive));
            canvas.drawCircle(startX + i * 3 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
