/*
 * Draws today's sun track: a dashed upper semicircle between a sunrise point and a sunset point,
 * the sunrise and sunset clock times under those points, and, up to the current moment, a filled
 * and outlined arc with a sun icon at the current position. Size and anchor points are fixed in
 * the constructor from the screen width and dp margins. setMoonSun must be called with a forecast
 * to store the parsed times, build one curve point per ten minutes of daylight and request a
 * redraw. Until then onDraw draws nothing.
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
import unnamed.DisplayUtils;
import unnamed.MapFactory;
import unnamed.DateUtils;

/**
 * 今天日出日落view
 */

public class TodaySunView111 extends View {
    public static final int DEFAULT_SIZE = 45;
    public static final String TAG = "Today24HourView";
    /**
     * viewWidth and viewHeight are fixed pixel sizes that onMeasure reports regardless of the
     * parent's constraints.
     */
    public int viewWidth;
    public int viewHeight;
    public Paint dashPaint;
    public Paint linePaint;
    public int smallMargin;//底层居外边距离
    public int spacing;//基准点距底部
    public int topMargin;
    public int bottomMargin;

    public Paint fillPaint;


    public TextPaint textPaint;
    public MojiForecastBean forecast;
    /**
     * Points on the semicircle, one per whole ten-minute step from sunrise to sunset, rebuilt by
     * setMoonSun; drawSunPath indexes into this list by elapsed time.
     */
    public List<Point> curvePoints = new ArrayList<>();
    public Point sunrisePoint;
    public Point sunsetPoint;
    /**
     * Arc radius in dp; every use converts it with dp2px, so 60 becomes the pixel radius for the
     * current density.
     */
    public int radius = 60;

    /**
     * Sunrise and sunset as epoch milliseconds, parsed in setMoonSun and compared with the current
     * time in drawSunPath.
     */
    public long sunriseTime;
    public long sunsetTime;

    public TodaySunView111(Context context) {
        this(context, null);
    }

    public TodaySunView111(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodaySunView111(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void initDimensions() {
        topMargin = DisplayUtils.dp2px(getContext(), 22f);
        bottomMargin = DisplayUtils.dp2px(getContext(), 22f);//内容底部留出的空间
        spacing = DisplayUtils.dp2px(getContext(), 0f);
        smallMargin = DisplayUtils.dp2px(getContext(), 13f);

        // Width is half the screen width and height is the arc radius plus all margins, so the
        // arc's baseline lies topMargin plus one radius from the top and the top of the arc sits
        // at topMargin.
        viewWidth = DisplayUtils.getScreenWidth(getContext()) / 2;

        int margins = topMargin + bottomMargin + spacing + smallMargin;
        viewHeight = DisplayUtils.dp2px(getContext(), radius) + margins;

        // The sunrise and sunset anchors are the left and right ends of the semicircle's diameter,
        // one radius either side of the horizontal center.
        sunrisePoint = new Point((viewWidth / 2 - DisplayUtils.dp2px(getContext(), radius)),
                (viewHeight - spacing - smallMargin - bottomMargin));

        sunsetPoint = new Point((viewWidth / 2 + DisplayUtils.dp2px(getContext(), radius)),
                (viewHeight - spacing - smallMargin - bottomMargin));

        initPaints();
    }


    private void initPaints() {
        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#CCCCCC"));
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1f));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10f, 20f}, 0));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FFA93C"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1f));

        // bitmapPaint must exist before the next line, because fillPaint is built from it with
        // MapFactory.copyPaint and then given its own color and fill style.
        bitmapPaint = new Paint();
        fillPaint = MapFactory.copyPaint(bitmapPaint, true);
        fillPaint.setColor(Color.parseColor("#FCF8E7"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1f));

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#383838"));
        textPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12f));
        textPaint.setAntiAlias(true);
    }


    public Paint bitmapPaint;


    /**
     * 绘制日出日落文字和时间
     */
    private void drawTimes(Canvas canvas) {

        // Takes the "HH:mm" part of a "yyyy-MM-dd HH:mm:ss" value by keeping the last eight
        // characters minus the trailing ":ss", e.g. "... 06:12:45" gives "06:12"; a value shorter
        // than eight characters throws. The local name hides the long field of the same name.
        String sunriseTime = forecast.getSunrise().substring(forecast.getSunrise().length() - 8,
                forecast.getSunrise().length() - 3);

        //文本内容区域，并居中
        canvas.drawText(sunriseTime, sunrisePoint.x - textPaint.measureText(sunriseTime) / 2,
                viewHeight - bottomMargin - spacing, textPaint);

        String sunsetTime = forecast.getSunset().substring(forecast.getSunset().length() - 8,
                forecast.getSunset().length() - 3);

        // Both labels share a text baseline smallMargin below the arc baseline, and each is
        // centered on its own anchor's x.
        canvas.drawText(sunsetTime, sunsetPoint.x - textPaint.measureText(sunsetTime) / 2,
                viewHeight - bottomMargin - spacing, textPaint);
    }



    private void drawSunPath(Canvas canvas) {
        int radiusPx = DisplayUtils.dp2px(getContext(), radius);
        int baselineY = viewHeight - spacing - smallMargin - bottomMargin;
        RectF oval = new RectF(viewWidth / 2 - radiusPx, baselineY - radiusPx,
                viewWidth / 2 + radiusPx, baselineY + radiusPx);// 设置个新的长方形
        // A start of 180 with a sweep of 180 traces the upper half of the oval, so the dashed
        // track is the whole sunrise-to-sunset semicircle.
        canvas.drawArc(oval, 180, 180, false, dashPaint);//第二个参数是开始角度（right向下是90度
        Path path = new Path();
        Path pathLine = new Path();


        long curTimes = new Date().getTime();
        int pos = 0;//当前位置索引
        // pos is the index of the last curve point to draw. Before sunrise it stays 0, which
        // places the sun at the sunrise point. After sunset it becomes size - 1, which draws the
        // whole arc. In between, 72 points with half the daylight gone give 72 * 0.5 = 36, minus
        // one = 35.
        if (curTimes <= sunriseTime) {
            pos = 0;
        } else {
            if (curTimes >= sunsetTime) {
                pos = curvePoints.size();
            } else {
                float rate = ((float) (curTimes - sunriseTime)) / 1.0F /
                        Math.abs(sunsetTime - sunriseTime);
                pos = (int) (curvePoints.size() * rate);
            }
            pos--;
        }
        // In the first ten minutes after sunrise pos is -1: only the times and the track are drawn.
        if (pos < 0) return;

        // Only points up to pos are used; both paths follow the same polyline, starting with
        // moveTo at index 0.
        for (int i = 0; i < curvePoints.size(); i++) {
            if (i <= pos) {
                float x = curvePoints.get(i).x;
                float y = curvePoints.get(i).y;
                if (i == 0) {
                    path.moveTo(x, y);
                    pathLine.moveTo(curvePoints.get(i).x, curvePoints.get(i).y);
                } else {
                    path.lineTo(x, y);
                    pathLine.lineTo(curvePoints.get(i).x, curvePoints.get(i).y);
                }
            }
        }

        // The fill path then drops to the center of the diameter and returns to the first point,
        // so the closed shape is the sector swept from sunrise to the current position.
        path.lineTo(viewWidth / 2, baselineY);//向下走到底部的中间点
        //回到起点闭合，填充
        path.lineTo(curvePoints.get(0).x, curvePoints.get(0).y);
        path.close();
        canvas.drawPath(path, fillPaint);

        // pathLine stays open, so only the travelled arc is stroked over the fill.
        canvas.drawPath(pathLine, linePaint);


        // The icon is a 34 dp square centered on the current curve point.
        int iconLeft = (curvePoints.get(pos).x -
                DisplayUtils.dp2px(getContext(), 17f));
        int iconRight = (curvePoints.get(pos).x +
                DisplayUtils.dp2px(getContext(), 17f));
        int iconTop = (curvePoints.get(pos).y - DisplayUtils.dp2px(getContext(), 17f));
        int iconBottom = (curvePoints.get(pos).y +
                DisplayUtils.dp2px(getContext(), 17f));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ubona_rmdkwez);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(iconLeft, iconTop, iconRight, iconBottom), bitmapPaint);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawTimes runs before drawSunPath, so the times still show when drawSunPath returns
        // early.
        if (forecast == null) {
            return;
        }
        drawTimes(canvas);
        drawSunPath(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured with the fixed size from initDimensions, so parent
        // layout params do not change this view's size.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setMoonSun(@NotNull MojiForecastBean moonSunBean) {
        this.forecast = moonSunBean;
        curvePoints.clear();
        Date sunriseDate = DateUtils.parseDate(moonSunBean.getSunrise(),
                "yyyy-MM-dd HH:mm:ss");
        sunriseTime = sunriseDate.getTime();
        Date sunsetDate = DateUtils.parseDate(moonSunBean.getSunset(),
                "yyyy-MM-dd HH:mm:ss");
        sunsetTime = sunsetDate.getTime();
        // Counts whole ten-minute intervals between sunrise and sunset. For example, 06:00 to
        // 18:00 is 720 minutes, which gives 72 points at 180 / 72 = 2.5 degrees each.
        int timeSpan = (int) (Math.abs(sunsetTime - sunriseTime) / (10 * 60 * 1000));

        float increment = 180f / timeSpan;//每10分钟变化的角度数值

        int baselineY = viewHeight - spacing - smallMargin - bottomMargin;
        for (int i = 0; i < timeSpan; i++) {
            Point dotPoint = null;
            int cx, cy;
            // Angles start at 270 degrees, where sin is -1 and cos is 0, so the formulas give the
            // left end on the baseline. At 360 degrees (i = 36 of 72) sin is 0 and cos is 1, which
            // puts the point at the center top, one radius above the baseline.
            double radians = (270 + i * increment) * (Math.PI / 180);
            // The first and last points are pinned to the diameter's ends. The last index's angle
            // is 450 minus one increment, short of 90 degrees, so the formula alone would not
            // reach the sunset anchor.
            if (i == 0) {
                cx = viewWidth / 2 - DisplayUtils.dp2px(getContext(), radius);
                cy = baselineY;
                dotPoint = new Point(cx, cy);
            } else if (i == timeSpan - 1) {
                cx = viewWidth / 2 + DisplayUtils.dp2px(getContext(), radius);
                cy = baselineY;
                dotPoint = new Point(cx, cy);
            } else {
                cx = (int) (viewWidth / 2 + DisplayUtils.dp2px(getContext(), radius) * Math.sin(radians));
                cy = (int) (baselineY - DisplayUtils.dp2px(getContext(), radius) * Math.cos(radians));
                dotPoint = new Point(cx, cy);
            }

            curvePoints.add(dotPoint);
        }
        // Requests a redraw so the new curve and times are shown.
        invalidate();
    }


}
