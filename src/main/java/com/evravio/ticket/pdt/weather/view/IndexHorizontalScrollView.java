/*
 * A horizontal scroll view that, on each draw, passes its scroll offset, its largest scroll offset
 * and its width to an attached Today24HourView. Nothing is reported until a view has been set.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.DisplayUtils;

public class IndexHorizontalScrollView extends HorizontalScrollView {
    public Today24HourView today24HourView;
    public IndexHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cur = computeHorizontalScrollOffset();
        // The largest offset is the scroll range minus the screen width, not this view's width.
        int max = computeHorizontalScrollRange() - DisplayUtils.getScreenWidth(getContext());
        if(today24HourView!=null){
            today24HourView.setScrollState(cur,max, getWidth());
        }
    }

    public void setToday24HourView(Today24HourView today24HourView){
        this.today24HourView = today24HourView;
        // Invalidating forces onDraw, so the newly set view gets the current scroll state straight
        // away.
        invalidate();
    }
}
