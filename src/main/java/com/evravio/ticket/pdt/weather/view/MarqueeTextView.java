/*
 * Text view that always reports itself focused, so a marquee ellipsize can scroll its text without
 * real input focus.
 */
package com.evravio.ticket.pdt.weather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 让textview跑马灯效果 */
public class MarqueeTextView extends AppCompatTextView {

  public MarqueeTextView(Context context) {
    super(context);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * TextView runs its marquee only while the view counts as focused, and this makes that true at
   * all times.
   */
  @Override
  public boolean isFocused() {
    return true;
  }
}
