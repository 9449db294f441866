/*
 * Renders the weather chart views under Robolectric with native graphics and checks them by pixel
 * colour at positions the views expose, such as temperature points, arc point lists and column
 * spacing, alongside their public state fields. The fixture helpers build input relative to the
 * current clock: time() formats now plus an offset, forecast() turns four offsets into sun and
 * moon times, and hours() builds a 25-entry hourly series. draw() measures, lays out and paints a
 * view over a solid background, so any pixel the view leaves untouched still equals that
 * background, which several assertions rely on.
 */
package com.evravio.ticket.pdt.weather.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.weather.bean.MojiForecastBean;
import com.evravio.ticket.pdt.weather.bean.QualityParameterBean;
import com.evravio.ticket.pdt.weather.bean.ZNWeatherHoursModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherViewsTest {
    private static final long HOUR = 3600_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with an exact width and, when height is 0, an unspecified height so the view picks
     * its own. The bitmap is sized from the measured size rather than from the arguments, so the
     * hour chart drawn with width 0 still yields an 810-pixel bitmap.
     */
    private static Bitmap draw(View view, int width, int height, int background) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, height == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        // Layout at the measured size gives child views their real sizes; the 15-day item test
        // reads its temperature view's width and height after this call.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling first makes "not drawn" detectable: a pixel equal to the background colour means
        // the view painted nothing there.
        canvas.drawColor(background);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Formats in the default time zone to the second; negative offsets give times in the past, so
     * the views see real elapsed fractions measured from the moment the test runs.
     */
    private static String time(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
    }

    private static MojiForecastBean forecast(long riseOffset, long setOffset, long moonriseOffset, long moonsetOffset) {
        MojiForecastBean bean = new MojiForecastBean();
        bean.setSunrise(time(riseOffset));
        bean.setSunset(time(setOffset));
        bean.setMoonrise(time(moonriseOffset));
        bean.setMoonset(time(moonsetOffset));
        return bean;
    }

    /**
     * Builds 25 hourly entries, index 0 to 24, so the stamp wraps and index 24 repeats "0".
     */
    private static List<ZNWeatherHoursModel> hours() {
        List<ZNWeatherHoursModel> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            ZNWeatherHoursModel hour = new ZNWeatherHoursModel();
            hour.setTempStamp(String.valueOf(i % 24));
            // Temperature climbs by one per hour from 15 at index 0 to 27 at index 12, then falls
            // back to 15 at index 24; index 12 is the only maximum, and indices 0 and 24 share the
            // minimum.
            hour.setTemperature(15 + (i <= 12 ? i : 24 - i));
            // The weather text and icon switch from the first value to the second at index 10,
            // giving exactly one change in the series.
            hour.setWeather(i < 10 ? "晴" : "多云");
            hour.setIcon(i < 10 ? R.mipmap.ubona_rmdkwez : R.mipmap.edwglvb_eohqex);
            hour.setWindLevel(i < 13 ? 2 : 0);
            list.add(hour);
        }
        return list;
    }

    @Test
    public void hourChartPlacesTemperaturesAndDrawsTheSelectedHour() {
        Today24HourView view = new Today24HourView(context);
        List<ZNWeatherHoursModel> hours = hours();
        view.setHourItems(hours);
        view.setScrollState(0, 500, 320);
        // setHourItems writes each entry's temperature point into the passed models, so the
        // coldest entry (15 at index 0) sits on lowTempY and the warmest (27 at index 12) on
        // highTempY.
        assertEquals(view.lowTempY, hours.get(0).getTempPoint().y);
        assertEquals(view.highTempY, hours.get(12).getTempPoint().y);
        // The change is recorded at 9, the last hour before the weather value switches at index
        // 10.
        assertEquals(Arrays.asList(9), view.weatherChangeIndices);

        Bitmap bitmap = draw(view, 0, 0, Color.WHITE);
        assertEquals(810, bitmap.getWidth());
        Point dot = hours.get(0).getTempPoint();
        // The dot colour is read at the exact point the view computed and the second colour at a
        // fixed offset from it, which ties the test to the view's drawing geometry for the first
        // hour.
        assertEquals(Color.parseColor("#9086FF"), bitmap.getPixel(dot.x, dot.y));
        assertEquals(Color.parseColor("#5B4FE0"), bitmap.getPixel(dot.x + 6, dot.y - 28));

        // With every temperature equal the range is zero; after resetting the items every point,
        // including index 12 that was on highTempY, lands on lowTempY.
        for (ZNWeatherHoursModel hour : hours) hour.setTemperature(20);
        view.setHourItems(hours);
        assertEquals(view.lowTempY, hours.get(12).getTempPoint().y);
    }

    @Test
    public void rainChartMarksRainAndFollowsTheTappedDay() {
        LineChartRainView view = new LineChartRainView(context);
        ArrayList<MojiForecastBean> days = new ArrayList<>();
        String[] conditions = {"晴", "小雨", "多云", "阴", "晴"};
        for (int i = 0; i < conditions.length; i++) {
            MojiForecastBean day = new MojiForecastBean();
            // Only index 1 carries the rain condition, so the marker is expected in the second
            // column.
            day.setPredictDate("2026-12-1" + i);
            day.setConditionDay(conditions[i]);
            day.setTempDay("8");
            day.setTempNight("-2");
            days.add(day);
        }
        view.setData(days);
        Bitmap bitmap = draw(view, 300, 150, Color.WHITE);
        Rect bounds = new Rect();
        view.dateTextPaint.getTextBounds("10/10", 0, 5, bounds);
        // Vertical centre between the top offset 20 and the bottom of the plot, which ends the
        // date text's measured width plus 10 above the bottom edge; for example, a width of 30
        // gives (150 - 30 - 10 - 20) / 2 + 20 = 65.
        float markerY = ((150 - bounds.width() - 10f) - 20) / 2 + 20;
        // Column i sits at paddingX + i * columnSpacing, so this is the x of index 1.
        assertEquals(Color.parseColor("#1E78F0"), bitmap.getPixel((int) (view.paddingX + view.columnSpacing), (int) markerY));
        assertEquals(0, view.selectedIndex);

        float x = view.paddingX + 3 * view.columnSpacing;
        // A down event at the x of column 3 moves selectedIndex to 3; the y of 60 lies inside the
        // 150-pixel view.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 60, 0));
        bitmap = draw(view, 300, 150, Color.WHITE);
        assertEquals(3, view.selectedIndex);
        // Just above the date area of the tapped column the pixel must be clearly blue, with blue
        // exceeding red by more than 100.
        int highlight = bitmap.getPixel((int) x, (int) (150 - bounds.width() - 14f));
        assertTrue(Color.blue(highlight) > Color.red(highlight) + 100);
    }

    @Test
    public void sunArcFillsTheElapsedDaylightAndPutsTheSunOnTop() {
        TodaySunView view = new TodaySunView(context);
        // Sunrise six hours ago and sunset in six hours makes the daylight exactly half elapsed.
        view.setMoonSun(forecast(-6 * HOUR, 6 * HOUR, 0, 0));
        // The point list runs from the sunrise point to the sunset point, so list indices map to
        // fractions of daylight.
        assertEquals(view.risePoint, view.points.get(0));
        assertEquals(view.setPoint, view.points.get(view.points.size() - 1));
        Bitmap bitmap = draw(view, 0, 0, Color.WHITE);
        int cx = view.viewWidth / 2;
        int baseline = view.risePoint.y;
        // The elapsed area left of centre is filled, while the mirrored spot on the right stays
        // background.
        assertEquals(Color.parseColor("#FCF8E7"), bitmap.getPixel(cx - 30, baseline - 15));
        assertEquals(Color.WHITE, bitmap.getPixel(cx + 30, baseline - 15));
        // Half elapsed maps to index size / 2 - 1 of the arc points, where the sun is drawn.
        Point sun = view.points.get(view.points.size() / 2 - 1);
        assertEquals(Color.parseColor("#FFA500"), bitmap.getPixel(sun.x, sun.y));
    }

    @Test
    public void sunView111DrawsThePassedArcAndSurvivesTheFirstMinutesAfterSunrise() {
        TodaySunView111 view = new TodaySunView111(context);
        view.setMoonSun(forecast(-6 * HOUR, 6 * HOUR, 0, 0));
        Bitmap bitmap = draw(view, 0, 0, Color.WHITE);
        Point sun = view.curvePoints.get(view.curvePoints.size() / 2 - 1);
        assertEquals(Color.parseColor("#FFA500"), bitmap.getPixel(sun.x, sun.y));

        // Sunrise three minutes ago with sunset twelve hours away leaves an elapsed fraction of
        // about 3 / 723; drawing must finish, and the sun colour must not land exactly on
        // sunrisePoint.
        view.setMoonSun(forecast(-3 * 60_000L, 12 * HOUR, 0, 0));
        bitmap = draw(view, 0, 0, Color.WHITE);
        assertNotEquals(Color.parseColor("#FFA500"), bitmap.getPixel(view.sunrisePoint.x, view.sunrisePoint.y));
    }

    @Test
    public void moonArcPutsTheMoonWhereMoonriseTimeHasReached() {
        TodayMoonView view = new TodayMoonView(context);
        // Moonrise three hours ago and moonset in nine hours makes 3 of 12 hours elapsed, a
        // quarter, so the moon is expected at index size / 4 - 1.
        view.setMoonSun(forecast(0, 0, -3 * HOUR, 9 * HOUR));
        Bitmap bitmap = draw(view, 0, 0, Color.WHITE);
        Point moon = view.points.get(view.points.size() / 4 - 1);
        assertEquals(Color.parseColor("#6E8BFF"), bitmap.getPixel(moon.x, moon.y));
        assertEquals(Color.parseColor("#EAF3FF"), bitmap.getPixel(view.viewWidth / 2 - 40, view.risePoint.y - 5));

        // The moonset now lies 15 hours in the past, before the moonrise; the same quarter
        // position is asserted, so the view counts the moonset on the next day, again giving 3 of
        // 12 hours.
        view.setMoonSun(forecast(0, 0, -3 * HOUR, 9 * HOUR - 24 * HOUR));
        bitmap = draw(view, 0, 0, Color.WHITE);
        moon = view.points.get(view.points.size() / 4 - 1);
        assertEquals(Color.parseColor("#6E8BFF"), bitmap.getPixel(moon.x, moon.y));
    }

    @Test
    public void sunAndMoonArcsCountAnOvernightMoonUntilNextDay() {
        TodayMoonSunView view = new TodayMoonSunView(context);
        // The moonset 21 hours ago precedes the moonrise and is counted on the next day, three
        // hours from now, so half of the six-hour moon span has passed; the moon arc has 36
        // points.
        view.setMoonSun(forecast(-6 * HOUR, 6 * HOUR, -3 * HOUR, 3 * HOUR - 24 * HOUR));
        assertEquals(36, view.moonPoints.size());
        Bitmap bitmap = draw(view, 0, 0, Color.WHITE);
        int cx = view.width / 2;
        int baseline = view.sunriseLabelPoint.y;
        assertEquals(Color.parseColor("#FCF8E7"), bitmap.getPixel(cx - 63, baseline - 63));
        assertEquals(Color.WHITE, bitmap.getPixel(cx + 63, baseline - 63));
        // Half of 36 points maps to index 17, where the moon is drawn.
        Point moon = view.moonPoints.get(17);
        assertEquals(Color.parseColor("#3F5AD8"), bitmap.getPixel(moon.x, moon.y));

        // With moonrise only three minutes ago, the moon sits at the first point of its arc.
        view.setMoonSun(forecast(-6 * HOUR, 6 * HOUR, -3 * 60_000L, 9 * HOUR));
        bitmap = draw(view, 0, 0, Color.WHITE);
        moon = view.moonPoints.get(0);
        assertEquals(Color.parseColor("#3F5AD8"), bitmap.getPixel(moon.x, moon.y));
    }

    @Test
    public void airQualityCurveScalesToTheLargestValue() {
        TodayAriView view = new TodayAriView(context);
        ArrayList<QualityParameterBean> data = new ArrayList<>();
        String[] names = {"PM2.5", "PM10", "O3", "CO"};
        int[] values = {60, 86, 20, 10};
        for (int i = 0; i < names.length; i++) {
            QualityParameterBean item = new QualityParameterBean();
            item.setName(names[i]);
            item.setValue(values[i]);
            data.add(item);
        }
        view.setData(data);
        // Both values are set by setData before any measuring: four items give a column width of
        // 64, and with 86 the largest value the scale is 0.5.
        assertEquals(64, view.columnWidth);
        assertEquals(0.5f, view.valueScale, 1e-6);
        Bitmap bitmap = draw(view, 320, 120, Color.WHITE);
        // x = 20 + 64 + 32 is the middle of the second column (value 86) when columns start at 20;
        // its peak lies 86 * 0.5 = 43 above the baseline 88.
        int peak = bitmap.getPixel(20 + 64 + 32, 88 - 43);
        assertTrue(Color.red(peak) > 200 && Color.blue(peak) < 150);

        // With no data nothing is drawn at the former peak, so it keeps the background colour.
        view.setData(new ArrayList<>());
        assertEquals(Color.WHITE, draw(view, 320, 120, Color.WHITE).getPixel(20 + 64 + 32, 88 - 43));
    }

    @Test
    public void dashboardShowsProgressUpToTheValue() {
        DashboardView view = new DashboardView(context);
        view.setValue(50, 100, "空气", "良");
        // Height 0 lets the view choose, and with width 200 it measures 200 high.
        Bitmap bitmap = draw(view, 200, 0, Color.BLACK);
        assertEquals(200, bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(100, 5));
        // At mid height the left side carries the progress colour for half of 100, while the right
        // side shows the darker track, with red between 40 and 120.
        assertTrue(Color.red(bitmap.getPixel(8, 100)) > 150);
        int track = Color.red(bitmap.getPixel(191, 100));
        assertTrue(track > 40 && track < 120);
    }

    @Test
    public void fifteenDayItemFillsItsRowAndPlacesTheTemperatures() {
        Weather15DayItemView item = new Weather15DayItemView(context, null);
        item.setWeek("周三");
        item.setMaxTemp(30);
        item.setMinTemp(10);
        item.setDayTemp(30);
        item.setNightTemp(10);
        item.setDayImg(R.mipmap.ubona_rmdkwez);
        item.setTvAir("良");
        item.setViewAir(null);
        draw(item, 80, 0, Color.WHITE);
        assertEquals("周三", item.weekText.getText().toString());
        assertNotNull(item.dayImage.getDrawable());
        assertEquals(Color.parseColor("#F8D800"), item.airText.getCurrentTextColor());
        assertEquals(View.GONE, item.airView.getVisibility());

        Temperature15DayView temps = item.temperatureView;
        // The temperature view is drawn on its own bitmap at the size the parent layout gave it.
        Bitmap bitmap = Bitmap.createBitmap(temps.getWidth(), temps.getHeight(), Bitmap.Config.ARGB_8888);
        temps.draw(new Canvas(bitmap));
        int x = temps.getWidth() / 2;
        // Day and night temperatures are drawn in the middle column at getTempPointY of each
        // value, and a higher temperature gives a smaller y.
        assertEquals(Color.parseColor("#FFA93C"), bitmap.getPixel(x, (int) temps.getTempPointY(30)));
        assertEquals(Color.parseColor("#3E92FF"), bitmap.getPixel(x, (int) temps.getTempPointY(10)));
        assertTrue(temps.getTempPointY(30) < temps.getTempPointY(20));
    }

    @Test
    public void smallViewsSwitchPagingScrollTheChartAndKeepTheMarquee() {
        CustomViewPager pager = new CustomViewPager(context, null);
        // With scrolling off, the pager never intercepts touches but still consumes them itself.
        pager.setScroll(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertTrue(pager.onTouchEvent(down));

        IndexHorizontalScrollView scroll = new IndexHorizontalScrollView(context);
        Today24HourView chart = new Today24HourView(context);
        chart.setHourItems(hours());
        scroll.addView(chart);
        // Linking makes the scroll view's own scroll reach the chart; the assertions follow the
        // draw after scrollTo.
        scroll.setToday24HourView(chart);
        draw(scroll, 320, 200, Color.WHITE);
        scroll.scrollTo(100, 0);
        draw(scroll, 320, 200, Color.WHITE);
        assertEquals(100, chart.scrollX);
        // maxScrollX is the chart width 810 minus the 320-pixel viewport, which is 490.
        assertEquals(810 - 320, chart.maxScrollX);

        assertTrue(new MarqueeTextView(context).isFocused());
    }
}
