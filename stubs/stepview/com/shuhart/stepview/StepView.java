package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the StepView library, which no registry serves: a row of numbered circles, one per
 * step, with the steps done and the current one filled. Only the members the app calls.
 */
public class StepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepsNumber;
    private int currentStep;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStepsNumber(int stepsNumber) {
        this.stepsNumber = stepsNumber;
        this.currentStep = 0;
        invalidate();
    }

    /**
     * Makes step the current one; steps before it show as done. Out of range steps are ignored.
     */
    public void go(int step, boolean animate) {
        if (step >= 0 && step < stepsNumber) {
            currentStep = step;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepsNumber == 0) {
            return;
        }
        float cell = getWidth() / (float) stepsNumber;
        float radius = Math.min(cell, getHeight()) / 3f;
        paint.setTextSize(radius);
        for (int i = 0; i < stepsNumber; i++) {
            float x = cell * i + cell / 2f;
            float y = getHeight() / 2f;
            paint.setStyle(i <= currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i <= currentStep ? Color.rgb(128, 0, 0) : Color.GRAY);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i <= currentStep ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(i + 1), x, y + radius / 3f, paint);
        }
    }
}
