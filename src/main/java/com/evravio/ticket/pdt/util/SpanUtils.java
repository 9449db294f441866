package com.evravio.ticket.pdt.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/** Builds a text from parts and puts it on a TextView. */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder create() {
        if (view != null) {
            view.setText(builder);
        }
        return builder;
    }
}
