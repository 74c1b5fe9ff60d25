/*
 * Header layout whose setOnTopBarClickListener sends taps on its back button, and on its menu
 * button where there is one, to a single listener.
 */
package com.huawei.cloudphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.cloudphone.R;

/**
 * Top bar of every screen: its buttons btn_back and (where there is one) btn_menu are its children.
 */
public class TopBar extends LinearLayout {
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        // Call this only after the children are inflated, because btn_back must exist. listener
        // must not be null, since the method reference throws at once. A bar without btn_menu
        // never calls onMenuClicked.
        findViewById(R.id.btn_back).setOnClickListener(listener::onBackClicked);
        View menu = findViewById(R.id.btn_menu);
        if (menu != null) {
            menu.setOnClickListener(listener::onMenuClicked);
        }
    }

    public interface OnTopBarClickListener {
        void onBackClicked(View view);

        void onMenuClicked(View view);
    }
}
