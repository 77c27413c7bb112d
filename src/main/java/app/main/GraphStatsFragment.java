/*
 * Shows the user's test history as a line chart with three summary labels. When the activity is
 * created, it loads the statistics from QuestionRepository and turns each result's score into a
 * GraphNode. It hands the node list to a new GraphView added to the TestGraph container, then
 * fills the taken, passed and percent labels. An empty history still builds an empty chart, but
 * first shows a notice dialog.
 */
package app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.AppHelper;

import java.util.ArrayList;

import app.database.QuestionRepository;
import app.database.TestStatistics;

/**
 * Fragmento que despliega estadisticas en forma de grafica
 */
public class GraphStatsFragment extends Fragment
{
    /**
     * Cleared and refilled on every setup.
     */
    public ArrayList<GraphNode> nodes = new ArrayList<GraphNode>();
    public GraphView graphView;
    public LinearLayout container;

    /**
     * Set to the latest created fragment in onActivityCreated so other code can reach it; nothing
     * in this class sets it back to null.
     */
    public static GraphStatsFragment instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.graph_stats_tab, container, false);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view =  getView();
        instance = this;

        container = view.findViewById(R.id.TestGraph);

        //-- Obtener Estadisticas

        TestStatistics stats = QuestionRepository.getTestStatistics(AppHelper.getAppContext());

        // Clearing first stops a recreated view from appending a second copy of the history,
        // because GraphView keeps this same list by reference.
        nodes.clear();
        for (int i = 0; i < stats.results.size(); i++) {
            GraphNode node = new GraphNode(stats.results.get(i).score);
            nodes.add(node);
        }

        //-- Mensaje si no hay valores

        if (stats.results.size() == 0) {
            AppHelper.showMessage(getContext(), getString(R.string.attention), getString(R.string.no_progress), getString(R.string.ok));
        }

        //-- Generar Cartesiano

        graphView = new GraphView(getActivity(), nodes, "", 0, true);

        // The chart's range axis is fixed inside GraphView, so the 0 passed as the high value does
        // not change the scale.
        container.addView(graphView);

        // Asignar labels

        TextView lbl_taken = view.findViewById(R.id.lbl_test_taken);
        TextView lbl_passed = view.findViewById(R.id.lbl_test_passed);
        TextView lbl_percent = view.findViewById(R.id.lbl_percent_passed);

        lbl_taken.setText(String.valueOf(stats.testsTaken));
        lbl_passed.setText(String.valueOf(stats.testsPassed));
        // One decimal plus a literal percent sign, e.g. 85.714 becomes "85.7%". The default locale
        // applies, so the separator may be a comma.
        lbl_percent.setText(String.format("%.1f%%", stats.percentPassed));
    }
}
