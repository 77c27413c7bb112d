/*
 * A custom View that draws a line chart of GraphNode values through the chart library and can
 * overlay a cursor or a two-point range highlight. The constructor stores the nodes and their
 * count before calling createChart, because buildDataSet reads them to build a single series: x is
 * the node index and y is the node's value. onDraw has the Scope draw into the full view bounds,
 * then paints the overlay from selectedIndex, xPositions and yPositions when showCursor is set.
 * Both listener callbacks are empty.
 */
package app.main;

import graphics.Bounds;
import graphics.Font;
import graphics.Offset;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.AppHelper;

import chart.ChartFactory;
import chart.Renderer;
import chart.Scope;

import java.util.ArrayList;

import axis.Axis;
import axis.Labels;

import app.events.BaseEvent;
import app.events.BaseListener;
import app.events.RangeEvent;
import app.events.RangeListener;

import plot.Plot;
import plot.Position;

import renderer.PointRenderer;

import data.DataSource;
import data.Series;
import data.SeriesSource;

import paint.Color;

/**
 * Vista con una grafica de lineas para desplegar progreso
 */

public class GraphView extends View implements BaseListener, RangeListener
{
    Handler handler = new Handler();

    Scope chart;

    Renderer renderer = null;
    public String title;
    ArrayList<GraphNode> nodes;
    public int maxValue;
    public float offset;
    /**
     * Stays 0 when nodes is null, so buildDataSet then adds no points.
     */
    public int nodeCount;

    public boolean showCursor;
    public boolean cursorActive;
    public boolean rangeSelected;
    /**
     * Slot 0 is the start and slot 1 the end of a selection. In cursor mode,
     * nodes.get(selectedIndex[0]) runs on every draw, so it must be a valid index whenever
     * cursorActive is true.
     */
    public int selectedIndex[] = new int[2];

    /**
     * Passed to the chart on the next draw and then cleared, so a point affects one frame at most.
     */
    private PointF touchPoint;

    public int xPositions[] = new int[2];
    public int yPositions[] = new int[2];

    /**
     *  Constructor
     * @param context : Contexto
     * @param nodes : nodos del grafico
     * @param title : Titulo de la serie
     * @param high : Valor mas alto
     * @param showCursor : Display del cursor
     */

    public GraphView(Context context, ArrayList<GraphNode> nodes, String title, int high, boolean showCursor)
    {
        super(context);

        renderer = new Renderer();
        this.showCursor = showCursor;
        this.title = title;

        this.nodes = nodes;
        this.maxValue = high;

        offset = 0.0f;

        if (nodes != null)
            nodeCount = nodes.size();

        // Must come after nodes, nodeCount and title are assigned, since buildDataSet reads all
        // three.
        chart = createChart(context);
        chart.addBaseListener(this);
        chart.addRangeListener(this);
    }

    private Scope createChart(Context context)
    {
        Scope chart;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Sizes are given in sp and converted to pixels for this display, e.g. 14 sp at a scale of
        // 2 gives 28 px; the int cast drops any fraction.
        Font fontArial = new Font("Arial", Typeface.NORMAL, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics));
        Font fontArial2 = new Font("Arial", Typeface.NORMAL, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));

        float penWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, metrics);
        float markerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, metrics);

        // Color 0 has a zero alpha byte and is fully transparent; 0xffffffff is opaque white.
        Color transparent = new Color(0);
        Color white = new Color(0xffffffff);

        DataSource source = buildDataSet();

        String graphTitle = context.getString(R.string.title_graph_test);

        // When the title resource is empty, the label of the current permission is used instead.
        if (graphTitle == null || graphTitle.length() == 0)
            graphTitle = AppHelper.getPermissionLabel();

        chart = ChartFactory.createLineChart(graphTitle, context.getString(R.string.tests_done), context.getString(R.string.graph_y_name), source, Position.VERTICAL, false, true, false);

        chart.setBorderVisible(false);
        chart.setBackgroundPaint(transparent);
        chart.getTitle().setPaint(white);
        chart.getTitle().setFont(fontArial2);

        Plot plot = chart.getPlot();
        plot.setBackgroundPaint(transparent);
        plot.setDomainGridlinePaint(transparent);
        plot.setRangeGridlinePaint(transparent);
        plot.setDomainGridlinesVisible(false);
        plot.setRangeGridlinesVisible(false);

        Paint fillPaint = new Paint();
        Paint lnPaint = new Paint();

        // Both gradient endpoints use the same color, so the shader paints one uniform color, and
        // CLAMP extends it beyond the 0 to 200 span.
        LinearGradient sh = new LinearGradient(0f, 0f, 200f, 200f, 0x800000a0, 0x800000a0, Shader.TileMode.CLAMP);

        fillPaint.setShader(sh);
        lnPaint.setShader(sh);

        PointRenderer pointRenderer = new PointRenderer(fillPaint, lnPaint, true);
        pointRenderer.setSeriesShapesVisible(0, Boolean.TRUE);
        pointRenderer.setDrawOutlines(true);
        // With markerWidth at 6 px, the shape is built from -3, -3, 6, 6: half the width back from
        // the origin in each direction.
        pointRenderer.setSeriesShape(0, new Offset(-markerWidth / 2, -markerWidth / 2, markerWidth, markerWidth));
        pointRenderer.setSeriesStrokeWidth(0, penWidth);
        pointRenderer.setSeriesPaint(0, new Color(0xffcccccc));

        plot.setRenderer(pointRenderer);

        Axis axis = plot.getDomainAxis();
        axis.setTickMarksVisible(false);
        axis.setLabelPaint(white);
        axis.setAxisLinePaint(white);
        axis.setTickLabelPaint(white);
        axis.setLowerMargin(0);
        axis.setUpperMargin(0);
        axis.setLabelFont(fontArial);
        axis.setTickLabelFont(fontArial);

        axis = plot.getRangeAxis();
        axis.setLabelPaint(white);
        axis.setTickLabelPaint(white);
        axis.setAxisLinePaint(white);
        // A fixed range of 0 to Defaults.chartPadding, which is 50. maxValue from the constructor
        // plays no part here.
        axis.setRange(0, Defaults.chartPadding);
        axis.setLabelFont(fontArial);
        axis.setTickLabelFont(fontArial);
        axis.setStandardTickUnits(Labels.createIntegerTickUnits());

        return chart;
    }

    private DataSource buildDataSet()
    {
        Series serie = new Series(title);

        // Three results scoring 40, 45 and 47 become the points (0,40), (1,45) and (2,47).
        for (int i = 0; i < nodeCount; i++)
            serie.add(i, (float) nodes.get(i).value);

        Log.d("NODES", "" + nodeCount);

        SeriesSource source = new SeriesSource();
        source.addSeries(serie);

        return source;
    }

    public void drawChart(Canvas canvas)
    {
        // Bounds cover the whole view from its origin, so the chart is laid out again at the
        // current size on every draw.
        Bounds bounds = new Bounds(0, 0, getWidth(), getHeight());

        chart.draw(canvas, bounds, touchPoint, renderer);

        touchPoint = null;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawChart(canvas);

        if (showCursor) {

            if (cursorActive) {
                GraphNode node = nodes.get(selectedIndex[0]);

                Paint p = new Paint();
                p.setColor(0xa00000ff);

                // Each line is drawn twice, one pixel apart, giving a two-pixel crosshair.
                canvas.drawLine(xPositions[0], 0, xPositions[0], canvas.getHeight(), p);
                canvas.drawLine(xPositions[0] + 1, 0, xPositions[0] + 1, canvas.getHeight(), p);

                canvas.drawLine(0, yPositions[0], canvas.getWidth(), yPositions[0], p);
                canvas.drawLine(0, yPositions[0] + 1, canvas.getWidth(), yPositions[0] + 1, p);

            } else if (rangeSelected) {

                Paint p = new Paint();
                Paint p2 = new Paint();

                p.setColor(0xffffffff);
                p2.setColor(0x200000ff);

                // The translucent band is painted first so the white edge lines and circles stay
                // on top of it.
                canvas.drawRect(xPositions[0], 0, xPositions[1], canvas.getHeight(), p2);

                canvas.drawLine(xPositions[0], 0, xPositions[0], canvas.getHeight(), p);
                canvas.drawLine(xPositions[0] + 1, 0, xPositions[0] + 1, canvas.getHeight(), p);
                // Radius-6 circles mark the y position at each edge of the range.
                canvas.drawCircle(xPositions[0] + 1, yPositions[0], 6, p);

                canvas.drawLine(xPositions[1], 0, xPositions[1], canvas.getHeight(), p);
                canvas.drawLine(xPositions[1] + 1, 0, xPositions[1] + 1, canvas.getHeight(), p);
                canvas.drawCircle(xPositions[1] + 1, yPositions[1], 6, p);
            }
        }
    }

    public void onEvent(BaseEvent baseEvent) { }

    public void onRangeChanged(RangeEvent rangeEvent) { }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true claims every touch sequence, so the view keeps receiving the later events
        // of a gesture; beyond that, the base View handles them.
        super.onTouchEvent(event);

        return true;
    }
}
