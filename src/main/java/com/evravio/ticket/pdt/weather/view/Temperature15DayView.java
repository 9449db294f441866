package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

/**
 * One day of the 15-day temperature curve: the day and night points, placed between the period's
 * highest (top) and lowest (bottom) temperatures, each labelled with its value.
 */
public class Temperature15DayView extends View {

    public int temperatureDay;
    public int temperatureNight;
    public int maxTemp;
    public int minTemp;
    public int dotRadius;
    public int textGap;
    public Paint dayPaint;
    public Paint nightPaint;
    public Paint textPaint;

    public Temperature15DayView(Context context) {
        this(context, null);
    }

    public Temperature15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = DisplayUtils.dp2px(getContext(), 3);
        textGap = DisplayUtils.dp2px(getContext(), 6);
        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPaint.setColor(Color.parseColor("#FFA93C"));
        nightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nightPaint.setColor(Color.parseColor("#3E92FF"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTemperatureDay(int temperatureDay) {
        this.temperatureDay = temperatureDay;
        invalidate();
    }

    public void setTemperatureNight(int temperatureNight) {
        this.temperatureNight = temperatureNight;
        invalidate();
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
        invalidate();
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
        invalidate();
    }

    /** y of a temperature: maxTemp at the top of the band left free for the labels, minTemp at its bottom. */
    public float getTempPointY(int temperature) {
        float textHeight = textPaint.getFontSpacing();
        float top = textHeight + textGap;
        float bottom = getHeight() - textHeight - textGap;
        return bottom - (temperature - minTemp) * (bottom - top) / Math.max(1, maxTemp - minTemp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float dayY = getTempPointY(temperatureDay);
        float nightY = getTempPointY(temperatureNight);
        canvas.drawCircle(x, dayY, dotRadius, dayPaint);
        canvas.drawText(temperatureDay + "°", x, dayY - textGap, textPaint);
        canvas.drawCircle(x, nightY, dotRadius, nightPaint);
        canvas.drawText(temperatureNight + "°", x, nightY + textGap + textPaint.getTextSize(), textPaint);
    }
}
