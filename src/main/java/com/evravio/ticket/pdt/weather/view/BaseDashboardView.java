package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Square dial: the arc is laid out inside the view's width, and each draw runs the track, the
 * progress for the value and the labels through the steps a subclass supplies.
 */
public abstract class BaseDashboardView extends View {

    public static final float START_ANGLE = 135;
    public static final float SWEEP_ANGLE = 270;
    public static final float DEFAULT_TEXT_SPACING = 4;
    public static final float ARC_INSET = 8;

    public float centerX;
    public float textSpacing;
    public Paint textPaint;
    public Paint leftLabelPaint;
    public Paint rightLabelPaint;

    public int value;
    public int maxValue = 100;
    public String leftLabel;
    public String rightLabel;

    public BaseDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSpacing = dp(DEFAULT_TEXT_SPACING);
        textPaint = newTextPaint(Color.WHITE, 28);
        leftLabelPaint = newTextPaint(Color.argb(200, 255, 255, 255), 12);
        rightLabelPaint = newTextPaint(Color.argb(200, 255, 255, 255), 12);
        init();
    }

    public abstract void init();

    public abstract void setArcBounds(float left, float top, float right, float bottom);

    public abstract void drawTrackArc(Canvas dc, float startAngle, float sweepAngle);

    public abstract void drawProgressArc(Canvas dc, float startAngle, float sweepAngle);

    public abstract void drawLabels(Canvas dc, int value, String leftLabel, String rightLabel);

    /** Shows value out of maxValue, with leftLabel above the number and rightLabel below it. */
    public void setValue(int value, int maxValue, String leftLabel, String rightLabel) {
        this.value = value;
        this.maxValue = maxValue;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        invalidate();
    }

    public float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Height of the text as the paint draws it. */
    public float measureText(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private Paint newTextPaint(int color, float sizeDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        float inset = dp(ARC_INSET);
        setArcBounds(inset, inset, w - inset, w - inset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrackArc(canvas, START_ANGLE, SWEEP_ANGLE);
        drawProgressArc(canvas, START_ANGLE, SWEEP_ANGLE * Math.min(value, maxValue) / maxValue);
        drawLabels(canvas, value, leftLabel, rightLabel);
    }
}
