/*
 * Keeps a ViewPager whose swiping can be switched off and which reports its measured height. Touch
 * interception and handling both check scrollEnabled, and after every measure pass the height goes
 * to an optional HeightListener.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean scrollEnabled = true;

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@org.jetbrains.annotations.Nullable MotionEvent ev) {
        try{
            // When swiping is off, touches are never intercepted, so child views keep the whole
            // gesture. An IllegalArgumentException from the pager is swallowed and treated as not
            // intercepted.
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException e){
            return false;
        }
    }

    public HeightListener heightListener;

    public interface HeightListener {
        void onHeightMeasured(int height);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after every measure pass, so the listener can be called many times with the
        // same height.
        if (heightListener != null) {
            heightListener.onHeightMeasured(getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try{
            // When swiping is off this returns true, so the event is consumed without any paging;
            // when on, the pager decides.
            return !scrollEnabled || super.onTouchEvent(ev);
        }catch (IllegalArgumentException e){
            return false;
        }
    }

    public final void setScroll(boolean scrollEnabled){
        this.scrollEnabled = scrollEnabled;
    }
}
