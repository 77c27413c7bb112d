/*
 * Builds a list header row in code and binds it to a Question. The flag box writes straight into
 * question.flagged. The explanation button flips question.explanationShown and makes the parent
 * ListView's adapter redraw, so the explanation row follows the new value. The toggle expects the
 * cell to sit directly in a ListView whose adapter is a BaseAdapter.
 */
package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Question;

/**
 * The header row of the answer list: the question's text, the flag that sends the question to the
 * flagged pass at the end of a test, and the button that shows its explanation in place of the
 * answers (the list's other rows) or the answers again.
 */
public class AnswerCell extends LinearLayout {
    private final TextView textView;
    private final CheckBox flagBox;
    private final Button explainButton;
    /**
     * Null before the first bind and while bind runs; the flag listener skips its write then.
     */
    private Question question;

    public AnswerCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 8 dp in pixels, truncated: at density 2.0 the padding is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setTextSize(18);
        addView(textView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        addView(buttons);
        flagBox = new CheckBox(context);
        flagBox.setText(R.string.flag);
        flagBox.setFocusable(false);
        flagBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (question != null) question.flagged = checked;
            }
        });
        buttons.addView(flagBox);
        explainButton = new Button(context);
        explainButton.setText(R.string.explanation);
        explainButton.setFocusable(false);
        explainButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                toggleExplanation();
            }
        });
        buttons.addView(explainButton);
    }

    /** flag 0 hides the flag box. */
    public void bind(Question question, int flag) {
        // Cleared first because setChecked below fires the listener. With question null that write
        // is skipped, so binding changes neither the cell's previous question nor the new one. The
        // new question is stored last.
        this.question = null;
        textView.setText(question.text);
        flagBox.setChecked(question.flagged);
        flagBox.setVisibility(flag != 0 ? View.VISIBLE : View.GONE);
        // The button shows only when there is an explanation to toggle.
        explainButton.setVisibility(question.explanation != null ? View.VISIBLE : View.GONE);
        this.question = question;
    }

    private void toggleExplanation() {
        question.explanationShown = !question.explanationShown;
        ListView list = (ListView) getParent();
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        View explanation = adapter.getView(1, null, list);
        if (explanation instanceof QuestionView) ((QuestionView) explanation).bind(question, 1);
        // Makes the list ask for its rows again, so the explanation row is bound with the flipped
        // flag.
        adapter.notifyDataSetChanged();
    }
}
