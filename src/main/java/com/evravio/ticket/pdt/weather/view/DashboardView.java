/*
 * Draws a gauge of two concentric arcs: a solid outer arc and a dashed inner arc, each with a
 * track and a progress part. The @Override hooks (init, setArcBounds and the draw methods) fill in
 * what BaseDashboardView asks for. setArcBounds derives the inner rectangle and the triangle
 * indicator, and drawing relies on that having happened first. Progress drawing puts a dot at the
 * arc's end point and rotates the indicator to the same angle. The public setters change paints or
 * colours and then post a redraw.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class DashboardView extends BaseDashboardView {

    public static final float ARC_STROKE_WIDTH = 1.5f;


    public static final float TEXT_SPACING = 1.5f;
    public Paint arcPaint;
    public Paint innerArcPaint;
    public Paint indicatorPaint;
    public Path indicatorPath;

    public RectF arcRect, innerArcRect;
    public static final float DEFAULT_ARC_SPACING = 10;
    public float arcSpacing;
    public int trackColor, progressOuterColor, innerTrackColor, progressInnerColor;

    public Paint dotPaint;
    public float indicatorY;

    public static final float DEFAULT_DOT_RADIUS = 3f;

    public float dotRadius;

    public float[] indicatorPosition;


    public static final int DEFAULT_TRACK_COLOR = Color.argb(80, 255, 255, 255);

    public static final int DEFAULT_PROGRESS_COLOR = Color.WHITE;

    public static final int DEFAULT_PROGRESS_OUTER_COLOR = Color.argb(200, 255, 255, 255);

    public static final int DEFAULT_INNER_TRACK_COLOR = Color.argb(50, 255, 255, 255);

    public static final int DEFAULT_PROGRESS_INNER_COLOR = Color.argb(170, 255, 255, 255);

    public static final int DEFAULT_INDICATOR_COLOR = Color.argb(200, 255, 255, 255);

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public void init() {
        // Sizes are given in dp here and converted to pixels through dp().
        arcSpacing = dp(DEFAULT_ARC_SPACING);
        trackColor = DEFAULT_TRACK_COLOR;
        progressOuterColor = DEFAULT_PROGRESS_OUTER_COLOR;
        dotRadius = dp(DEFAULT_DOT_RADIUS);
        innerTrackColor = DEFAULT_INNER_TRACK_COLOR;
        progressInnerColor = DEFAULT_PROGRESS_INNER_COLOR;


        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(ARC_STROKE_WIDTH));
        arcPaint.setStyle(Paint.Style.STROKE);

        innerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerArcPaint.setStrokeWidth(dp(ARC_STROKE_WIDTH));
        innerArcPaint.setStyle(Paint.Style.STROKE);
        innerArcPaint.setStrokeCap(Paint.Cap.ROUND);
        // The dash intervals are raw pixels, not dp: 10 px drawn, then 10 px gap.
        DashPathEffect dashPathEffect = new DashPathEffect(
                new float[]{10, 10}, 0);
        innerArcPaint.setPathEffect(dashPathEffect);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        // The end dot is drawn as a stroked ring 8 dp wide centred on dotRadius, so it looks
        // larger than dotRadius alone.
        dotPaint.setStrokeWidth(dp(8));
        dotPaint.setColor(Color.WHITE);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStrokeCap(Paint.Cap.SQUARE);
        indicatorPaint.setColor(DEFAULT_INDICATOR_COLOR);
        indicatorPaint.setStrokeWidth(dp(1));
        indicatorPosition = new float[2];

    }

    @Override
    public void setArcBounds(float left, float top, float right, float bottom) {
        // The arc rectangle is rebuilt on each call and the inner rectangle and indicator are
        // derived from it. Both draw methods read innerArcRect, so this must run before the first
        // draw.
        arcRect = new RectF(left, top, right, bottom);
        updateIndicatorPath();
    }

    public void setTrackStyle(float width, @ColorInt int color) {
        arcPaint.setStrokeWidth(dp(width));
        trackColor = color;
        postInvalidate();
    }

    @Override
    public void drawTrackArc(Canvas dc, float startAngle, float sweepAngle) {
        arcPaint.setColor(trackColor);
        dc.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        innerArcPaint.setColor(innerTrackColor);
        dc.drawArc(innerArcRect, startAngle, sweepAngle, false, innerArcPaint);
    }

    @Override
    public void drawProgressArc(Canvas dc, float startAngle, float sweepAngle) {
        // A zero sweep draws no progress at all and leaves indicatorPosition as the last drawn arc
        // left it.
        if (sweepAngle == 0) {
            return;
        }
        Path arc = new Path();
        arc.addArc(arcRect, startAngle, sweepAngle);

        PathMeasure measure = new PathMeasure(arc, false);
        // The tangent point at the full path length is the end of the progress arc; its x and y
        // are written into indicatorPosition.
        measure.getPosTan(measure.getLength(), indicatorPosition, null);

        arcPaint.setColor(progressOuterColor);
        dc.drawPath(arc, arcPaint);
        // The dot is skipped when either coordinate is exactly 0.
        if (indicatorPosition[0] != 0 && indicatorPosition[1] != 0)
            dc.drawCircle(indicatorPosition[0], indicatorPosition[1], dotRadius, dotPaint);

        innerArcPaint.setColor(progressInnerColor);
        dc.drawArc(innerArcRect, startAngle, sweepAngle, false, innerArcPaint);

        // Saving and restoring keeps the rotation from affecting anything drawn after this method.
        dc.save();
        // The indicator path points straight up, which is 270 degrees in Canvas angles. Rotating
        // by the end angle minus 270 moves it to the progress end. For example, start 135 and
        // sweep 135 end at 270, which gives no rotation.
        dc.rotate(startAngle + sweepAngle - 270, centerX, centerX);
        indicatorPaint.setStyle(Paint.Style.FILL);
        dc.drawPath(indicatorPath, indicatorPaint);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        // The ring sits just below the triangle, whose base is 5 dp under indicatorY.
        dc.drawCircle(centerX, indicatorY + dp(6) + 1, dp(2), indicatorPaint);
        dc.restore();
    }

    @Override
    public void drawLabels(Canvas dc, int value, String leftLabel, String rightLabel) {
        //绘制数字
        float endY = centerX + super.textSpacing;
        dc.drawText(String.valueOf(value), centerX, endY, textPaint);
        //左侧文字
        if (!TextUtils.isEmpty(leftLabel)) {
            // The left label sits above the value, lifted by textSpacing plus the measured size of
            // a "9" in the value paint.
            float startY = centerX - super.textSpacing - measureText(textPaint, "9");
            dc.drawText(leftLabel, centerX, startY, leftLabelPaint);
        }
        //右侧文字
        if (!TextUtils.isEmpty(rightLabel)) {
            // The right label goes below the value, pushed down by its own measured size plus
            // textSpacing.
            float rightY = endY + measureText(rightLabelPaint, rightLabel)
                    + super.textSpacing;
            dc.drawText(rightLabel, centerX, rightY, rightLabelPaint);
        }
    }

    public void setInnerArcStyle(float width, @ColorInt int color) {
        innerArcPaint.setStrokeWidth(dp(width));
        innerTrackColor = color;
        postInvalidate();
    }

    public void setDotStyle(float dotRadius, @ColorInt int color) {
        this.dotRadius = dp(dotRadius);
        dotPaint.setColor(color);
        postInvalidate();
    }


    private void updateIndicatorPath() {
        // Each side is inset by arcSpacing. For example, arc bounds 0..200 with 20 px spacing give
        // inner bounds 20..180.
        innerArcRect = new RectF(arcRect.left + arcSpacing, arcRect.top + arcSpacing,
                arcRect.right - arcSpacing, arcRect.bottom - arcSpacing);
        // The indicator tip sits half a spacing inside the inner arc's top: top 20 plus 10 gives y
        // 30.
        indicatorY = innerArcRect.top + arcSpacing / 2;
        indicatorPath = new Path();
        // This is a small triangle: the tip at (centerX, indicatorY) and a base 4 dp wide, 5 dp
        // below it.
        indicatorPath.moveTo(centerX, indicatorY);
        indicatorPath.rLineTo(-dp(2), dp(5));
        indicatorPath.rLineTo(dp(4), 0);
        indicatorPath.close();
    }

    public void setArcSpacing(float spacing) {
        // This needs arcRect to be set already, because updateIndicatorPath reads it.
        this.arcSpacing = dp(spacing);
        updateIndicatorPath();
        postInvalidate();
    }

    public void setIndicatorPaint(@ColorInt int color) {
        indicatorPaint.setColor(color);
        postInvalidate();
    }


    public void setInnerArcPathEffect(float[] intervals) {
        // DashPathEffect needs an even number of at least two intervals; otherwise it throws
        // IllegalArgumentException.
        DashPathEffect dashPathEffect = new DashPathEffect(
                intervals, 0);
        innerArcPaint.setPathEffect(dashPathEffect);
        postInvalidate();
    }

    public void setProgressInnerArcPaint(@ColorInt int progressColor) {
        this.progressInnerColor = progressColor;
        postInvalidate();
    }

    public void setProgressOuterArcColor(@ColorInt int progressColor) {
        this.progressOuterColor = progressColor;
        postInvalidate();
    }
}
