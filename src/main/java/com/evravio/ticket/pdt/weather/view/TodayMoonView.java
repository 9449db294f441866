/*
 * Draws a fixed-size dashed upper semicircle with the moonrise and moonset times (HH:mm) under its
 * two ends, shades the part already covered by the current time and puts an icon at that spot.
 * setMoonSun must be called first: it stores the forecast, parses both times, builds one arc point
 * per ten minutes of the interval and requests a redraw. onDraw draws nothing until then. The
 * sizes that initDimensions computes once in the constructor drive both onMeasure and every
 * drawing coordinate.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.weather.bean.MojiForecastBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import unnamed.DateUtils;
import unnamed.DisplayUtils;
import unnamed.MapFactory;

/**
 * 月升月落图
 */

public class TodayMoonView extends View {

    public static final String VIEW_NAME = "Today24HourView";
    public static final int DEFAULT_SIZE = 45;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint dashPaint;
    public Paint bitmapPaint;
    public TextPaint textPaint;

    public int viewWidth;
    public int viewHeight;
    public int topPadding;
    public int bottomPadding;
    public int extraOffset;
    public int labelHeight;
    public int arcRadius = 60;

    public Point risePoint;
    public Point setPoint;
    public List<Point> points = new ArrayList<>();
    public long riseTime;
    public long setTime;

    public MojiForecastBean forecast;

    public TodayMoonView(Context context) {
        this(context, null);
    }

    public TodayMoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void drawMoonPath(Canvas canvas) {
        // baselineY always equals topPadding plus the radius in px, because viewHeight adds
        // exactly the paddings, extraOffset, labelHeight and the radius, so the top of the arc
        // touches topPadding.
        int radiusPx = DisplayUtils.dp2px(getContext(),arcRadius);
        int baselineY = viewHeight - extraOffset - labelHeight - bottomPadding;
        RectF oval = new RectF(viewWidth/2-radiusPx,baselineY-radiusPx,viewWidth/2+radiusPx,baselineY+radiusPx);
        // Android angles run clockwise from three o'clock, so starting at 180 and sweeping 180
        // traces the upper half from the left end over the top to the right end.
        canvas.drawArc(oval, 180, 180, false, dashPaint);

        Path fillPath = new Path();
        Path linePath = new Path();
        long curTime = new Date().getTime();
        // index is the last arc point reached by now: 0 before rise, the last point after set,
        // otherwise the elapsed fraction times the point count, minus one. With 72 points and 3 of
        // 12 hours gone, 0.25 * 72 = 18, so index is 17.
        int index;
        if (curTime <= riseTime) {
            index = 0;
        } else {
            if (curTime >= setTime) {
                index = points.size();
            } else {
                float fraction = 1f * (curTime - riseTime) / Math.abs(setTime - riseTime);
                index = (int) (fraction * points.size());
            }
            index--;
        }
        // In the first ten-minute step after rise, the scaled fraction is below 1 and index
        // becomes -1, so only the dashed arc is drawn, with no shading or icon.
        if (index < 0) return;
        for (int i = 0; i < points.size(); i++) {
            if (i <= index) {
                float x = points.get(i).x;
                float y = points.get(i).y;

                if (i == 0) {
                    fillPath.moveTo(x, y);
                    linePath.moveTo(points.get(i).x, points.get(i).y);
                } else {
                    fillPath.lineTo(x, y);
                    linePath.lineTo(points.get(i).x, points.get(i).y);
                }
            }
        }
        //闭合到开始的位置
        fillPath.lineTo(viewWidth/2,baselineY);
        // After the covered arc, the fill runs to the centre of the baseline and back to the first
        // point, so the shaded area is a wedge from the left end to the current point.
        fillPath.lineTo(points.get(0).x,points.get(0).y);
        fillPath.close();

        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);

        // The icon is scaled into a 26 dp square centred on the current point, whatever the
        // bitmap's own size.
        int left = points.get(index).x - DisplayUtils.dp2px(getContext(),13);
        int right = points.get(index).x + DisplayUtils.dp2px(getContext(),13);
        int top = points.get(index).y - DisplayUtils.dp2px(getContext(),13);
        int bottom = points.get(index).y + DisplayUtils.dp2px(getContext(),13);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.deyn_evjrdn);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF( left, top,  right, bottom);
        canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
    }

    private void initDimensions() {
        topPadding = DisplayUtils.dp2px(getContext(),22);
        bottomPadding = DisplayUtils.dp2px(getContext(),22);
        extraOffset = DisplayUtils.dp2px(getContext(),0);
        labelHeight = DisplayUtils.dp2px(getContext(),13);
        viewWidth = DisplayUtils.getScreenWidth(getContext())/2;

        viewHeight = topPadding + bottomPadding + extraOffset + labelHeight + DisplayUtils.dp2px(getContext(),arcRadius);

        risePoint = new Point(viewWidth/2 - DisplayUtils.dp2px(getContext(),arcRadius),viewHeight - extraOffset - labelHeight - bottomPadding);
        setPoint = new Point(viewWidth/2 + DisplayUtils.dp2px(getContext(),arcRadius),viewHeight - extraOffset - labelHeight - bottomPadding);
        initPaints();
    }

    private void initPaints() {
        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#CCCCCC"));
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(),1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10,20},0));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#3E92FF"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(),1));

        bitmapPaint = new Paint();
        fillPaint = MapFactory.copyPaint(bitmapPaint,true);
        fillPaint.setColor(Color.parseColor("#EAF3FF"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(),1));

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#383838"));
        textPaint.setTextSize(DisplayUtils.dp2px(getContext(),9));
        textPaint.setAntiAlias(true);
    }

    private void drawTimeLabels(Canvas canvas) {
        // For a "yyyy-MM-dd HH:mm:ss" value, the last eight characters are HH:mm:ss, and dropping
        // the final three leaves HH:mm; for example, a value ending in "21:47:30" gives "21:47".
        String riseText = forecast.getMoonrise().substring(forecast.getMoonrise().length() - 8,forecast.getMoonrise().length() - 3);
        canvas.drawText(riseText, risePoint.x - textPaint.measureText(riseText) / 2f, viewHeight-bottomPadding-extraOffset+ DisplayUtils.dp2px(getContext(),7), textPaint);
        String setText = forecast.getMoonset().substring(forecast.getMoonset().length() - 8,forecast.getMoonset().length() - 3);
        canvas.drawText(setText, setPoint.x - textPaint.measureText(setText) / 2f, viewHeight-bottomPadding-extraOffset+ DisplayUtils.dp2px(getContext(),7), textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (forecast == null) return;

        drawTimeLabels(canvas);

        drawMoonPath(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden; the view always takes the size fixed in
        // initDimensions.
        setMeasuredDimension(viewWidth,viewHeight);
    }

    /**
     * 设置月升月落时间并计算弧线上的点
     *
     * @param bean MojiForecastBean
     */
    public void setMoonSun(@NotNull MojiForecastBean bean) {
        forecast = bean;

        points.clear();
        riseTime = DateUtils.parseDate(bean.getMoonrise(),"yyyy-MM-dd HH:mm:ss").getTime();
        setTime = DateUtils.parseDate(bean.getMoonset(),"yyyy-MM-dd HH:mm:ss").getTime();
        // A moonset earlier than moonrise is on the next day.
        if (setTime < riseTime) setTime += 24 * 60 * 60 * 1000;
        //月升和月落的间隔以10分钟为单位
        int splitCount = (int) (Math.abs(setTime - riseTime) / (1000*60*10));
        // The points share 180 degrees evenly; for example, a rise at 20:00 and a set at 08:00
        // give 12 h after the day shift, so 720 / 10 = 72 points, 2.5 degrees apart. An interval
        // under ten minutes gives 0 points.
        float increment = 180f / splitCount;
        for (int i = 0; i < splitCount; i++) {
            // With x = centre + r*sin and y = baseline - r*cos, 270 degrees maps to the left end,
            // 360 to the top and 450 to the right end.
            double radians = (i*increment+270) * (Math.PI / 180);
            Point point;
            // The loop stops one step short of 450 degrees, so the last point is pinned to the
            // right end; the first is placed on the left end directly, without trig rounding.
            if (i == 0) {
                point = new Point(viewWidth/2 - DisplayUtils.dp2px(getContext(),arcRadius),viewHeight - extraOffset - labelHeight - bottomPadding);
            } else if (i == splitCount - 1) {
                point = new Point(viewWidth/2 + DisplayUtils.dp2px(getContext(),arcRadius),viewHeight - extraOffset - labelHeight - bottomPadding);
            } else {
                int x = (int) (viewWidth/2 + DisplayUtils.dp2px(getContext(),arcRadius) * Math.sin(radians));
                int y = (int) (viewHeight - extraOffset - labelHeight - bottomPadding - DisplayUtils.dp2px(getContext(),arcRadius) * Math.cos(radians));
                point = new Point(x,y);
            }
            points.add(point);
        }
        invalidate();
    }

}
