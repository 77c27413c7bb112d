/*
 * Lists each question category with its title, progress bar and icon. onActivityCreated loads the
 * categories from QuestionRepository, passes them to loadCategoryProgress, and hands the same list
 * to a private BaseAdapter that builds the rows. The list is also kept in the static stats field,
 * and instance points at the latest created fragment.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.ui.AppProgressBar;

import java.util.ArrayList;

import app.database.Category;
import app.database.QuestionRepository;
import com.bridemex.drivingtest.AppHelper;

/**
 * Fragmento que despliega las estadisticas generales de todos los examenes
 */
public class StatsFragment extends Fragment
{
    public static ArrayList<Category> stats;
    StatsAdapter adapter;

    ListView listView;

    public static StatsFragment instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.category_stats_tab, container, false);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view =  getView();
        instance = this;

        stats = QuestionRepository.getCategoryStats(AppHelper.getAppContext());
        // Runs on the freshly loaded list before the adapter is created, so the rows are first
        // drawn after progress has been loaded.
        QuestionRepository.loadCategoryProgress(AppHelper.getAppContext(), stats);

        listView = view.findViewById(R.id.listaStats);

        adapter = new StatsAdapter(getActivity(), stats);
        listView.setAdapter(adapter);
    }

    private class StatsAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private ArrayList<Category> items;

        public StatsAdapter(Context context, ArrayList<Category> items)
        {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            Category stat = items.get(position);

            // Rows are recycled. A reused row has every field reset below, including a null bitmap
            // when no icon matches, so a stale icon does not carry over.
            if (rowView == null)
                rowView = inflater.inflate(R.layout.row_stat, null);

            TextView text = rowView.findViewById(R.id.statsTitle);
            ImageView icon = rowView.findViewById(R.id.stats_icon);
            AppProgressBar progress = rowView.findViewById(R.id.stats_progress);

            text.setText(items.get(position).title);
            // The cast drops the fraction, so a progress of 72.9 shows as 72.
            progress.setProgress((int)stat.progress);

            String name = stat.icon;
            // The icon file name is cut at its first dot to give a drawable name, e.g. "truck.png"
            // becomes "truck". A name without a dot makes indexOf return -1, and substring then
            // throws.
            name = name.substring(0, name.indexOf("."));

            // getIdentifier returns 0 when the package has no drawable of that name, which leads
            // to the cleared image below.
            int imageResource = getResources().getIdentifier(name, "drawable", getActivity().getPackageName());

            if (imageResource != 0){
                icon.setImageResource(imageResource);
            } else {
                icon.setImageBitmap(null);
            }

            return rowView;
        }

        public String getItem(int position) {
            // Returns null for every position; rows are built from items directly in getView.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public int getCount() {
            return (items != null) ? items.size() : 0;
        }
    }

}
