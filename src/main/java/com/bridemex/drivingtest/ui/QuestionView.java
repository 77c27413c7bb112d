package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;

/**
 * A question as one view: its text, the right or wrong mark in mode 2 (the result list), and its
 * explanation while the question shows it (the test screen's explanation row).
 */
public class QuestionView extends LinearLayout {
    private final TextView textView;
    private final TextView explanationView;

    public QuestionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setCompoundDrawablePadding(padding);
        addView(textView);
        explanationView = new TextView(context);
        addView(explanationView);
    }

    public void bind(Question question, int mode) {
        textView.setText(question.text);
        int mark = mode != 2 ? 0 : question.correct ? R.drawable.right_green : R.drawable.bad_red;
        textView.setCompoundDrawablesWithIntrinsicBounds(mark, 0, 0, 0);
        boolean explain = question.explanationShown && question.explanation != null;
        explanationView.setText(explain ? question.explanation : null);
        explanationView.setVisibility(explain ? View.VISIBLE : View.GONE);
    }
}
