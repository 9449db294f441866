/*
 * Draws a horizontally scrollable 24-hour weather chart with these parts: a smoothed temperature
 * curve with shaded area, white dividers between weather runs, one weather icon and one wind label
 * per run of equal hours, time labels, a fixed left axis column, and a dot with a text bubble that
 * tracks scrolling. setHourItems finds the temperature range, stores each hour's curve point on
 * its model and repaints. setScrollState turns a scroll offset into the dot position and selected
 * hour, then repaints. onDraw paints the layers in a fixed back-to-front order. Each curve pass
 * rebuilds the shared curveXs and curveYs knot lists, fits them with computeSpline and samples
 * every segment CURVE_STEPS times. Drawing expects a non-zero maxScrollX, since the dot position
 * divides by it, and 25 hours, since index 24 is read directly.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.motion.utils.HyperSpline;
import androidx.core.content.ContextCompat;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.weather.bean.ZNWeatherHoursModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.DisplayUtils;
import unnamed.MapFactory;

/**
 * 今日24时数据视图
 *
 */

public class Today24HourView extends View {

    /**
     * Number of straight-line pieces each spline segment is split into when it becomes a Path;
     * each segment is evaluated at t = 1/30, 2/30 … 1 after the starting point.
     */
    public static final int CURVE_STEPS = 30;
    public static final String TAG = "Today24HourView";
    /**
     * Number of hour slots across the chart, hours 0 through 24; it sets the view width, the dot's
     * travel range and the slot searches.
     */
    public static final int HOURS_PER_DAY = 25;

    /**
     * paddingLeft is the width of the fixed axis-label column, and hour i is placed at x =
     * paddingLeft + i * hourWidth; rightMargin only adds empty width after the last slot.
     */
    public int paddingLeft, rightMargin;
    public int hourWidth;//小时间格宽度
    public int labelWidth;//天气和风速标签的宽度
    public int labelHeight;//文字标签的高度
    public int bottomPadding;//图表底部文字和曲线底部的距离
    public int viewWidth, viewHeight;
    public int maxTemp, minTemp;
    /**
     * Screen rows that maxTemp and minTemp map to; smaller y is higher on screen, so highTempY
     * lies above lowTempY.
     */
    public int highTempY;
    public int lowTempY;


    /**
     * Knot lists rebuilt from scratch by each of the three curve passes in onDraw; they hold one
     * entry per hour plus an extra knot one hourWidth past the last hour.
     */
    public List<Integer> curveXs = new ArrayList<>();//三次样条曲线计算用的点x坐标
    public List<Integer> curveYs = new ArrayList<>();//三次样条曲线计算用的点y坐标

    /**
     * Filled by setHourItems with the index of the last hour before each weather change; for
     * weathers A, A, B it holds 1, and a divider is drawn at the end of segment 1, which is hour
     * 2's x.
     */
    public List<Integer> weatherChangeIndices = new ArrayList<>();//天气类型变化的点索引（0-24）


    /**
     * scrollX both offsets the fixed left column and, as a fraction of maxScrollX, sets the dot
     * position.
     */
    public int scrollX = 0;//当前滑动到的位置
    public int maxScrollX = 0;//控件和屏幕宽度的差值
    public int viewportWidth;//屏幕宽度
    /**
     * Recomputed on every setScrollState; it picks the highlighted weather run and the bubble
     * contents.
     */
    public int selectedIndex = 0;//当前选定的小时在数组中的索引

    public Paint purpleLinePaint;
    public Paint areaPaint;//曲线下方填充区域的画笔
    public Paint backgroundPaint;
    public Paint strokePaint;
    public Paint purpleDotPaint;
    public Paint whiteDotPaint;
    public Paint whiteLinePaint;//白色曲线和分界线的画笔


    public Paint iconPaint;
    public Paint glowPaint;//小圆点发光的画笔


    public TextPaint labelTextPaint, windTextPaint, bubbleTextPaint;//风级/天气/最高气温/最低气温文字的画笔

    public List<ZNWeatherHoursModel> hourItems;
    public Rect textBounds;
    /**
     * Both run counters carry over between successive drawWindLevel or drawWeatherIcon calls
     * within one pass; a pass always ends on the last hour, which closes a run and resets the
     * counter to 1, so the next onDraw starts fresh.
     */
    public int windRunLength = 1;//相同风力级别数量
    public int weatherRunLength = 1;//相同天气数量

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so layout values and paints are set up once whichever
     * constructor is used.
     */
    public Today24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutValues();
    }

    /**
     * 初始化控件布局的值
     */
    private void initLayoutValues() {
        // Sizes are converted from dp once here; all later drawing uses them as pixels.
        paddingLeft = DisplayUtils.dp2px(getContext(), 40);
        rightMargin = DisplayUtils.dp2px(getContext(), 20);
        hourWidth = DisplayUtils.dp2px(getContext(), 30);
        labelWidth = DisplayUtils.dp2px(getContext(), 24);
        labelHeight = DisplayUtils.dp2px(getContext(), 16);
        bottomPadding = DisplayUtils.dp2px(getContext(), 25);
        // Covers the left column, 25 hour slots and the right margin: at density 1, 40 + 20 + 30 *
        // 25 = 810 px.
        viewWidth = paddingLeft + rightMargin + hourWidth * HOURS_PER_DAY;
        viewHeight = DisplayUtils.dp2px(getContext(), 160);
        // The plot ends at viewHeight - labelHeight - bottomPadding, the baseline used by every
        // fill and divider. At density 1 that is 160 - 16 - 25 = 119, so highTempY = 39 and
        // lowTempY = 89.
        highTempY = (viewHeight - labelHeight - bottomPadding) / 3;
        lowTempY = (viewHeight - labelHeight - bottomPadding) * 3 / 4;

        hourItems = new ArrayList<>();
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //图形分区画笔
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setStrokeCap(Paint.Cap.ROUND);
        areaPaint.setStrokeJoin(Paint.Join.ROUND);
        areaPaint.setStrokeWidth(1);


        //背景画笔(盖住小圆点滑过时不在画图区域中产生的图像)
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#FFffffff"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        //曲线轮廓画笔
        purpleLinePaint = new Paint();
        purpleLinePaint.setColor(Color.parseColor("#FF9086FF"));
        purpleLinePaint.setAntiAlias(true);
        purpleLinePaint.setStyle(Paint.Style.STROKE);
        purpleLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));

        //白色线画笔
        whiteLinePaint = new Paint();
        whiteLinePaint.setColor(Color.parseColor("#FFffffff"));
        whiteLinePaint.setAntiAlias(true);
        whiteLinePaint.setStrokeCap(Paint.Cap.ROUND);
        whiteLinePaint.setStrokeJoin(Paint.Join.ROUND);
        whiteLinePaint.setStyle(Paint.Style.STROKE);
        whiteLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1.5f));

        //文字标签(时间，风力等)
        labelTextPaint = new TextPaint();
        labelTextPaint.setColor(Color.parseColor("#FF333333"));
        labelTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12));
        labelTextPaint.setAntiAlias(true);

        //风级画笔
        windTextPaint = new TextPaint();
        windTextPaint.setColor(Color.parseColor("#FF333333"));
        windTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12));
        windTextPaint.setAntiAlias(true);

        bubbleTextPaint = new TextPaint();
        bubbleTextPaint.setColor(Color.parseColor("#FFffffff"));
        bubbleTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12));
        bubbleTextPaint.setAntiAlias(true);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);

        iconPaint = new Paint();
        strokePaint = MapFactory.copyPaint(iconPaint, true);
        strokePaint.setColor(Color.parseColor("#FF9086FF"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        textBounds = new Rect();
        // Measured once: the height of these bounds serves as the text height for the time and
        // left labels, and the width centres the left-column labels.
        labelTextPaint.getTextBounds("风力", 0, 2, textBounds);

        glowPaint = new Paint();
        glowPaint.setColor(Color.parseColor("#FF9086FF"));
        glowPaint.setStyle(Paint.Style.FILL);
        // The OUTER blur paints only the halo outside the shape, giving the selection dot a 3dp
        // purple glow.
        glowPaint.setMaskFilter(new BlurMaskFilter(AutoSizeUtils.dp2px(getContext(), 3), BlurMaskFilter.Blur.OUTER));

        purpleDotPaint = new Paint();
        purpleDotPaint.setColor(Color.parseColor("#FF9086FF"));
        purpleDotPaint.setStyle(Paint.Style.FILL);
        purpleDotPaint.setStrokeCap(Paint.Cap.ROUND);

        whiteDotPaint = MapFactory.copyPaint(purpleDotPaint, true);
        whiteDotPaint.setColor(Color.parseColor("#FFffffff"));
        whiteDotPaint.setStyle(Paint.Style.FILL);
        whiteDotPaint.setStrokeCap(Paint.Cap.ROUND);
        whiteDotPaint.setAntiAlias(true);
    }

    /**
     * 绘制底部分区域
     *
     * @param canvas
     */
    private void drawTemperatureArea(Canvas canvas) {
        // Fills only the run of equal-weather hours that contains selectedIndex, painted over the
        // full area from drawTemperatureCurve so that run stands out.
        Path areaPath = new Path();
        curveXs.clear();
        curveYs.clear();
        // Stops at the first null item. The last hour adds a second knot one hourWidth to the
        // right at the same y, so 25 hours give 26 knots and 25 segments, segment j running from
        // hour j to the next knot.
        for (int i = 0; i < hourItems.size() && hourItems.get(i) != null; i++) {
            if (i == hourItems.size() - 1) {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveXs.add(hourItems.get(i).getTempPoint().x + hourWidth);
                curveYs.add(hourItems.get(i).getTempPoint().y);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            } else {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            }
        }
        // x and y are splined separately over the same parameter; cubic j evaluated at t in [0,1]
        // runs from knot j to knot j+1.
        List<HyperSpline.Cubic> xCubics = computeSpline(curveXs);//curveX的样条曲线方程
        List<HyperSpline.Cubic> yCubics = computeSpline(curveYs);//curveY的样条曲线方程
        int lastIndex = 0, firstIndex = 0;//记录每个相同天气范围的起点和终点索引
        //循环生成所有点坐标
        for (int j = 0; j < xCubics.size(); j++) {
            if (j == selectedIndex) {//绘制滑动到的该点所在天气类型闭合区域
                int terminalIndex = selectedIndex;//相同天气的终点索引
                // Walks back from the selected hour while the weather matches; the >= 0 test comes
                // first, so a run reaching hour 0 stops at -1 without reading a negative index.
                while (terminalIndex >= 0 && hourItems.get(terminalIndex).getWeather().equals(hourItems.get(j).getWeather())) {
                    terminalIndex--;
                }
                // For weathers A, B, B, B with selectedIndex 3, terminalIndex stops at 0, so the
                // run starts at hour 1.
                firstIndex = terminalIndex + 1;
                //起点位置
                areaPath.moveTo((float) (xCubics.get(firstIndex).eval(0)), (float) (yCubics.get(firstIndex).eval(0)));
                for (int k = firstIndex; k < selectedIndex; k++) {
                    if (!hourItems.get(k).getWeather().equals(hourItems.get(j).getWeather())) {
                        break;
                    }
                    for (int i = 1; i <= CURVE_STEPS; i++) {
                        areaPath.lineTo((float) xCubics.get(k).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(k).eval(i / (float) (CURVE_STEPS)));
                    }
                }
                //该点所在天气类型
                for (int i = 1; i <= CURVE_STEPS; i++) {
                    areaPath.lineTo((float) xCubics.get(j).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(j).eval(i / (float) (CURVE_STEPS)));
                }
                // Walks forward through the rest of the run; the selected hour always matches
                // itself, so lastIndex ends at selectedIndex or later.
                for (int k = selectedIndex; k < xCubics.size(); k++) {
                    if (!hourItems.get(k).getWeather().equals(hourItems.get(j).getWeather())) {
                        break;
                    }
                    for (int i = 1; i <= CURVE_STEPS; i++) {
                        areaPath.lineTo((float) xCubics.get(k).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(k).eval(i / (float) (CURVE_STEPS)));
                    }
                    lastIndex = k;
                }
            }
        }
        // Closes the run's shape: down to the baseline at the end of the run's last segment, back
        // along it to the run start, then up to the curve.
        areaPath.lineTo((float) xCubics.get(lastIndex).eval(1), viewHeight - labelHeight - bottomPadding);
        areaPath.lineTo((float) xCubics.get(firstIndex).eval(0), viewHeight - labelHeight - bottomPadding);
        areaPath.lineTo((float) xCubics.get(firstIndex).eval(0), (float) yCubics.get(firstIndex).eval(0));
        areaPath.close();
        // First index holding the highest temperature; later equal values don't replace it.
        int maxPoinnt = 0;//温度最高点索引
        for (int i = 1; i < hourItems.size(); i++) {
            if (hourItems.get(i).getTemperature() > hourItems.get(maxPoinnt).getTemperature()) {
                maxPoinnt = i;
            }
        }
        // Vertical gradient from the hottest point's y down to the baseline, so the fade is the
        // same whichever run is filled.
        areaPaint.setShader(new LinearGradient(
                hourItems.get(maxPoinnt).getTempPoint().x,
                hourItems.get(maxPoinnt).getTempPoint().y,
                hourItems.get(maxPoinnt).getTempPoint().x,
                viewHeight - labelHeight - bottomPadding,
                Color.parseColor("#8C9086FF"),
                Color.parseColor("#119086FF"),
                Shader.TileMode.MIRROR
        ));
        canvas.drawPath(areaPath, areaPaint);

    }

    /**
     * 转换为温度曲线的点坐标
     *
     * @param x
     * @param nextX
     * @param value
     * @return
     */
    private Point toTempPoint(int x, int nextX, int value) {
        // Maps minTemp to lowTempY and maxTemp to highTempY linearly. For example, with min 10 and
        // max 20, a value of 15 lands halfway between the two ys. Smaller y is higher on screen.
        // When every hour has the same temperature the range counts as 1, so all land on lowTempY.
        int y = (int) (lowTempY - (lowTempY - highTempY) * (((value - minTemp) * 1.0 / Math.max(1, maxTemp - minTemp))));
        return new Point(x, y);
    }

    /**
     * 绘制温度曲线
     *
     * @param canvas
     */
    private void drawTemperatureCurve(Canvas canvas) {
        // Fills the whole area under the curve and traces the curve in white; the purple outline
        // drawn later in onDraw covers that trace, leaving the white vertical dividers visible.
        Path areaPath = new Path();
        Path linePath = new Path();
        curveXs.clear();
        curveYs.clear();
        for (int i = 0; i < hourItems.size() && hourItems.get(i) != null; i++) {
            if (i == hourItems.size() - 1) {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveXs.add(hourItems.get(i).getTempPoint().x + hourWidth);
                curveYs.add(hourItems.get(i).getTempPoint().y);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            } else {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            }
        }
        List<HyperSpline.Cubic> xCubics = computeSpline(curveXs);//curveX的样条曲线方程
        List<HyperSpline.Cubic> yCubics = computeSpline(curveYs);//curveY的样条曲线方程
        // Both paths start at the first knot; each segment then adds samples from t = 1/30 on,
        // because t = 0 equals the previous segment's end.
        linePath.moveTo((float) (xCubics.get(0).eval(0)), (float) (yCubics.get(0).eval(0)));
        areaPath.moveTo((float) (xCubics.get(0).eval(0)), (float) (yCubics.get(0).eval(0)));
        for (int j = 0; j < xCubics.size(); j++) {
            for (int i = 1; i <= CURVE_STEPS; i++) {
                areaPath.lineTo((float) xCubics.get(j).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(j).eval(i / (float) (CURVE_STEPS)));
                linePath.lineTo((float) xCubics.get(j).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(j).eval(i / (float) (CURVE_STEPS)));
            }
            // At a weather change the white line drops to the baseline at the segment's end and
            // climbs back, drawing a divider at the next hour's x; segment 24 is excluded.
            for (int weatherIndex : weatherChangeIndices) {
                if (weatherIndex == j && j != 24) {
                    linePath.lineTo((float) xCubics.get(j).eval(1), viewHeight - labelHeight - bottomPadding);
                    linePath.lineTo((float) xCubics.get(j).eval(1), (float) yCubics.get(j).eval(1));
                }
            }
        }
        // Closes the area along the baseline from the extra last knot back to the first hour.
        areaPath.lineTo((float) xCubics.get(xCubics.size() - 1).eval(1), viewHeight - labelHeight - bottomPadding);
        areaPath.lineTo((float) xCubics.get(0).eval(0), viewHeight - labelHeight - bottomPadding);
        areaPath.lineTo((float) xCubics.get(0).eval(0), (float) yCubics.get(0).eval(0));
        areaPath.close();
        int maxPoinnt = 0;//温度最高点索引
        for (int i = 1; i < hourItems.size(); i++) {
            if (hourItems.get(i).getTemperature() > hourItems.get(maxPoinnt).getTemperature()) {
                maxPoinnt = i;
            }
        }
        areaPaint.setShader(new LinearGradient(
                hourItems.get(maxPoinnt).getTempPoint().x,
                hourItems.get(maxPoinnt).getTempPoint().y,
                hourItems.get(maxPoinnt).getTempPoint().x,
                viewHeight - labelHeight - bottomPadding,
                Color.parseColor("#8C2E81FD"),
                Color.parseColor("#112E81FD"),
                Shader.TileMode.MIRROR
        ));
        canvas.drawPath(areaPath, areaPaint);
        canvas.drawPath(linePath, whiteLinePaint);
    }

    /**
     * 绘制弧形曲线轮廓
     *
     * @param canvas
     */
    private void drawCurveOutline(Canvas canvas) {
        Path linePath = new Path();
        curveXs.clear();
        curveYs.clear();
        for (int i = 0; i < hourItems.size() && hourItems.get(i) != null; i++) {
            if (i == hourItems.size() - 1) {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveXs.add(hourItems.get(i).getTempPoint().x + hourWidth);
                curveYs.add(hourItems.get(i).getTempPoint().y);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            } else {
                curveXs.add(hourItems.get(i).getTempPoint().x);
                curveYs.add(hourItems.get(i).getTempPoint().y);
            }
        }
        List<HyperSpline.Cubic> xCubics = computeSpline(curveXs);//curveX的样条曲线方程
        List<HyperSpline.Cubic> yCubics = computeSpline(curveYs);//curveY的样条曲线方程
        linePath.moveTo((float) (xCubics.get(0).eval(0)), (float) (yCubics.get(0).eval(0)));
        for (int j = 0; j < xCubics.size(); j++) {
            for (int i = 1; i <= CURVE_STEPS; i++) {
                linePath.lineTo((float) xCubics.get(j).eval(i / (float) (CURVE_STEPS)), (float) yCubics.get(j).eval(i / (float) (CURVE_STEPS)));
            }
        }
        // Same samples as the other passes, stroked alone so the curve sits above both fills.
        canvas.drawPath(linePath, purpleLinePaint);
    }

    /**
     * 绘制滑动到的点类型和温度标签
     *
     * @param canvas
     */
    private void drawScrollIndicator(Canvas canvas) {
        // Three layers at the dot's interpolated position: blurred halo, 7dp white disc, then a
        // 4dp purple centre.
        canvas.drawCircle(getScrollBarX(), getTempBarY(),
                AutoSizeUtils.dp2px(getContext(), 7),
                glowPaint);

        //小圆点
        canvas.drawCircle(getScrollBarX(), getTempBarY(),
                AutoSizeUtils.dp2px(getContext(), 7),
                whiteDotPaint);
        canvas.drawCircle(getScrollBarX(), getTempBarY(),
                AutoSizeUtils.dp2px(getContext(), 4),
                purpleDotPaint);
        //当前选中小时气泡
        ZNWeatherHoursModel hour = hourItems.get(selectedIndex);
        int tempY = getTempBarY();
        int left, top, right, bottom;
        Drawable drawable;
        // From the middle hour on (index 12 and up for 25 hours) the bubble sits left of the dot,
        // otherwise right of it; each side uses its own drawable.
        if (selectedIndex >= hourItems.size() / 2) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.xqbe_fonx);
            left = getScrollBarX() - DisplayUtils.dp2px(getContext(), 103);
            top = tempY - DisplayUtils.dp2px(getContext(), 30);
            right = getScrollBarX() - DisplayUtils.dp2px(getContext(), 4);
            bottom = tempY - DisplayUtils.dp2px(getContext(), 8);
            drawable.setBounds(left, top, right, bottom);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.gwpz_mfnbw_gwcs);
            left = getScrollBarX() + DisplayUtils.dp2px(getContext(), 4);
            top = tempY - DisplayUtils.dp2px(getContext(), 30);
            right = getScrollBarX() + DisplayUtils.dp2px(getContext(), 99);
            bottom = tempY - DisplayUtils.dp2px(getContext(), 8);
            drawable.setBounds(left, top, right, bottom);
        }
        drawable.draw(canvas);

        Rect textRect;
        int textBaseline;
        // Stamps are parsed as integers and zero-padded to two digits, so "7" becomes "07:00"; a
        // non-numeric stamp throws NumberFormatException.
        String hourLabel = (Integer.parseInt(hourItems.get(selectedIndex).getTempStamp()) <= 9 ? "0" : "") + hourItems.get(selectedIndex).getTempStamp() + ":00";
        if (selectedIndex >= hourItems.size() / 2) {
            textRect = new Rect(
                    getScrollBarX() - DisplayUtils.dp2px(getContext(), 105),
                    tempY - DisplayUtils.dp2px(getContext(), 30),
                    getScrollBarX() - DisplayUtils.dp2px(getContext(), 5),
                    tempY - DisplayUtils.dp2px(getContext(), 7));
            // Centres the baseline vertically in textRect. The metrics come from labelTextPaint,
            // which has the same size as bubbleTextPaint.
            Paint.FontMetricsInt fm = labelTextPaint.getFontMetricsInt();
            // Centres the text vertically in textRect: with top 0, bottom 23, fm.top -13 and
            // fm.bottom 3 the baseline is (23 + 0 - 3 + 13) / 2 = 16.
            textBaseline = (textRect.bottom + textRect.top - fm.bottom - fm.top) / 2;
            canvas.drawText(hourLabel + " " + hour.getWeather() + " " + hour.getTemperature() + "°",
                    textRect.centerX(),
                    textBaseline,
                    bubbleTextPaint);
        } else {
            textRect = new Rect(
                    getScrollBarX() + DisplayUtils.dp2px(getContext(), 5),
                    tempY - DisplayUtils.dp2px(getContext(), 30),
                    getScrollBarX() + DisplayUtils.dp2px(getContext(), 105),
                    tempY - DisplayUtils.dp2px(getContext(), 7));
            Paint.FontMetricsInt fm = labelTextPaint.getFontMetricsInt();
            textBaseline = (textRect.bottom + textRect.top - fm.bottom - fm.top) / 2;
            canvas.drawText(hourLabel + " " + hour.getWeather() + " " + hour.getTemperature() + "°",
                    textRect.centerX(),
                    textBaseline,
                    bubbleTextPaint);
        }
    }

    /**
     * Finds the hour slot holding the dot and interpolates linearly between that hour's point and
     * the next, so the dot follows straight lines between hour points rather than the spline. With
     * paddingLeft 40, hourWidth 30 and dot x 85, slot 1 is found because its right edge is 100,
     * and y lies halfway between hours 1 and 2.
     */
    private int getTempBarY() {
        int scrollBarX = getScrollBarX();
        Point left = null;
        int times = paddingLeft;
        int index = 0;
        for (int i = 0; i < HOURS_PER_DAY; i++) {
            int right = times + hourWidth;
            if (scrollBarX < right) {
                left = hourItems.get(i).getTempPoint();
                index = i;
                break;
            }
            times = times + hourWidth;
        }
        // In slot 24 there is no next hour, and when no slot holds the dot, left stays null; both
        // cases fall through to hour 24's y.
        if ((index + 1) < HOURS_PER_DAY) {
            if (left != null) {
                Point right = hourItems.get(index + 1).getTempPoint();
                return (int) (left.y + (right.y - left.y) * ((scrollBarX - hourItems.get(index).getTempPoint().x) * 1.0 / (hourWidth)));
            }
        }
        return hourItems.get(24).getTempPoint().y;
    }

    /**
     * 横向滑动刷新控件的逻辑
     *
     * @param scrollX  当前滚动的x坐标
     * @param maxScrollX 控件和屏幕的宽度差
     */
    public void setScrollState(int scrollX, int maxScrollX, int viewportWidth) {
        // Stores the scroll state, moves the selection to the slot under the dot and requests a
        // repaint.
        this.maxScrollX = maxScrollX;
        this.viewportWidth = viewportWidth;
        this.scrollX = scrollX;
        selectedIndex = getHourIndexAtScroll();
        invalidate();//调用ondraw()
    }

    /**
     * 获取当前点对应的数组位置
     *
     * @return
     */
    private int getHourIndexAtScroll() {
        // The half-width added on both sides cancels, so for slot i the test is scrollBarX <
        // paddingLeft + (i + 1) * hourWidth, the same rule as getTempBarY; dot x 85 with
        // paddingLeft 40 and hourWidth 30 gives index 1.
        int scrollBarX = getScrollBarX();
        int time = paddingLeft + hourWidth / 2;
        for (int i = 0; i < HOURS_PER_DAY; i++) {
            time += hourWidth;
            if (scrollBarX + hourWidth / 2 < time) {
                return i;
            }
        }
        // Reached when the dot is at the right end, paddingLeft + 25 * hourWidth, which selects
        // the last hour.
        return HOURS_PER_DAY - 1;
    }

    /**
     * 获取滑动指示点的x坐标
     *
     * @return
     */
    private int getScrollBarX() {
        // Maps the scroll fraction onto the slots: scrollX 0 gives paddingLeft, and scrollX equal
        // to maxScrollX gives paddingLeft + 25 * hourWidth. Multiplying before dividing leaves
        // integer truncation to the last step; halfway, with paddingLeft 40 and hourWidth 30,
        // gives 40 + 375 = 415. maxScrollX must not be 0.
        return paddingLeft + hourWidth * HOURS_PER_DAY * (scrollX) / (maxScrollX);
    }

    private void drawTimeLabels(Canvas canvas) {
        for (int i = 0; i < hourItems.size(); i++) {
            // Labels every second hour, left-aligned at the hour's x, with the baseline placing
            // the measured text height roughly centred in the bottom labelHeight strip.
            if (i % 2 == 0) {
                canvas.drawText((Integer.parseInt(hourItems.get(i).getTempStamp()) <= 9 ? "0" : "") + hourItems.get(i).getTempStamp() + ":00", paddingLeft + hourWidth * i,
                        viewHeight - (labelHeight / 2 - (textBounds.bottom - textBounds.top) / 2), labelTextPaint);
            }
        }
    }

    private void drawWeatherIcons(Canvas canvas) {
        for (int i = 0; i < hourItems.size(); i++) {
            drawWeatherIcon(canvas, i);
        }
    }

    private void drawWeatherIcon(Canvas canvas, int i) {
        int left;
        int right;
        int top;
        int bottom;
        // Counts consecutive hours with equal weather; one icon is drawn per run, at its last
        // hour, when the next hour differs or none follows.
        if (i <= hourItems.size() - 2 && hourItems.get(i).getWeather().equals(hourItems.get(i + 1).getWeather())) {
            weatherRunLength++;
        } else {
            if (i <= hourItems.size() - 2 && !hourItems.get(i).getWeather().equals(hourItems.get(i + 1).getWeather())
                    || i == hourItems.size() - 1) {
                // Span of the whole run: for hours 3 to 6 (run 4, i = 6) it runs from paddingLeft
                // + 3 * hourWidth to paddingLeft + 7 * hourWidth.
                left = paddingLeft + hourWidth * (i - (weatherRunLength - 1));
                right = left + weatherRunLength * hourWidth;
                top = this.lowTempY + DisplayUtils.dp2px(getContext(), 5);
                bottom = top + DisplayUtils.dp2px(getContext(), 24);
                // Decoded from the hour's resource id on every draw; src covers the whole bitmap,
                // which is scaled into a labelWidth by 24dp box 5dp below lowTempY.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), hourItems.get(i).getIcon());//天气图标
                Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF dst = new RectF(left, top, right, bottom);
                //判断当前选中点拖动范围（相邻图标之间）的图标位置
                if (weatherRunLength > 1) {
                    // Multi-hour runs are clipped to the visible window, keeping at least one
                    // hourWidth, and the icon is centred in what remains, so it slides to stay on
                    // screen while the run is partly scrolled out.
                    if (getScreenLeftX() > left && getScreenLeftX() < right) {
                        left = (int) getScreenLeftX();
                        if (right - left < hourWidth) left = right - hourWidth;
                    }
                    if (right > getScreenRightX() && left < getScreenRightX()) {
                        right = (int) getScreenRightX();
                        if (right - left < hourWidth) right = left + hourWidth;
                    }

                    int labelLeft = left + (right - left) / 2 - labelWidth / 2;
                    dst = new RectF(labelLeft, top, labelLeft + labelWidth, bottom);
                } else {
                    // A single-hour run centres the icon in its own slot.
                    int labelLeft = left + hourWidth / 2 - labelWidth / 2;
                    dst = new RectF(labelLeft, top, labelLeft + labelWidth, bottom);
                }
                canvas.drawBitmap(bitmap, src, dst, iconPaint);//绘制天气图标
                // Reset after drawing so the next run counts from 1.
                weatherRunLength = 1;
            }
        }
    }

    private void drawWindLevels(Canvas canvas) {
        for (int i = 0; i < hourItems.size(); i++) {
            drawWindLevel(canvas, i);
        }
    }

    public float getScreenLeftX() {
        // Visible left edge in view coordinates: scroll offset plus the fixed column, less 9dp.
        return scrollX + paddingLeft - DisplayUtils.dp2px(getContext(), 9);
    }

    public float getScreenRightX() {
        // The paddingLeft and 9dp terms cancel, so this equals scrollX plus the screen width.
        return DisplayUtils.getScreenWidth(getContext()) - paddingLeft + getScreenLeftX() + DisplayUtils.dp2px(getContext(), 9);
    }

    private void drawWindLevel(Canvas canvas, int i) {
        ZNWeatherHoursModel hour = hourItems.get(i);
        // Groups hours by equal wind level the same way drawWeatherIcon groups weather, drawing
        // one band and label at the last hour of each run.
        if (i <= hourItems.size() - 2 && hour.getWindLevel() == hourItems.get(i + 1).getWindLevel()) {
            windRunLength++;
        } else {
            if (i <= hourItems.size() - 2 && hour.getWindLevel() != hourItems.get(i + 1).getWindLevel()
                    || i == hourItems.size() - 1) {
                int left = paddingLeft + hourWidth * (i - (windRunLength - 1));
                // The band fills the 15dp strip just above the time labels; right stops 1 px short
                // so adjacent bands keep a gap.
                int right = left + windRunLength * hourWidth - 1;
                int top = viewHeight - labelHeight - DisplayUtils.dp2px(getContext(), 15);
                int bottom = viewHeight - labelHeight;
                Rect rect = new Rect(left, top, right, bottom);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.porkm_hnhe);
                drawable.setBounds(rect);
                drawable.draw(canvas);
                int x;
                Paint.FontMetricsInt fm = windTextPaint.getFontMetricsInt();
                // Centres the text baseline vertically in the band using the font metrics.
                float y = (rect.bottom + rect.top - fm.bottom - fm.top) / 2;
                windTextPaint.setTextAlign(Paint.Align.CENTER);
                // Level 0 shows 微风; any other level shows its number followed by 级.
                String level = hour.getWindLevel() == 0 ? "微风" : hour.getWindLevel() + "级";
                //判断当前选中点拖动范围（相邻的风力等级）的字体位置
                if (windRunLength > 1) {
                    if (getScreenLeftX() > left && getScreenLeftX() < right) {
                        left = (int) getScreenLeftX();
                        if (right - left < hourWidth) left = right - hourWidth;
                    }
                    if (right > getScreenRightX() && left < getScreenRightX()) {
                        right = (int) getScreenRightX();
                        if (right - left < hourWidth) right = left + hourWidth;
                    }
                    // Together these two steps subtract and then add labelWidth / 2, so x is the
                    // midpoint of the clipped span, up to integer rounding, where the
                    // CENTER-aligned text is drawn.
                    x = left + (right - left) / 2 - labelWidth / 2;
                    x = x + (x + labelWidth - x) / 2;
                } else {
                    x = rect.centerX();
                }
                canvas.drawText(level, x, y, windTextPaint);
                windRunLength = 1;
            }
        }
    }

    private void drawLeftLabels(Canvas canvas) {
        Rect rect = new Rect();
        // Offset by scrollX so the column stays at the visible left edge; its white rect hides
        // chart content scrolled beneath it before the labels are drawn.
        rect.set(scrollX + 0, 0, scrollX + paddingLeft, viewHeight);
        RectF rectF = new RectF(rect);
        canvas.drawRect(rectF, backgroundPaint);
        int middleX = scrollX + paddingLeft / 2;
        int labelX = middleX - (textBounds.right - textBounds.left) / 2;
        int labelY = viewHeight - labelHeight - (bottomPadding / 2 - (textBounds.bottom - textBounds.top) / 2);
        canvas.drawText("风力", labelX, labelY + DisplayUtils.dp2px(getContext(), 3), labelTextPaint);
        // The axis labels sit on lowTempY and highTempY, the rows toTempPoint uses for minTemp and
        // maxTemp, moved down by half the text height so the text centres on each row.
        canvas.drawText(minTemp + "°", labelX, lowTempY + (textBounds.bottom - textBounds.top) / 2 - DisplayUtils.dp2px(getContext(), 1.5f), labelTextPaint);
        canvas.drawText(maxTemp + "°", labelX, highTempY + (textBounds.bottom - textBounds.top) / 2 - DisplayUtils.dp2px(getContext(), 1.5f), labelTextPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the view reports the fixed size computed in
        // initLayoutValues.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 更新天气图像时，更新控件状态
     *
     * @param list
     */
    public void setHourItems(List<ZNWeatherHoursModel> list) {
        // Throws on an empty list, because item 0 seeds the range. The list is copied but its
        // models are shared with the caller, and each one gets its temp point set here. The range
        // is found before any point because toTempPoint depends on minTemp and maxTemp.
        this.hourItems.clear();
        weatherChangeIndices.clear();
        List<ZNWeatherHoursModel> items = new ArrayList<>(list);
        maxTemp = items.get(0).getTemperature();
        minTemp = items.get(0).getTemperature();
        for (ZNWeatherHoursModel hour : items) {
            if (hour.getTemperature() > maxTemp) maxTemp = hour.getTemperature();
            if (hour.getTemperature() < minTemp) minTemp = hour.getTemperature();
        }
        for (int i = 0; i < items.size(); i++) {
            int x = paddingLeft + i * hourWidth;
            int nextX = x + hourWidth;
            Point point = toTempPoint(x, nextX, items.get(i).getTemperature());
            items.get(i).setTempPoint(point);
            // Records the hour before each weather change for the dividers.
            if (i > 0 && !items.get(i).getWeather().equals(items.get(i - 1).getWeather())) {
                weatherChangeIndices.add(i - 1);
            }
        }
        this.hourItems.addAll(items);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until hours are set.
        if (hourItems == null || hourItems.isEmpty()) return;
        // The call order sets the layering: time labels, then the full fill with dividers, the
        // selected-run fill, the purple outline, icons, wind bands, the left column over scrolled
        // content, and finally the dot and bubble on top.
        drawTimeLabels(canvas);
        drawTemperatureCurve(canvas);
        drawTemperatureArea(canvas);
        drawCurveOutline(canvas);
        drawWeatherIcons(canvas);
        drawWindLevels(canvas);
        drawLeftLabels(canvas);
        drawScrollIndicator(canvas);
    }

    /**
     * 计算三次样条曲线方程
     *
     * @param knots
     * @return
     */
    private List<HyperSpline.Cubic> computeSpline(List<Integer> knots) {
        // Natural cubic spline for one coordinate. It solves the tridiagonal system for the slopes
        // D at each knot (2D0 + D1 = 3(k1 - k0); D[i-1] + 4D[i] + D[i+1] = 3(k[i+1] - k[i-1]);
        // D[n-1] + 2D[n] = 3(k[n] - k[n-1])) by forward elimination and back substitution. At
        // least two knots are required.
        final int n = knots.size() - 1;
        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] D = new float[n + 1];
        int i;
        gamma[0] = 1.0f / 2.0f;
        for (i = 1; i < n; i++) {
            gamma[i] = 1.0f / (4f - gamma[i - 1]);
        }
        gamma[n] = 1.0f / (2f - gamma[n - 1]);
        delta[0] = 3 * (knots.get(1) - knots.get(0)) * gamma[0];
        for (i = 1; i < n; i++) {
            delta[i] = (3 * (knots.get(i + 1) - knots.get(i - 1)) - delta[i - 1]) * gamma[i];
        }
        delta[n] = (3 * (knots.get(n) - knots.get(n - 1)) - delta[n - 1]) * gamma[n];
        D[n] = delta[n];
        for (i = n - 1; i >= 0; i--) {
            D[i] = delta[i] - gamma[i] * D[i + 1];
        }
        List<HyperSpline.Cubic> result = new LinkedList<>();
        for (i = 0; i < n; i++) {
            // Cubic i is k[i] + D[i]t + ct² + dt³, equal to k[i] at t = 0 and k[i+1] at t = 1 with
            // slopes D[i] and D[i+1]. For evenly spaced knots 0, 30, 60 every D is 30 and c and d
            // are 0, so x advances linearly with t.
            result.add(new HyperSpline.Cubic(knots.get(i), D[i], 3 * (knots.get(i + 1) - knots.get(i)) - 2 * D[i] - D[i + 1], 2 * (knots.get(i) - knots.get(i + 1)) + D[i] + D[i + 1]));
        }
        return result;
    }


}
