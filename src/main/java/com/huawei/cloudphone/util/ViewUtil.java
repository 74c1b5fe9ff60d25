/*
 * Null-tolerant setters: a null view is skipped without error, so callers can pass the result of a
 * failed lookup or cast.
 */
package com.huawei.cloudphone.util;

import android.view.View;
import android.widget.TextView;

public class ViewUtil {
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
