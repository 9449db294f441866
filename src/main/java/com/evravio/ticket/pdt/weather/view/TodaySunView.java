/*
 * Draws a fixed-size dashed upper semicircle with the sunrise and sunset times (HH:mm) under its
 * ends, shades the wedge covered so far and puts an icon at the current position. setMoonSun
 * stores the forecast, turns the interval between the two times into arc points ten minutes apart
 * and requests a redraw; onDraw draws nothing until then. The sizes that initDimensions fixes in
 * the constructor drive both onMeasure and every drawing coordinate.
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
 * 日出日落图
 */

public class TodaySunView extends View {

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
    /**
     * Arc radius in dp; every use converts it with dp2px, and it also makes up the arc's share of
     * the view height.
     */
    public int arcRadius = 60;

    public Point risePoint;
    public Point setPoint;
    /**
     * Arc positions from the left end to the right end; setMoonSun rebuilds them, and drawSunPath
     * reads them.
     */
    public List<Point> points = new ArrayList<>();
    public long riseTime;
    public long setTime;

    public MojiForecastBean forecast;

    public TodaySunView(Context context) {
        this(context, null);
    }

    public TodaySunView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so sizes and paints exist before the first measure or
     * draw.
     */
    public TodaySunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    private void drawSunPath(Canvas canvas) {
        int radiusPx = DisplayUtils.dp2px(getContext(),arcRadius);
        int baselineY = viewHeight - extraOffset - labelHeight - bottomPadding;
        RectF oval = new RectF(viewWidth/2-radiusPx,baselineY-radiusPx,viewWidth/2+radiusPx,baselineY+radiusPx);
        canvas.drawArc(oval, 180, 180, false, dashPaint);

        Path fillPath = new Path();
        Path linePath = new Path();
        long curTime = new Date().getTime();
        int index;
        // Before sunrise, index is 0; after sunset, it is the last point. Otherwise, with sunrise
        // at 06:00, sunset at 18:00 (72 points) and the time now 15:00, 0.75 * 72 = 54, so index
        // is 53.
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
        // index is -1 only during the first ten-minute step after sunrise; the dashed arc then
        // stays bare.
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
        // Together with the centre point before it, this closes the fill into a wedge between the
        // left end, the covered arc and the centre.
        fillPath.lineTo(points.get(0).x,points.get(0).y);
        fillPath.close();

        // The fill goes first so the stroked arc stays visible on top of it.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);

        // The icon is drawn into a 34 dp square centred on the current point.
        int left = points.get(index).x - DisplayUtils.dp2px(getContext(),17);
        int right = points.get(index).x + DisplayUtils.dp2px(getContext(),17);
        int top = points.get(index).y - DisplayUtils.dp2px(getContext(),17);
        int bottom = points.get(index).y + DisplayUtils.dp2px(getContext(),17);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ubona_rmdkwez);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF( left, top,  right, bottom);
        canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
    }

    /**
     * Width is half the screen width at construction; height is the two paddings, extraOffset,
     * labelHeight and the radius, which puts the arc baseline one radius below topPadding.
     */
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
        // Dash pattern: 10 px drawn, 20 px skipped, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10,20},0));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FFA93C"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(),1));

        bitmapPaint = new Paint();
        fillPaint = MapFactory.copyPaint(bitmapPaint,true);
        fillPaint.setColor(Color.parseColor("#FCF8E7"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(),1));

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#383838"));
        textPaint.setTextSize(DisplayUtils.dp2px(getContext(),9));
        textPaint.setAntiAlias(true);
    }

    private void drawTimeLabels(Canvas canvas) {
        // The last eight characters of a "yyyy-MM-dd HH:mm:ss" value are HH:mm:ss; cutting the
        // final three leaves HH:mm.
        String riseText = forecast.getSunrise().substring(forecast.getSunrise().length() - 8,forecast.getSunrise().length() - 3);
        // The label is centred on setPoint.x, with its baseline labelHeight plus 7 dp below the
        // arc baseline.
        canvas.drawText(riseText, risePoint.x - textPaint.measureText(riseText) / 2f, viewHeight-bottomPadding-extraOffset+ DisplayUtils.dp2px(getContext(),7), textPaint);
        String setText = forecast.getSunset().substring(forecast.getSunset().length() - 8,forecast.getSunset().length() - 3);
        canvas.drawText(setText, setPoint.x - textPaint.measureText(setText) / 2f, viewHeight-bottomPadding-extraOffset+ DisplayUtils.dp2px(getContext(),7), textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (forecast == null) return;

        drawTimeLabels(canvas);

        drawSunPath(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth,viewHeight);
    }

    /**
     * 设置日出日落时间并计算弧线上的点
     *
     * @param bean MojiForecastBean
     */
    public void setMoonSun(@NotNull MojiForecastBean bean) {
        // Calling this again replaces the forecast, both times and every point, so the curve is
        // fully rebuilt.
        forecast = bean;

        points.clear();
        riseTime = DateUtils.parseDate(bean.getSunrise(),"yyyy-MM-dd HH:mm:ss").getTime();
        // Unlike a next-day shift, the times are used as parsed; Math.abs below keeps the point
        // count non-negative even if sunset parses earlier.
        setTime = DateUtils.parseDate(bean.getSunset(),"yyyy-MM-dd HH:mm:ss").getTime();
        //日升和日落的间隔以10分钟为单位
        int splitCount = (int) (Math.abs(setTime - riseTime) / (1000*60*10));
        float increment = 180f / (float)splitCount;
        for (int i = 0; i < splitCount; i++) {
            // Angles start at 270 degrees; x = centre + r*sin and y = baseline - r*cos map 270 to
            // the left end, 360 to the top and 450 to the right end.
            double radians = (i*increment+270) * (Math.PI / 180);
            Point point;
            // The last step falls short of 450 degrees, so the final point is pinned to the right
            // end, and the first is placed exactly on the left end.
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
