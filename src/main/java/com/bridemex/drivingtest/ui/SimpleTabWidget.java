/*
 * Builds a row of tabs from one layout resource. Each addTab inflates a TextView and selects it
 * only when it is the first. Its click handler selects that tab alone and reports its index to the
 * listener. setLayout must come before the first addTab.
 */
package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one selected at a time; each tab is inflated from the layout set with
 * setLayout, whose root is a TextView.
 */
public class SimpleTabWidget extends LinearLayout {
    public interface OnTabChangedListener {
        void onTabChanged(int selectedTab);
    }

    private int layout;
    private OnTabChangedListener listener;

    public SimpleTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayout(int layoutRes) {
        layout = layoutRes;
    }

    public void addTab(String title) {
        TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(layout, this, false);
        tab.setText(title);
        // Read before addView, so the first tab gets 0 and the second 1.
        final int index = getChildCount();
        tab.setSelected(index == 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
                // Also fires when the tab already selected is tapped again.
                if (listener != null) listener.onTabChanged(index);
            }
        });
        addView(tab);
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }
}
