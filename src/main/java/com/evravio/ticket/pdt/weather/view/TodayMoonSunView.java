/*
 * Draws today's sun and moon tracks as two dashed half-circles on one baseline, 110dp for the sun
 * and 70dp for the moon. Each is filled and stroked from its rise point to where the current time
 * falls, with an icon at that point and the rise and set times printed below. setMoonSun must run
 * before anything appears: it stores the forecast, parses its four time strings into millisecond
 * fields, builds sunPoints and moonPoints at one point per ten minutes of each span, then
 * invalidates. onDraw paints the labels, then the sun, then the moon, whose white backing covers
 * the part of the sun fill inside the smaller half-circle.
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
 * Size and geometry are fixed once in the constructor, so the sun and moon point lists built later
 * rely on width and height never changing afterwards.
 */
public class TodayMoonSunView extends View {
    public static final String TAG = "Today24HourView";
    public Paint sunPathPaint;
    public Paint moonPathPaint;
    public Paint sunAreaPaint;
    public Paint moonAreaPaint;
    public TextPaint textPaint;
    public Paint dashedPaint;
    public Paint backgroundPaint;
    public Paint bitmapPaint;

    /**
     * Set in initLayout from the screen width and fixed dp sums, then forced onto the view by
     * onMeasure regardless of the parent's constraints.
     */
    public int width;
    public int height;
    public int padding;
    public int textOffset;
    /**
     * Filled by setMoonSun from the left end of the sun arc to the right end; drawSunPath indexes
     * into it, so an empty list makes drawing fail.
     */
    public List<Point> sunPoints = new ArrayList<>();
    public Point sunriseLabelPoint;
    public Point sunsetLabelPoint;

    public List<Point> moonPoints = new ArrayList<>();
    public Point moonriseLabelPoint;
    public Point moonsetLabelPoint;

    /**
     * Millisecond timestamps parsed in setMoonSun. drawTimeLabels declares string locals with the
     * same names that shadow these fields.
     */
    public long sunriseTime;
    public long sunsetTime;
    public long moonriseTime;
    public long moonsetTime;
    public int bottomPadding;

    public int topPadding;


    public static final int DEFAULT_OFFSET = 45;

    public MojiForecastBean forecast;

    public TodayMoonSunView(Context context) {
        this(context, null);
    }

    public TodayMoonSunView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayMoonSunView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initLayout();
    }

    /**
     * Worked sizes: height is 12+12+20+20+110 = 174dp, and the shared baseline height - textOffset
     * - bottomPadding - padding is 122dp. That is topPadding plus the 110dp sun radius, so the top
     * of the sun arc sits 12dp below the top edge.
     */
    private void initLayout() {
        topPadding = DisplayUtils.dp2px(12);
        padding = DisplayUtils.dp2px(12);
        textOffset = DisplayUtils.dp2px(20);
        bottomPadding = DisplayUtils.dp2px(20);
        width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40);
        height = topPadding + padding + textOffset + bottomPadding + DisplayUtils.dp2px(110);

        // The label points are the two ends of each arc on the baseline. drawTimeLabels uses only
        // their x values, taking its own text baselines from height.
        sunriseLabelPoint = new Point((width / 2 - DisplayUtils.dp2px(110)), (height - textOffset - bottomPadding - padding));
        sunsetLabelPoint = new Point((width / 2 + DisplayUtils.dp2px(110)), (height - textOffset - bottomPadding - padding));

        moonriseLabelPoint = new Point((width / 2 - DisplayUtils.dp2px(70)), (height - textOffset - bottomPadding - padding));
        moonsetLabelPoint = new Point((width / 2 + DisplayUtils.dp2px(70)), (height - textOffset - bottomPadding - padding));


        initPaints();
    }

    private void initPaints() {
        dashedPaint = new Paint();
        dashedPaint.setColor(Color.parseColor("#CCCCCC"));
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(DisplayUtils.dp2px(1));
        // Dashes of 5px drawn and 10px skipped, in raw pixels rather than dp.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));

        sunPathPaint = new Paint();
        sunPathPaint.setColor(Color.parseColor("#FF8B00"));
        sunPathPaint.setAntiAlias(true);
        sunPathPaint.setStyle(Paint.Style.STROKE);
        sunPathPaint.setStrokeWidth(DisplayUtils.dp2px(5));

        moonPathPaint = new Paint();
        moonPathPaint.setColor(Color.parseColor("#9076FF"));
        moonPathPaint.setAntiAlias(true);
        moonPathPaint.setStyle(Paint.Style.STROKE);
        moonPathPaint.setStrokeWidth(DisplayUtils.dp2px(5));


        bitmapPaint = new Paint();
        sunAreaPaint = MapFactory.copyPaint(bitmapPaint, true);
        sunAreaPaint.setColor(Color.parseColor("#FCF8E7"));
        sunAreaPaint.setAntiAlias(true);
        sunAreaPaint.setStyle(Paint.Style.FILL);
        sunAreaPaint.setStrokeWidth(DisplayUtils.dp2px(1));

        moonAreaPaint = new Paint();
        // Same hue as the moon stroke but with alpha 0x10, so the swept area is a faint tint.
        moonAreaPaint.setColor(Color.parseColor("#109076FF"));
        moonAreaPaint.setAntiAlias(true);
        moonAreaPaint.setStyle(Paint.Style.FILL);
        moonAreaPaint.setStrokeWidth(DisplayUtils.dp2px(1));

        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#383838"));
        textPaint.setTextSize(DisplayUtils.dp2px(12));
        textPaint.setAntiAlias(true);


        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super.onMeasure chose, so wrap_content or match_parent in the layout
        // has no effect on the size.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (forecast == null)
            return;

        // Order matters: the moon's white backing drawn in drawMoonPath paints over the sun fill
        // inside the 70dp half-circle, so the sun must come first.
        drawTimeLabels(canvas);
        drawSunPath(canvas);
        drawMoonPath(canvas);

    }

    /**
     * Draws in four steps: the white half-disc backing, the dashed outline, the swept pie and
     * stroke up to the current point, and the icon.
     */
    private void drawMoonPath(Canvas canvas) {
        int moonRadius = DisplayUtils.dp2px(70);
        int moonBottomY = (height - textOffset - bottomPadding - padding);

        // Runs through every moon point, then to the centre of the baseline and back to the first
        // point, which encloses the full 70dp half-disc. The fill style closes the shape without
        // an explicit close().
        Path bgPath = new Path();
        for (int i = 0; i < moonPoints.size(); i++) {
            float x = moonPoints.get(i).x;
            float y = moonPoints.get(i).y;
            if (i == 0) {
                bgPath.moveTo(x, y);
            } else {
                bgPath.lineTo(x, y);
            }

        }
        bgPath.lineTo(width / 2, moonBottomY);
        bgPath.lineTo(moonPoints.get(0).x, moonPoints.get(0).y);
        canvas.drawPath(bgPath,backgroundPaint);
        RectF rectF = new RectF(width / 2 - moonRadius, moonBottomY - moonRadius, width / 2 + moonRadius, moonBottomY + moonRadius);
        canvas.drawArc(rectF, 180, 180, false, dashedPaint);


        Path areaPath = new Path();
        Path path = new Path();

        // Picks how far along moonPoints the current time lies. When moonsetTime is earlier than
        // moonriseTime, the set is taken to fall 24 hours later, on the next day. Before the rise
        // the index is 0, and after the set (shifted or not) it is the last point.
        int moonIndex;
        long now = new Date().getTime();
        if (now <= moonriseTime) {
            moonIndex = 0;
        } else if (now >= moonsetTime && moonsetTime > moonriseTime) {
            moonIndex = moonPoints.size();
            moonIndex--;
        } else if (now >= (moonsetTime + 24 * 60 * 60 * 1000) && moonsetTime < moonriseTime){
            moonIndex = moonPoints.size();
            moonIndex--;
        } else {
            float percent;
            if (moonriseTime > moonsetTime) {
                // Example: rise 20:00 and set 06:00 give a span of 06:00 + 24h - 20:00 = 10h,
                // which is 60 points. At 23:00 the percent is 0.3, so the index is 60 * 0.3 - 1 =
                // 17.
                percent = (((now - moonriseTime) * 1.0f / Math.abs((moonsetTime + 24 * 60 * 60 * 1000) - moonriseTime)));
            } else {
                percent = (((now - moonriseTime) * 1.0f / Math.abs(moonsetTime - moonriseTime)));
            }
            moonIndex = (int) (moonPoints.size() * percent);
            moonIndex--;
        }

        // An index of -1 from a small fraction is moved to the first point, as for the sun; one
        // past the end is moved to the last point.
        if(moonIndex < 0 || moonIndex > moonPoints.size()-1){
            moonIndex = moonIndex < 0 ? 0 : moonPoints.size() - 1;
        }
        // Only points up to moonIndex go into both paths: areaPath becomes the filled sweep, and
        // path becomes the coloured stroke along the arc travelled so far.
        for (int i = 0; i < moonPoints.size(); i++) {
            if (i <= moonIndex) {
                float x = moonPoints.get(i).x;
                float y = moonPoints.get(i).y;
                if (i == 0) {
                    areaPath.moveTo(x, y);
                    path.moveTo(moonPoints.get(i).x, moonPoints.get(i).y);
                } else {
                    areaPath.lineTo(x, y);
                    path.lineTo(moonPoints.get(i).x, moonPoints.get(i).y);
                }
            }
        }
        // Joining the last swept point to the baseline centre and back to the start turns the
        // sweep into a pie slice from the rise point to the current point.
        areaPath.lineTo(width / 2, moonBottomY);
        areaPath.lineTo(moonPoints.get(0).x, moonPoints.get(0).y);
        areaPath.close();
        canvas.drawPath(areaPath, moonAreaPaint);
        canvas.drawPath(path, moonPathPaint);


        // The icon is drawn into a 26dp square centred on the current point, stretched from the
        // full bitmap bounds.
        int left = moonPoints.get(moonIndex).x - DisplayUtils.dp2px(13);
        int top = moonPoints.get(moonIndex).y - DisplayUtils.dp2px(13);
        int right = moonPoints.get(moonIndex).x + DisplayUtils.dp2px(13);
        int bottom = moonPoints.get(moonIndex).y + DisplayUtils.dp2px(13);
        // The bitmap is decoded from resources on every draw, not cached in a field.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.busct_nvqde);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectf = new RectF(left, top, right, bottom);
        canvas.drawBitmap(bitmap, rect, rectf, bitmapPaint);

    }

    /**
     * Same steps as drawMoonPath but with no white backing, since nothing is drawn beneath the
     * sun.
     */
    private void drawSunPath(Canvas canvas) {
        int sunRadius = DisplayUtils.dp2px(110);
        int sunBottomY = (height - textOffset - bottomPadding - padding);
        RectF rectF = new RectF(width / 2 - sunRadius, sunBottomY - sunRadius, width / 2 + sunRadius, sunBottomY + sunRadius);
        canvas.drawArc(rectF, 180, 180, false, dashedPaint);

        int sunIndex;
        Path areaPath = new Path();
        Path path = new Path();
        long now = new Date().getTime();
        // There is no next-day case here. The else branch runs only when sunriseTime < now <
        // sunsetTime, so percent stays below 1 and the index cannot pass the last point. Only the
        // low end needs clamping.
        if (now <= sunriseTime) {
            sunIndex = 0;
        } else if (now >= sunsetTime) {
            sunIndex = sunPoints.size();
            sunIndex--;
        } else {
            // Example: rise 06:00 and set 18:00 give 72 points. At 12:00 the percent is 0.5, so
            // the index is 72 * 0.5 - 1 = 35.
            float percent = (((now - sunriseTime) * 1.0f / Math.abs(sunsetTime - sunriseTime)));
            sunIndex = (int) (sunPoints.size() * percent);
            sunIndex--;
        }
        // A percent below 1/size truncates to 0, and the decrement then gives -1.
        if (sunIndex < 0) {
            sunIndex = 0;
        }

        for (int i = 0; i < sunPoints.size(); i++) {
            if (i <= sunIndex) {
                float x = sunPoints.get(i).x;
                float y = sunPoints.get(i).y;
                if (i == 0) {
                    areaPath.moveTo(x, y);
                    path.moveTo(sunPoints.get(i).x, sunPoints.get(i).y);
                } else {
                    areaPath.lineTo(x, y);
                    path.lineTo(sunPoints.get(i).x, sunPoints.get(i).y);
                }
            }
        }
        areaPath.lineTo(width / 2, sunBottomY);
        areaPath.lineTo(sunPoints.get(0).x, sunPoints.get(0).y);
        areaPath.close();
        canvas.drawPath(areaPath, sunAreaPaint);
        canvas.drawPath(path, sunPathPaint);

        int left = sunPoints.get(sunIndex).x - DisplayUtils.dp2px(13);
        int top = sunPoints.get(sunIndex).y - DisplayUtils.dp2px(13);
        int right = sunPoints.get(sunIndex).x + DisplayUtils.dp2px(13);
        int bottom = sunPoints.get(sunIndex).y + DisplayUtils.dp2px(13);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ubona_rmdkwez);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectf = new RectF(left, top, right, bottom);
        canvas.drawBitmap(bitmap, rect, rectf, bitmapPaint);
    }

    private void drawTimeLabels(Canvas canvas) {
        // Cuts characters length-8 to length-3, which is the HH:mm part of a yyyy-MM-dd HH:mm:ss
        // string, e.g. 06:12 from one ending 06:12:30. A string shorter than 8 characters throws.
        String sunriseTime = forecast.getSunrise().substring(forecast.getSunrise().length() - 8, forecast.getSunrise().length() - 3);
        // Subtracting half the measured width centres each text on its label x. The time sits
        // textOffset above the caption line at height - padding.
        canvas.drawText(sunriseTime, sunriseLabelPoint.x - textPaint.measureText(sunriseTime) / 2, height - padding - textOffset, textPaint);
        canvas.drawText("日出", sunriseLabelPoint.x - textPaint.measureText("日出") / 2, height - padding, textPaint);

        String sunsetTime = forecast.getSunset().substring(forecast.getSunset().length() - 8, forecast.getSunset().length() - 3);
        canvas.drawText(sunsetTime, sunsetLabelPoint.x - textPaint.measureText(sunsetTime) / 2, height - padding - textOffset, textPaint);
        canvas.drawText("日落", sunsetLabelPoint.x - textPaint.measureText("日落") / 2, height - padding, textPaint);

        String moonriseTime = forecast.getMoonrise().substring(forecast.getMoonrise().length() - 8, forecast.getMoonrise().length() - 3);
        canvas.drawText(moonriseTime, moonriseLabelPoint.x - textPaint.measureText(moonriseTime) / 2, height - padding - textOffset, textPaint);
        canvas.drawText("月出", moonriseLabelPoint.x - textPaint.measureText("月出") / 2, height - padding, textPaint);

        String moonsetTime = forecast.getMoonset().substring(forecast.getMoonset().length() - 8, forecast.getMoonset().length() - 3);
        canvas.drawText(moonsetTime, moonsetLabelPoint.x - textPaint.measureText(moonsetTime) / 2, height - padding - textOffset, textPaint);
        canvas.drawText("月落", moonsetLabelPoint.x - textPaint.measureText("月落") / 2, height - padding, textPaint);

    }


    /**
     * Only width, height and the paddings are read, and these are set in the constructor, so this
     * can be called at any time after construction. Each call clears and rebuilds both point
     * lists.
     */
    public void setMoonSun(@NotNull MojiForecastBean forecast) {
        this.forecast = forecast;
        sunPoints.clear();
        sunriseTime = DateUtils.parseDate(forecast.getSunrise(), "yyyy-MM-dd HH:mm:ss").getTime();  // 可将日期转换成时间戳，算差值，进行计算角度
        sunsetTime = DateUtils.parseDate(forecast.getSunset(), "yyyy-MM-dd HH:mm:ss").getTime();

        // Example: 06:00 to 18:00 is 720 minutes, which gives 72 points and a step of 180/72 = 2.5
        // degrees.
        int sunPointSize = (int) (Math.abs(sunsetTime - sunriseTime) / (1000 * 60 * 10));  //获取到的数量是含起始点和结束点
        float degree = 180f / sunPointSize;
        float startDegree = 270f;
        int sunBottomY = (height - textOffset - bottomPadding - padding);
        for (int i = 0; i < sunPointSize; i++) {
            // The angle runs from 270 degrees. x = centre + R*sin and y = baseline - R*cos, so 270
            // lands on the left end of the baseline and 360 on the top of the arc.
            double radian = (startDegree + i * degree) * (Math.PI / 180);
            // The ends are placed exactly on the baseline, because the loop's last angle, 270 +
            // (n-1)*180/n, stops one step short of 450, and the int casts would also drift off the
            // ends.
            if (i == 0) {
                sunPoints.add(new Point((width / 2 - DisplayUtils.dp2px(110)), (sunBottomY)));
            } else {
                if (i == sunPointSize - 1) {
                    sunPoints.add(new Point((width / 2 + DisplayUtils.dp2px(110)), (sunBottomY)));
                } else {
                    int sunX = (int) ((width / 2) + Math.sin(radian) * DisplayUtils.dp2px(110));
                    int sunY = (int) (sunBottomY - DisplayUtils.dp2px(110) * Math.cos(radian));
                    sunPoints.add(new Point(sunX, sunY));
                }
            }
        }

        moonPoints.clear();
        moonriseTime = DateUtils.parseDate(forecast.getMoonrise(), "yyyy-MM-dd HH:mm:ss").getTime();
        moonsetTime = DateUtils.parseDate(forecast.getMoonset(), "yyyy-MM-dd HH:mm:ss").getTime();

        int moonPointSize ;
        // A moonrise later than the moonset means the set falls after midnight, so 24 hours are
        // added before counting ten-minute steps. This matches how drawMoonPath computes its
        // percent.
        if(moonriseTime > moonsetTime){
            moonPointSize = (int) (Math.abs(moonsetTime + 24 * 60 * 60 * 1000 - moonriseTime) / (1000 * 60 * 10));
        } else {
            moonPointSize = (int) (Math.abs(moonriseTime - moonsetTime) / (1000 * 60 * 10));  //获取到的数量是含起始点和结束点
        }

        float moonDegree = 180f / moonPointSize;
        float moonStartDegree = 270f;
        int moonBottomY = (height - textOffset - bottomPadding - padding);
        for (int i = 0; i < moonPointSize; i++) {
            double radian = (moonStartDegree + i * moonDegree) * (Math.PI / 180);
            if (i == 0) {
                moonPoints.add(new Point((width / 2 - DisplayUtils.dp2px(70)), (moonBottomY)));
            } else {
                if (i == moonPointSize - 1) {
                    moonPoints.add(new Point((width / 2 + DisplayUtils.dp2px(70)), (moonBottomY)));
                } else {
                    int moonX = (int) ((width / 2) + Math.sin(radian) * DisplayUtils.dp2px(70));
                    int moonY = (int) (moonBottomY - DisplayUtils.dp2px(70) * Math.cos(radian));
                    moonPoints.add(new Point(moonX, moonY));
                }
            }
        }
        // Requests a redraw; onDraw draws nothing until forecast is set here.
        invalidate();
    }
}
