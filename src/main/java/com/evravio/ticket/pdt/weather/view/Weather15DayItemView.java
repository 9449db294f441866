/*
 * Builds one row of a fifteen-day forecast by inflating a layout, keeping references to its child
 * views and exposing setters that push day and night weather, icons, wind, date, week, air quality
 * and temperatures into them. Temperature values go to an embedded Temperature15DayView, whose
 * position getTempX and getTempY report. Each setter does nothing when its target view was not
 * found in the inflated layout.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evravio.ticket.pdt.R;

import unnamed.WeatherIndexUtils;

public class Weather15DayItemView extends LinearLayout {

    /**
     * These references are assigned once in initViews and stay null if an id is not present in the
     * inflated layout.
     */
    public TextView dayWeatherText;
    public TextView nightWeatherText;
    public TextView windOriText;
    public TextView windLevelText;
    public TextView weekText;
    public TextView dateText;
    public ImageView dayImage;
    public ImageView nightImage;
    public TextView airText;
    public View airView;
    public LinearLayout rootLayout;

    public Temperature15DayView temperatureView;

    public Weather15DayItemView(Context context) {
        this(context, null);
    }


    /**
     * defStyleAttr is dropped; setup happens in the two-argument constructor.
     */
    public Weather15DayItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        this(context, attrs);
    }

    public Weather15DayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflated with no parent, so the XML root's layout attributes are not applied; the params
        // set below give it full width and wrapped height before it is added as a child of this
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.uwkw_zrfgqz, null);

        weekText = (TextView) view.findViewById(R.id.saozg_sdnsyrw_ugsx_mxshu);
        dateText = (TextView) view.findViewById(R.id.semoh_kcvo_mvwvuy_hlxll);

        dayWeatherText = (TextView) view.findViewById(R.id.eavkq_cziy_nulrudj_kxfgiuy);
        nightWeatherText = (TextView) view.findViewById(R.id.vch_wmnh_yztstwd_dubgd);

        temperatureView = (Temperature15DayView) view.findViewById(R.id.oue_eotybwd_jijvnmo_etph);

        windOriText = (TextView) view.findViewById(R.id.uyxom_mkhl_cdpo_kgmnu);
        windLevelText = (TextView) view.findViewById(R.id.saozg_qlavea_sdnsyrw_ugsx);

        dayImage = (ImageView) view.findViewById(R.id.pkms_hvit_dnuhyc);
        nightImage = (ImageView) view.findViewById(R.id.qget_cdulo_xsyvxy_ubsx);

        airView = view.findViewById(R.id.eelhc_cwdadlq_mqhlvq_icgi);
        airText = (TextView) view.findViewById(R.id.wvsww_kxhhm_hobdshc_olqy);

        rootLayout = (LinearLayout) view.findViewById(R.id.rzmuq_hrbj_uqrwof_toxxm);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        addView(view);
    }

    /**
     * Returns the temperature view's x within its parent in pixels, including any translation,
     * truncated to int, or 0 when that view is absent; getTempY does the same for y.
     */
    public int getTempX() {
        if (temperatureView != null) {
            return (int) temperatureView.getX();
        }
        return 0;
    }

    public int getTempY() {
        if (temperatureView != null) {
            return (int) temperatureView.getY();
        }
        return 0;
    }

    public void setDate(String date) {
        if (dateText != null) {
            dateText.setText(date);
        }
    }

    public void setDayImg(int dayImageDrawable) {
        if (dayImage != null) {
            dayImage.setImageResource(dayImageDrawable);
        }
    }

    /**
     * Day, night, max and min temperatures are passed straight to the Temperature15DayView, which
     * decides how they are shown.
     */
    public void setDayTemp(int dayTemperature) {
        if (temperatureView != null) {
            temperatureView.setTemperatureDay(dayTemperature);
        }
    }

    public void setDayWeather(String dayWeather) {
        if (dayWeatherText != null) {
            dayWeatherText.setText(dayWeather);
        }
    }

    public void setMaxTemp(int maxTemperature) {
        if (temperatureView != null) {
            temperatureView.setMaxTemp(maxTemperature);
        }
    }

    public void setMinTemp(int minTemperature) {
        if (temperatureView != null) {
            temperatureView.setMinTemp(minTemperature);
        }
    }

    public void setNightImg(int nightImageDrawable) {
        if (nightImage != null) {
            nightImage.setImageResource(nightImageDrawable);
        }
    }

    public void setNightTemp(int nightTemperature) {
        if (temperatureView != null) {
            temperatureView.setTemperatureNight(nightTemperature);
        }
    }

    public void setNightWeather(String nightWeather) {
        if (nightWeatherText != null) {
            nightWeatherText.setText(nightWeather);
        }
    }

    /**
     * A null value hides the air-quality text with GONE; otherwise the text is set and colored by
     * WeatherIndexUtils.getLevelColor for that same string.
     */
    public void setTvAir(String tvAir) {
        if (airText != null) {
            if (tvAir == null) {
                airText.setVisibility(View.GONE);
            } else {
                airText.setText(tvAir);
                airText.setTextColor(WeatherIndexUtils.INSTANCE.getLevelColor(tvAir));
            }
        }
    }

    /**
     * Follows the same null rule as setTvAir, applied to the air-quality color view, whose
     * background takes the level color.
     */
    public void setViewAir(String viewAir) {
        if (airView != null) {
            if (viewAir == null) {
                airView.setVisibility(View.GONE);
            } else {
                airView.setBackgroundColor(WeatherIndexUtils.INSTANCE.getLevelColor(viewAir));
            }
        }
    }

    public void setWeek(String week) {
        if (weekText != null) {
            weekText.setText(week);
        }
    }

    public void setWindLevel(String windLevel) {
        if (windLevelText != null) {
            windLevelText.setText(windLevel);
        }
    }

    public void setWindOri(String windOri) {
        if (windOriText != null) {
            windOriText.setText(windOri);
        }
    }

    /**
     * Sets the inner root layout's background to a fixed drawable resource.
     */
    public void setRootBackground() {
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(R.drawable.cgwals_psqksk_smcbb);
        }
    }
}
