/*
 * Checked casts from View to specific widget types. Each returns the view cast to that type when
 * it is an instance of it, and null otherwise, so a wrong view id gives null instead of a
 * ClassCastException.
 */
package com.huawei.cloudphone.util;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.cloudphone.widget.TopBar;

public class CastUtil {
    public static TopBar toTopBar(View view) {
        // instanceof is false for null, so a view that was not found also gives null. Subclasses
        // pass: a CheckBox passes toButton and toTextView too.
        return view instanceof TopBar ? (TopBar) view : null;
    }

    public static SwipeRefreshLayout toSwipeRefreshLayout(View view) {
        return view instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) view : null;
    }

    public static RecyclerView toRecyclerView(View view) {
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    public static LinearLayout toLinearLayout(View view) {
        return view instanceof LinearLayout ? (LinearLayout) view : null;
    }

    public static TextView toTextView(View view) {
        return view instanceof TextView ? (TextView) view : null;
    }

    public static Button toButton(View view) {
        return view instanceof Button ? (Button) view : null;
    }

    public static CheckBox toCheckBox(View view) {
        return view instanceof CheckBox ? (CheckBox) view : null;
    }
}
