/*
 * Draws a row of quality parameters as equal-width columns. Each column shows its value as text
 * near the top and its name under a horizontal baseline, and a gradient curve joins the scaled
 * values above that baseline. Sizes and paints are set once in the constructor. setData then
 * stores the list, derives the column width and the vertical scale from those sizes, and requests
 * a redraw; onDraw reads all of these fields. Until setData supplies a non-empty list, nothing is
 * drawn.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evravio.ticket.pdt.weather.bean.QualityParameterBean;

import java.util.ArrayList;

import unnamed.DisplayUtils;

public class TodayAriView extends View {

    public static final String TAG = "Today24HourView";

    /**
     * Read on every draw; onDraw returns early while it is null or empty.
     */
    public ArrayList<QualityParameterBean> data;
    public int screenWidth;
    public int viewHeight;
    public int paddingLeft;
    public int bottomMargin;
    public int columnWidth;
    public int bottomPadding;
    public int valueBaselineGap;
    public int valueTopOffset;
    public Paint curvePaint;
    public TextPaint namePaint;
    public TextPaint valuePaint;
    public Paint gridPaint;
    public int paddingRight;
    /**
     * Pixels per unit of value, derived in setData from the plot band height and the largest
     * value.
     */
    public float valueScale;

    public TodayAriView(Context context) {
        this(context, null);
    }

    public TodayAriView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayAriView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void initDimensions() {
        // The measured width always equals this screen width, whatever the parent allows, because
        // onMeasure overrides the measure specs with it.
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        viewHeight = DisplayUtils.dp2px(getContext(), 120.0F);
        paddingLeft = DisplayUtils.dp2px(getContext(), 20.0F);
        paddingRight = DisplayUtils.dp2px(getContext(), 41.0F);
        valueTopOffset = DisplayUtils.dp2px(getContext(), 13.0F);
        bottomMargin = DisplayUtils.dp2px(getContext(), 12.0F);
        bottomPadding = DisplayUtils.dp2px(getContext(), 20.0F);
        valueBaselineGap = DisplayUtils.dp2px(getContext(), 20.0F);
        initPaints();
    }

    private void drawBaseline(Canvas canvas) {
        // This y is the zero level of the curve: values rise from here by valueScale per unit. The
        // line spans data.size() columns from the left padding.
        canvas.drawLine(paddingLeft, viewHeight - bottomMargin - bottomPadding,
                paddingLeft + data.size() * columnWidth, viewHeight - bottomMargin - bottomPadding, gridPaint);
    }

    private void drawNames(Canvas canvas) {
        int x, y;
        float textWidth;
        for (int i = 0; i < data.size(); i++) {
            textWidth = namePaint.measureText(data.get(i).getName());
            // Centres the text in column i; columnWidth / 2 is integer division, so odd widths
            // shift it half a pixel left.
            x = (int) (paddingLeft + i * columnWidth + columnWidth / 2 - textWidth / 2);
            // Centres the name's font height within the bottomPadding band that sits just above
            // bottomMargin, below the baseline.
            y = (int) (viewHeight - bottomMargin - (bottomPadding / 2 - (namePaint.getFontMetrics().bottom - namePaint.getFontMetrics().top) / 2));
            canvas.drawText(data.get(i).getName(), x, y, namePaint);
        }
    }

    private void drawValues(Canvas canvas) {
        int x, y;
        float textWidth;
        for (int i = 0; i < data.size(); i++) {
            textWidth = valuePaint.measureText("" + data.get(i).getValue());
            x = (int) (paddingLeft + i * columnWidth + columnWidth / 2 - textWidth / 2);
            // Every value shares one baseline, 13 + 20 = 33 dp from the top, whatever its size.
            y = valueTopOffset + valueBaselineGap;
            canvas.drawText(data.get(i).getValue() + "", x, y, valuePaint);
        }
    }


    private void initPaints() {
        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 4.0F));
        curvePaint.setStrokeCap(Paint.Cap.ROUND);


        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#D9C6F8"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1.0F));

        namePaint = new TextPaint();
        namePaint.setColor(Color.parseColor("#333333"));
        namePaint.setTextSize(DisplayUtils.dp2px(getContext(), 12.0F));
        namePaint.setAntiAlias(true);


        valuePaint = new TextPaint();
        valuePaint.setColor(Color.parseColor("#999999"));
        valuePaint.setTextSize(DisplayUtils.dp2px(getContext(), 12.0F));
        valuePaint.setAntiAlias(true);


    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list would leave nothing to draw and would make the curve loop run zero times
        // anyway.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The curve is drawn last so it paints over the baseline and value text where they
        // overlap.
        drawNames(canvas);
        drawBaseline(canvas);
        drawValues(canvas);
        drawCurve(canvas);

    }

    private void drawCurve(Canvas canvas) {
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        Path path = new Path();
        // One segment per adjacent pair, so a single item draws labels but no curve.
        for (int i = 0; i < data.size() - 1; i++) {
            // The first segment starts at the left edge of the first column, the others at column
            // centres.
            point1.x = i == 0 ? (paddingLeft + columnWidth * i) : (paddingLeft + columnWidth * i + columnWidth / 2);
            // With the scale from setData, the largest value lands 43 dp above the baseline, e.g.
            // 86 → 86 × 0.5 dp.
            point1.y = viewHeight - bottomPadding - bottomMargin - valueScale * data.get(i).getValue();
            // the last segment is stretched to the end of the last column
            point2.x = (i == data.size() - 2) ? (paddingLeft + (i + 1) * columnWidth + columnWidth) : (paddingLeft + (i + 1) * columnWidth + columnWidth / 2);
            point2.y = viewHeight - bottomPadding - bottomMargin - valueScale * data.get(i + 1).getValue();
            PointF control1 = new PointF();
            PointF control2 = new PointF();

            // Both control points sit at the horizontal midpoint, each at its own endpoint's
            // height, so the curve leaves and enters every point flat.
            control1.x = (point1.x + point2.x) / 2;
            control1.y = point1.y;
            control2.x = (point1.x + point2.x) / 2;
            control2.y = point2.y;
            // Each segment starts a new subpath, but the path keeps all earlier ones.
            path.moveTo(point1.x, point1.y);
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, point2.x, point2.y);

            // The gradient runs from x = 0 to this segment's end. Because drawPath redraws every
            // accumulated segment, the final pass spreads the five colours over the whole curve.
            curvePaint.setShader(new LinearGradient(0, 0, point2.x, 0,
                    new int[]{
                            Color.parseColor("#09DF97"),
                            Color.parseColor("#FFC506"),
                            Color.parseColor("#FF524F"),
                            Color.parseColor("#D139F3"),
                            Color.parseColor("#6E61FB"),
                    },
                    new float[]{0.0f, 0.25f, 0.5f, 0.75f, 1.0f},
                    Shader.TileMode.CLAMP));
            canvas.drawPath(path, curvePaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 120 dp regardless of the height spec.
        setMeasuredDimension(screenWidth, viewHeight);
    }

    public void setData(ArrayList<QualityParameterBean> data) {
        this.data = data;
        // Integer division drops the remainder, so the columns may end a few pixels short of the
        // right padding. An empty list counts as one column, and onDraw then draws nothing; a null
        // list throws NullPointerException.
        columnWidth = ((screenWidth - paddingLeft - paddingRight) / Math.max(1, data.size()));
        int maxValue = 0;
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).getValue() > maxValue) {
                maxValue = this.data.get(i).getValue();
            }
        }
        // The largest value is drawn at the top of the plot band: 120 - 13 - 20 - 20 - 12 - 12 =
        // 43 dp. With a maximum of 86, each unit rises 0.5 dp above the baseline. maxValue starts
        // at 0, so values of 0 or less never raise it, and it then counts as 1.
        valueScale = (viewHeight - bottomMargin - valueTopOffset - bottomPadding - valueBaselineGap - bottomMargin) * 1.0f / Math.max(1, maxValue);
        // Recomputed fields take effect only on the next onDraw, which this schedules.
        invalidate();
    }
}
