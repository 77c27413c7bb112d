/*
 * Supplies list rows for a set of Question objects, each shown through a QuestionView. setItems
 * replaces the list, caches its size as the row count (0 for null) and tells the list to redraw,
 * so getCount reflects the list as it was at the last setItems call.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bridemex.cdlusafreemium.R;

import com.bridemex.drivingtest.model.Question;

import java.util.ArrayList;

import com.bridemex.drivingtest.ui.QuestionView;

/**
 * Adapter que maneja las preguntas en pantalla
 */

public class QuestionAdapter extends ArrayAdapter<Object>
{
    ArrayList<Question> items;
    private int count;
    Context context;

    public QuestionAdapter(Activity a)
    {
        // Rows are built in getView rather than from the layout given here, and the base adapter's
        // own list stays empty.
        super(a, R.layout.row_question);
        context = a;
    }

    public void setItems(ArrayList<Question> items)
    {
        this.items = items;

        if (this.items != null)
            count = this.items.size();
        else
            count = 0;

        notifyDataSetChanged();
    }

    /**
     * Recycled rows are reused as QuestionView; every row is drawn with 0 as the second argument
     * to bind.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        QuestionView questionView;

        if (convertView == null)
            questionView = new QuestionView(context);
        else
            questionView = (QuestionView)convertView;

        // items must not change size without another setItems call, because count is cached there
        // and positions beyond the real size would fail.
        questionView.bind(items.get(position), 0);

        return questionView;
    }

    public int getCount() {
        return count;
    }
}
