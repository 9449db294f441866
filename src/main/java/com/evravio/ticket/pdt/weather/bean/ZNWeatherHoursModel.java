package com.evravio.ticket.pdt.weather.bean;

import android.graphics.Point;

public class ZNWeatherHoursModel {
    private Point tempPoint;
    private String weather;
    private int temperature;
    private int icon;
    private int windLevel;
    private String tempStamp;

    public Point getTempPoint() {
        return tempPoint;
    }

    public void setTempPoint(Point tempPoint) {
        this.tempPoint = tempPoint;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public String getTempStamp() {
        return tempStamp;
    }

    public void setTempStamp(String tempStamp) {
        this.tempStamp = tempStamp;
    }
}
