/*
 * Draws a growth chart on an MPAndroidChart LineChart. Hard-coded curves, each drawn as an opaque
 * filled area, stack into coloured bands, and the GmpGraph's own entry list is drawn over them as
 * a blue line with red dots. drawGmpGraph calls initChart, which clears and configures the chart
 * and picks the x axis start from the age. It then calls DrawGraph, which has drawBackground fill
 * shared lists from one table picked by type, age and, for height and weight, gender. DrawGraph
 * then styles the lists as datasets, adds them in paint order and hands them to the chart.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.graphics.Color;
import android.os.Build;

import base.library.droidTool.DroidTool;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpGraph;

/**
 * Keeps no chart state between calls. Each drawGmpGraph call builds fresh lists and datasets and
 * replaces the chart's data, so one instance can draw into several charts one after another. All
 * work acts on the LineChart passed in, so calls belong on the thread that owns that view.
 */
public class GmpGraphManager {

    /**
     * Read only in initChart. droidTool.gStr supplies the no-data text, and
     * droidTool.c.getResources() supplies the y axis grid colour. No other method here touches it.
     */
    DroidTool droidTool;

    /**
     * Stores the tool as given, with no check. A null tool is only noticed when initChart first
     * dereferences it during a drawGmpGraph call, which then throws a NullPointerException.
     */
    public GmpGraphManager(DroidTool droidTool) {
        this.droidTool = droidTool;
    }

    /**
     * Entry point, and the only public method besides the constructor. initChart must run first
     * because it calls clear() on the chart, which drops whatever data was set before; running
     * DrawGraph first would let that clear wipe the fresh bands. initChart and drawBackground
     * split on the same age test, so the axis start and the table agree. For example, age 30 gives
     * an axis from 24 and a 24 to 60 table. A null graph fails on its first getter call.
     */
    public void drawGmpGraph(LineChart mChart, GmpGraph graph) {
        // Of the graph, this step reads only the age; everything else it sets is the same for
        // every graph.
        initChart(mChart, graph);
        // Rebuilds every dataset from scratch, so nothing from an earlier draw is reused or
        // merged.
        DrawGraph(mChart, graph);
    }

    /**
     * Builds the whole dataset list for one draw in a fixed sequence. It fills the lists, wraps
     * each one in a styled LineDataSet and adds the band sets in paint order. It then appends the
     * optional white-under set and the graph's own points, hands the list to the chart and
     * redraws. Every band set is built even when its list stays empty; only the add step decides
     * which sets reach the chart.
     */
    private void DrawGraph(LineChart mChart, GmpGraph graph) {
        // New lists on each call, so a second draw never carries points from the first.
        // drawBackground appends to these same objects, which is how the table methods hand back
        // their data without return values. Lists the chosen table does not touch stay empty; for
        // Muac those are dark yellow, mid green, point, white and white-under.
        ArrayList<Entry> orangeEntries = new ArrayList<Entry>();
        ArrayList<Entry> darkYellowEntries = new ArrayList<Entry>();
        ArrayList<Entry> yellowEntries = new ArrayList<Entry>();
        ArrayList<Entry> greenEntries = new ArrayList<Entry>();
        ArrayList<Entry> midGreenEntries = new ArrayList<Entry>();
        ArrayList<Entry> pointEntries = new ArrayList<Entry>();
        ArrayList<Entry> whiteEntries = new ArrayList<Entry>();
        // Filled only by the four weight tables, never by height or Muac. Its size is what
        // DrawGraph checks further down to decide whether the white-under set is drawn, so an
        // empty list means no extra layer.
        List<Entry> whiteEntriesWeightForAge = new ArrayList<Entry>();

        // Fills the lists and also sets the chart description text. When no branch matches, every
        // list stays empty and only the graph's own points, if any, have entries. That happens,
        // for example, with gender 0 on a height graph, or with a type string in another letter
        // case such as "height", because equals is case-sensitive.
        drawBackground(mChart, graph, orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries, whiteEntriesWeightForAge);


        // The label strings only name a set for the legend, which initChart turns off. They never
        // show on screen, so two sets may share a label, as the two white sets do.
        LineDataSet orangeDataSet = new LineDataSet(orangeEntries, "orange");
        // Every band set gets the same look from configDataSet and differs only in fill colour.
        // Colours are "#RRGGBB" strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot read. A typo in one of these strings
        // therefore fails at draw time, not at compile time.
        configDataSet(orangeDataSet, "#ff8300");
        // Dark yellow is the band between orange and yellow. In every height and weight table its
        // curve lies above orange and below yellow.
        LineDataSet darkYellowDataSet = new LineDataSet(darkYellowEntries, "yollow");
        configDataSet(darkYellowDataSet, "#EBCF00");
        LineDataSet yellowDataSet = new LineDataSet(yellowEntries, "yellow");
        configDataSet(yellowDataSet, "#EDF026");
        // green, mid green and point all use the same fill colour. The only thing that marks the
        // border between those three bands is the thin black outline each set draws along its top
        // edge.
        LineDataSet greenDataSet = new LineDataSet(greenEntries, "green");
        configDataSet(greenDataSet, "#00C00C");
        LineDataSet midGreenDataSet = new LineDataSet(midGreenEntries, "greeen");
        configDataSet(midGreenDataSet, "#00C00C");
        LineDataSet pointDataSet = new LineDataSet(pointEntries, "point");
        configDataSet(pointDataSet, "#00C00C");
        // For height and weight this set is added first, so its white fill is the layer every
        // other set paints over. What stays visible is the strip between the point curve and the
        // white curve, plus the black outline along the white curve. For female height at x 0 that
        // strip runs from 53.8 to 54.9. Above the white curve the chart background shows.
        LineDataSet whiteDataSet = new LineDataSet(whiteEntries, "white");
        configDataSet(whiteDataSet, "#ffffff");
        // A second white layer, which goes on after orange rather than before it. Because it is
        // painted last among the band sets, its white fill hides the lower part of the orange
        // band. For male weight at x 12 the white-under curve is 4.9 and orange 6.9, so orange
        // shows only from 4.9 to 6.9 and white fills everything below 4.9.
        LineDataSet whiteDataSetforWeight = new LineDataSet(whiteEntriesWeightForAge, "white");
        configDataSet(whiteDataSetforWeight, "#ffffff");


        // Order here is paint order. Each set is an opaque fill under its own line, so a set added
        // later covers the lower part of every set added before it. The visible bands come from
        // adding the tallest curve first and each lower curve after it. For example, male height
        // at x 0 has white 55, point 54, mid green 52, green 50, yellow 48.2, dark yellow 47 and orange
        // 45. That leaves a white strip from 54 to 55, a strip of the shared green colour from 52
        // to 54, and so on down to orange below 45. Swapping two sets hides the band of the one
        // now painted first. The same happens at any x where a curve rises above the curve added
        // before it.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The type string is matched exactly. "Muac" takes the three-set branch; any other string
        // takes the seven-set branch, including strings that matched no table and left every list
        // empty. Both branches add their sets whether or not the lists hold points.
        if (graph.getGraphType().equals("Muac")) {
            // Muac draws three bands. green holds the top line, yellow the middle one and orange
            // the lowest, so they are added in that order. The lists are filled by Draw_muac_24
            // and Draw_muac_60; see the call in drawBackground.
            dataSets.add(greenDataSet);
            dataSets.add(yellowDataSet);
            dataSets.add(orangeDataSet);
        } else {

            // Top to bottom: white, point, mid green, green, yellow, dark yellow, orange. Each curve in
            // the tables lies below the one added just before it.
            dataSets.add(whiteDataSet);
            dataSets.add(pointDataSet);
            dataSets.add(midGreenDataSet);
            dataSets.add(greenDataSet);
            dataSets.add(yellowDataSet);
            dataSets.add(darkYellowDataSet);
            dataSets.add(orangeDataSet);
        }
        // Only the weight tables fill this list, so height and Muac graphs skip this set. It must
        // stay after the orange add; placed before orange, orange's opaque fill would cover it and
        // the white-under area would vanish. In all four weight tables its value is below orange
        // at each x, for example 6 against 8.6 for male weight at x 24. It therefore trims orange
        // from below without reaching the bands above.
        if (whiteEntriesWeightForAge.size() > 0) {
            dataSets.add(whiteDataSetforWeight);
        }

        // The graph's own points share the x axis with the table curves, and that axis starts at
        // 24 when age is over 24. Entries with x below 24 then fall left of the axis start. An
        // empty list adds no set, and the chart shows only the bands.
        if (graph.getEntryList().size() > 0) {
            // This set skips configDataSet and gets its own styling, so it has a visible blue line
            // and no band fill. Its "age" label is hidden like all others because the legend is
            // off.
            LineDataSet ageDataSet = new LineDataSet(graph.getEntryList(), "age");
            ageDataSet.setLineWidth(2f);
            ageDataSet.setColor(Color.BLUE);
            // No fill, so the bands under the line keep their colours. With a fill, this set would
            // lay its own colour over the bands between its line and the bottom of the plot.
            ageDataSet.setDrawFilled(false);
            // Each point gets a red circle of radius 4 with a hole of radius 3, which leaves a red
            // ring 1 wide around every point. The blue line of width 2 joins the rings.
            ageDataSet.setDrawCircles(true);
            ageDataSet.setCircleRadius(4f);
            ageDataSet.setCircleColor(Color.RED);
            ageDataSet.setCircleHoleRadius(3f);
            // Point values are not printed beside the dots. configDataSet does the same for every
            // band set, so no number text is drawn anywhere on the plot.
            ageDataSet.setDrawValues(false);
            // Added after every band set, including the white-under one, so nothing paints over
            // the graph's points.
            dataSets.add(ageDataSet);
        }
        // setData replaces whatever the chart held before. The LineData spans all added sets, so
        // the highest value among them sets the top of the data range: usually the white curve for
        // height and weight, or green at 25 for Muac, unless the graph's own points go higher.
        mChart.setData(new LineData(dataSets));
        // getData() returns the LineData just set, so this line must follow setData, since
        // initChart cleared the chart's earlier data. Highlighting is turned off for all sets at
        // once, so taps and drags draw no highlight lines on any curve.
        mChart.getData().setHighlightEnabled(false);
        // notifyDataSetChanged makes the chart recompute its axis ranges from the new sets, and
        // invalidate asks the view to redraw. Without them the chart could keep the ranges and
        // picture it had before setData.
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Shared style for every band set. Fill alpha 255 on the 0 to 255 scale makes the fill fully
     * opaque, and that opacity is what lets a set added later hide the parts of earlier sets below
     * its line. With a lower alpha the layers would show through each other and neighbouring
     * colours would mix. Circles and value labels are off, so only the filled area and its thin
     * outline are drawn.
     */
    private void configDataSet(LineDataSet dataSet, String color) {
        dataSet.setDrawFilled(true);
        // The zero radius and the disabled circles keep the 25 or 37 table points of each set from
        // showing as dots, so a band shows only its area and outline.
        dataSet.setCircleRadius(0f);
        dataSet.setDrawCircles(false);
        dataSet.setFillAlpha(255);
        dataSet.setFillColor(Color.parseColor(color));
        dataSet.setDrawValues(false);
        // The 0.5 wide black line marks each band's top edge. For green, mid green and point, which
        // share one fill colour, it is the only visible border.
        dataSet.setLineWidth(0.5f);
        dataSet.setColor(Color.BLACK);
    }

    /**
     * Resets the chart and sets everything that does not depend on the chosen table: touch and
     * zoom behaviour, the hidden legend and description, the no-data text and axis styling. The
     * only graph value it reads is the age, used for the x axis start.
     */
    private void initChart(LineChart mChart, GmpGraph graph) {

        // No braces, so only the next statement is conditional. The chart's hardware acceleration
        // is turned off on API levels below JELLY_BEAN_MR2 (18); on 18 and above the chart keeps
        // its default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            mChart.setHardwareAccelerationEnabled(false);

        // clear() drops the data from any earlier draw. The notifyDataSetChanged and invalidate
        // calls that follow ask the view to redraw without it, so old bands don't linger until
        // DrawGraph sets new data.
        mChart.clear();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // Keeps the current zoom and scroll position when the device rotates, instead of resetting
        // the view.
        mChart.setKeepPositionOnRotation(true);
        // With auto scale on, the y axis range follows the values of the points in view as the
        // user pans and zooms, instead of staying fixed to the whole data range.
        mChart.setAutoScaleMinMaxEnabled(true);
        // Pinch zoom scales both axes together, and setScaleEnabled allows zooming at all; both
        // are needed for the two-finger zoom to work on x and y.
        mChart.setPinchZoom(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleMinima(2f, 1f);
        mChart.getLegend().setEnabled(false);
        mChart.fitScreen();
        mChart.getDescription().setEnabled(false);
        // Text the chart shows while it holds no data, taken from the gmp string resource through
        // droidTool.gStr.
        mChart.setNoDataText(droidTool.gStr(R.string.gmp));

        // The x settings below act on this axis object. Age decides only its minimum; the maximum
        // comes from the data, which ends at 24 or 60 for the tables here unless the graph's own
        // points reach further.
        XAxis xAxis = mChart.getXAxis();

        // The tables used for ages over 24 start at x 24, so the axis begins there to match. At
        // exactly 24 the 0 to 24 tables are used, which start at x 0, as the axis then does.
        if (graph.getAge() > 24) {
            xAxis.setAxisMinimum(24f);
        } else {
            xAxis.setAxisMinimum(0f);
        }
        // Up to 24 labels with a granularity of 1, so two labels are never closer than one whole x
        // step. On the 0 to 24 range that comes close to one label per step.
        xAxis.setLabelCount(24);
        xAxis.setGranularity(1f);
        // Labels go under the plot in small red text. The axis line is drawn but vertical grid
        // lines are not, so the coloured bands are the only background behind the data.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(5f);
        xAxis.setTextColor(Color.RED);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        // Only the y axis lines and grid lines are turned off. Both y axes stay enabled, so their
        // value labels still show on the left and right.
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawAxisLine(false);

        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setGridColor(droidTool.c.getResources().getColor(R.color.md_grey_700));

        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisRight().setGridColor(droidTool.c.getResources().getColor(R.color.md_grey_700));
    }

    /**
     * Picks one table by three tests on the graph: type "Height", "Weight" or "Muac"; age at most
     * 24 or above 24; and, for height and weight, gender 1 or 2. The tests never overlap, so at
     * most one branch runs, and the age split is the same one initChart uses for the axis start.
     * Height tables fill seven lists, weight tables all eight and Muac tables three.
     */
    private void drawBackground(LineChart mChart, GmpGraph graph, List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries, List<Entry> whiteEntriesWeightForAge) {
        // Age 24 falls in this branch group, so a graph at exactly 24 uses the 0 to 24 tables.
        // Ages below 0 also land in the 0 to 24 branches, since only the upper bound is tested.
        if (graph.getAge() <= 24 && graph.getGender() == 1 && graph.getGraphType().equals("Height")) {
            // The description text is "male :", then the age as Java turns it into a string, then
            // " height"; the other branches follow the same pattern with their own words.
            mChart.getDescription().setText("male :" + graph.getAge() + " height");
            Draw_male_height_24(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries);
        } else if (graph.getAge() > 24 && graph.getGender() == 1 && graph.getGraphType().equals("Height")) {
            mChart.getDescription().setText("male :" + graph.getAge() + " height");
            Draw_male_height_60(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries);
        } else if (graph.getAge() <= 24 && graph.getGender() == 1 && graph.getGraphType().equals("Weight")) {
            mChart.getDescription().setText("male :" + graph.getAge() + " weight");
            Draw_male_weight_24(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries, whiteEntriesWeightForAge);
        } else if (graph.getAge() > 24 && graph.getGender() == 1 && graph.getGraphType().equals("Weight")) {
            mChart.getDescription().setText("male :" + graph.getAge() + " weight");
            Draw_male_weight_60(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries, whiteEntriesWeightForAge);
        } else if (graph.getAge() <= 24 && graph.getGender() == 2 && graph.getGraphType().equals("Height")) {
            mChart.getDescription().setText("female :" + graph.getAge() + " height");
            Draw_female_height_24(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries);
        } else if (graph.getAge() > 24 && graph.getGender() == 2 && graph.getGraphType().equals("Height")) {
            mChart.getDescription().setText("female :" + graph.getAge() + " height");
            Draw_female_height_60(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries);
        } else if (graph.getAge() <= 24 && graph.getGender() == 2 && graph.getGraphType().equals("Weight")) {
            mChart.getDescription().setText("female :" + graph.getAge() + " weight");
            Draw_female_weight_24(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries, whiteEntriesWeightForAge);
        } else if (graph.getAge() > 24 && graph.getGender() == 2 && graph.getGraphType().equals("Weight")) {
            mChart.getDescription().setText("female :" + graph.getAge() + " weight");
            Draw_female_weight_60(orangeEntries, darkYellowEntries, yellowEntries, greenEntries, midGreenEntries, pointEntries, whiteEntries, whiteEntriesWeightForAge);
        } else if (graph.getAge() <= 24 && graph.getGraphType().equals("Muac")) {
            mChart.getDescription().setText(graph.getAge() + " Muac");
            // The Muac methods fill only the orange, yellow and green lists. DrawGraph then adds
            // green, yellow and orange, which holds 25, 12.5 and 11.5 at every x, so they paint
            // top to bottom in that order.
            Draw_muac_24(orangeEntries, yellowEntries, greenEntries);
        } else if (graph.getAge() > 24 && graph.getGraphType().equals("Muac")) {
            mChart.getDescription().setText(graph.getAge() + " Muac");
            // Same lists as the call above, only over x 24 to 60.
            Draw_muac_60(orangeEntries, yellowEntries, greenEntries);
        }
    }

    /**
     * Male height table for x 0 to 24, with 25 points per list. Lists can be filled in any order
     * here; what decides painting is the order DrawGraph adds the sets. At x 12 the curves are
     * orange 68.9, dark yellow 71.2, yellow 73.8, green 76, mid green 78.5, point 81 and white 82.3, so
     * each band is the gap between two neighbours, such as dark yellow from 68.9 to 71.2.
     */
    private void Draw_male_height_24(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries) {
        // Orange is the lowest curve and is added last among the seven height sets, so nothing
        // covers the orange fill below it; the orange band runs from this curve down to the bottom
        // of the plot. Points go in rising x, one per whole step, because the line is drawn point
        // to point in list order. An entry out of order would make the outline and fill double
        // back.
        orangeEntries.add(new Entry(0f, 45f));
        orangeEntries.add(new Entry(1f, 49f));
        orangeEntries.add(new Entry(2f, 53.5f));
        orangeEntries.add(new Entry(3f, 56f));
        orangeEntries.add(new Entry(4f, 57.9f));
        orangeEntries.add(new Entry(5f, 59.99f));
        orangeEntries.add(new Entry(6f, 61.8f));
        orangeEntries.add(new Entry(7f, 62.9f));
        orangeEntries.add(new Entry(8f, 64.1f));
        orangeEntries.add(new Entry(9f, 65.6f));
        orangeEntries.add(new Entry(10f, 66.9f));
        orangeEntries.add(new Entry(11f, 67.9f));
        orangeEntries.add(new Entry(12f, 68.9f));
        orangeEntries.add(new Entry(13f, 69.9f));
        orangeEntries.add(new Entry(14f, 70.9f));
        orangeEntries.add(new Entry(15f, 71.9f));
        orangeEntries.add(new Entry(16f, 72.9f));
        orangeEntries.add(new Entry(17f, 73.9f));
        orangeEntries.add(new Entry(18f, 74.9f));
        orangeEntries.add(new Entry(19f, 75f));
        orangeEntries.add(new Entry(20f, 75.9f));
        orangeEntries.add(new Entry(21f, 76.5f));
        orangeEntries.add(new Entry(22f, 77.6f));
        orangeEntries.add(new Entry(23f, 78.1f));
        // The 0 to 24 tables end at x 24, so a graph at exactly age 24 sits at the right edge of
        // the bands.
        orangeEntries.add(new Entry(24f, 78.9f));


        // Yellow band top. At x 0 it is 48.2, above dark yellow's 47, so the yellow band there spans 47
        // to 48.2.
        yellowEntries.add(new Entry(0f, 48.2f));
        yellowEntries.add(new Entry(1f, 52.5f));
        yellowEntries.add(new Entry(2f, 56.9f));
        yellowEntries.add(new Entry(3f, 59.8f));
        yellowEntries.add(new Entry(4f, 61.8f));
        yellowEntries.add(new Entry(5f, 63.8f));
        yellowEntries.add(new Entry(6f, 65.9f));
        yellowEntries.add(new Entry(7f, 67.1f));
        yellowEntries.add(new Entry(8f, 68.9f));
        yellowEntries.add(new Entry(9f, 69.9f));
        yellowEntries.add(new Entry(10f, 71.1f));
        yellowEntries.add(new Entry(11f, 72.8f));
        yellowEntries.add(new Entry(12f, 73.8f));
        yellowEntries.add(new Entry(13f, 74.9f));
        yellowEntries.add(new Entry(14f, 75.9f));
        yellowEntries.add(new Entry(15f, 76.9f));
        yellowEntries.add(new Entry(16f, 77.9f));
        yellowEntries.add(new Entry(17f, 78.9f));
        yellowEntries.add(new Entry(18f, 79.9f));
        yellowEntries.add(new Entry(19f, 80.9f));
        yellowEntries.add(new Entry(20f, 81.9f));
        yellowEntries.add(new Entry(21f, 82.9f));
        yellowEntries.add(new Entry(22f, 83.7f));
        yellowEntries.add(new Entry(23f, 84f));
        yellowEntries.add(new Entry(24f, 84.9f));


        // Point is the top of the green-coloured area. With white at 55 at x 0, the white strip
        // above point is 1 tall there. It widens to 3 at x 24, where point is 94 and white 97.
        pointEntries.add(new Entry(0f, 54f));
        pointEntries.add(new Entry(1f, 59f));
        pointEntries.add(new Entry(2f, 62f));
        pointEntries.add(new Entry(3f, 66f));
        pointEntries.add(new Entry(4f, 67f));
        pointEntries.add(new Entry(5f, 70f));
        pointEntries.add(new Entry(6f, 72f));
        pointEntries.add(new Entry(7f, 74f));
        pointEntries.add(new Entry(8f, 75f));
        pointEntries.add(new Entry(9f, 77f));
        pointEntries.add(new Entry(10f, 78f));
        pointEntries.add(new Entry(11f, 79f));
        pointEntries.add(new Entry(12f, 81f));
        pointEntries.add(new Entry(13f, 82f));
        pointEntries.add(new Entry(14f, 83f));
        pointEntries.add(new Entry(15f, 85f));
        pointEntries.add(new Entry(16f, 86f));
        pointEntries.add(new Entry(17f, 87f));
        pointEntries.add(new Entry(18f, 88f));
        pointEntries.add(new Entry(19f, 89f));
        pointEntries.add(new Entry(20f, 90f));
        pointEntries.add(new Entry(21f, 91f));
        pointEntries.add(new Entry(22f, 92f));
        pointEntries.add(new Entry(23f, 93f));
        pointEntries.add(new Entry(24f, 94f));

        // Dark yellow lies between orange and yellow: at x 24 it is 82, between orange 78.9 and yellow
        // 84.9.
        darkYellowEntries.add(new Entry(0f, 47f));
        darkYellowEntries.add(new Entry(1f, 51f));
        darkYellowEntries.add(new Entry(2f, 54.8f));
        darkYellowEntries.add(new Entry(3f, 57.9f));
        darkYellowEntries.add(new Entry(4f, 59.8f));
        darkYellowEntries.add(new Entry(5f, 60.9f));
        darkYellowEntries.add(new Entry(6f, 63.8f));
        darkYellowEntries.add(new Entry(7f, 64.9f));
        darkYellowEntries.add(new Entry(8f, 66.9f));
        darkYellowEntries.add(new Entry(9f, 67.9f));
        darkYellowEntries.add(new Entry(10f, 68.9f));
        darkYellowEntries.add(new Entry(11f, 69.9f));
        darkYellowEntries.add(new Entry(12f, 71.2f));
        darkYellowEntries.add(new Entry(13f, 72.5f));
        darkYellowEntries.add(new Entry(14f, 73.5f));
        darkYellowEntries.add(new Entry(15f, 74.5f));
        darkYellowEntries.add(new Entry(16f, 75f));
        darkYellowEntries.add(new Entry(17f, 76.1f));
        darkYellowEntries.add(new Entry(18f, 77f));
        darkYellowEntries.add(new Entry(19f, 77.9f));
        darkYellowEntries.add(new Entry(20f, 78.9f));
        darkYellowEntries.add(new Entry(21f, 79.9f));
        darkYellowEntries.add(new Entry(22f, 81f));
        darkYellowEntries.add(new Entry(23f, 81.2f));
        darkYellowEntries.add(new Entry(24f, 82f));

        // Green curve. It is painted after mid green, and both share one fill colour, so their border
        // is only the black outline.
        greenEntries.add(new Entry(0f, 50f));
        greenEntries.add(new Entry(1f, 55f));
        greenEntries.add(new Entry(2f, 59f));
        greenEntries.add(new Entry(3f, 61.9f));
        greenEntries.add(new Entry(4f, 64f));
        greenEntries.add(new Entry(5f, 66f));
        greenEntries.add(new Entry(6f, 66.8f));
        greenEntries.add(new Entry(7f, 69.9f));
        greenEntries.add(new Entry(8f, 71f));
        greenEntries.add(new Entry(9f, 72.1f));
        greenEntries.add(new Entry(10f, 73.8f));
        greenEntries.add(new Entry(11f, 74.9f));
        greenEntries.add(new Entry(12f, 76f));
        greenEntries.add(new Entry(13f, 77f));
        greenEntries.add(new Entry(14f, 78.2f));
        greenEntries.add(new Entry(15f, 79.9f));
        greenEntries.add(new Entry(16f, 80.5f));
        greenEntries.add(new Entry(17f, 81.5f));
        greenEntries.add(new Entry(18f, 82.9f));
        greenEntries.add(new Entry(19f, 83.9f));
        greenEntries.add(new Entry(20f, 84.9f));
        greenEntries.add(new Entry(21f, 85.7f));
        greenEntries.add(new Entry(22f, 86.1f));
        greenEntries.add(new Entry(23f, 87f));
        greenEntries.add(new Entry(24f, 87.9f));

        // Mid green lies between green and point: 52 at x 0, between green 50 and point 54.
        midGreenEntries.add(new Entry(0f, 52f));
        midGreenEntries.add(new Entry(1f, 56.5f));
        midGreenEntries.add(new Entry(2f, 60.5f));
        midGreenEntries.add(new Entry(3f, 63.8f));
        midGreenEntries.add(new Entry(4f, 66f));
        midGreenEntries.add(new Entry(5f, 68.1f));
        midGreenEntries.add(new Entry(6f, 69.9f));
        midGreenEntries.add(new Entry(7f, 71.8f));
        midGreenEntries.add(new Entry(8f, 72.5f));
        midGreenEntries.add(new Entry(9f, 74.5f));
        midGreenEntries.add(new Entry(10f, 76f));
        midGreenEntries.add(new Entry(11f, 77f));
        midGreenEntries.add(new Entry(12f, 78.5f));
        midGreenEntries.add(new Entry(13f, 79.5f));
        midGreenEntries.add(new Entry(14f, 80.8f));
        midGreenEntries.add(new Entry(15f, 81.8f));
        midGreenEntries.add(new Entry(16f, 82.8f));
        midGreenEntries.add(new Entry(17f, 83.9f));
        midGreenEntries.add(new Entry(18f, 85f));
        midGreenEntries.add(new Entry(19f, 86f));
        midGreenEntries.add(new Entry(20f, 87f));
        midGreenEntries.add(new Entry(21f, 88f));
        midGreenEntries.add(new Entry(22f, 89f));
        midGreenEntries.add(new Entry(23f, 89.9f));
        midGreenEntries.add(new Entry(24f, 91f));

        // Highest curve and the first layer painted. At x 12 it stands 1.3 above point, 82.3
        // against 81, so the white strip there is 1.3 tall.
        whiteEntries.add(new Entry(0f, 55f));
        whiteEntries.add(new Entry(1f, 60.1f));
        whiteEntries.add(new Entry(2f, 65.1f));
        whiteEntries.add(new Entry(3f, 67.1f));
        whiteEntries.add(new Entry(4f, 70f));
        whiteEntries.add(new Entry(5f, 71.1f));
        whiteEntries.add(new Entry(6f, 74f));
        whiteEntries.add(new Entry(7f, 75.1f));
        whiteEntries.add(new Entry(8f, 77.1f));
        whiteEntries.add(new Entry(9f, 78.1f));
        whiteEntries.add(new Entry(10f, 80.1f));
        whiteEntries.add(new Entry(11f, 81.1f));
        whiteEntries.add(new Entry(12f, 82.3f));
        whiteEntries.add(new Entry(13f, 84f));
        whiteEntries.add(new Entry(14f, 85.2f));
        whiteEntries.add(new Entry(15f, 86.1f));
        whiteEntries.add(new Entry(16f, 88f));
        whiteEntries.add(new Entry(17f, 89f));
        whiteEntries.add(new Entry(18f, 90.1f));
        whiteEntries.add(new Entry(19f, 91.1f));
        whiteEntries.add(new Entry(20f, 92.1f));
        whiteEntries.add(new Entry(21f, 93.1f));
        whiteEntries.add(new Entry(22f, 94.2f));
        whiteEntries.add(new Entry(23f, 95.1f));
        whiteEntries.add(new Entry(24f, 97f));

    }

    /**
     * Male height table for x 24 to 60, with 37 points per list, used when age is over 24. At x 60
     * the curves are orange 96.1, dark yellow 100.7, yellow 105.1, green 110, mid green 114.9, point 119.7
     * and white 123.9.
     */
    private void Draw_male_height_60(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries) {
        // Starts at x 24 and runs to x 60, 37 points in all. At x 36 the seven curves are orange
        // 85, dark yellow 88.5, yellow 92.4, green 96, mid green 99.7, point 103.9 and white
        // 107.2. From dark yellow up to white that gives bands 3.5, 3.9, 3.6, 3.7, 4.2 and 3.3
        // tall.
        orangeEntries.add(new Entry(24f, 78f));
        orangeEntries.add(new Entry(25f, 78.2f));
        orangeEntries.add(new Entry(26f, 79.1f));
        orangeEntries.add(new Entry(27f, 79.9f));
        orangeEntries.add(new Entry(28f, 80.3f));
        orangeEntries.add(new Entry(29f, 81f));
        orangeEntries.add(new Entry(30f, 81.5f));
        orangeEntries.add(new Entry(31f, 82.2f));
        orangeEntries.add(new Entry(32f, 82.5f));
        orangeEntries.add(new Entry(33f, 83.1f));
        orangeEntries.add(new Entry(34f, 83.5f));
        orangeEntries.add(new Entry(35f, 84.2f));
        orangeEntries.add(new Entry(36f, 85f));
        orangeEntries.add(new Entry(37f, 85.3f));
        orangeEntries.add(new Entry(38f, 86f));
        orangeEntries.add(new Entry(39f, 86.1f));
        orangeEntries.add(new Entry(40f, 86.9f));
        orangeEntries.add(new Entry(41f, 87.1f));
        orangeEntries.add(new Entry(42f, 88f));
        orangeEntries.add(new Entry(43f, 88.3f));
        orangeEntries.add(new Entry(44f, 88.4f));
        orangeEntries.add(new Entry(45f, 89.1f));
        orangeEntries.add(new Entry(46f, 89.3f));
        orangeEntries.add(new Entry(47f, 90.3f));
        orangeEntries.add(new Entry(48f, 90.5f));
        orangeEntries.add(new Entry(49f, 91f));
        orangeEntries.add(new Entry(50f, 91.3f));
        orangeEntries.add(new Entry(51f, 92.2f));
        orangeEntries.add(new Entry(52f, 92.3f));
        orangeEntries.add(new Entry(53f, 93f));
        orangeEntries.add(new Entry(54f, 93.3f));
        orangeEntries.add(new Entry(55f, 93.5f));
        orangeEntries.add(new Entry(56f, 94f));
        orangeEntries.add(new Entry(57f, 94.5f));
        orangeEntries.add(new Entry(58f, 95.1f));
        orangeEntries.add(new Entry(59f, 95.4f));
        // Last orange point, at x 60. Every 24 to 60 table stops here, and the axis maximum
        // follows the data, so nothing past x 60 gets a band.
        orangeEntries.add(new Entry(60f, 96.1f));


        // At x 24, yellow is 84.1, above dark yellow's 81, so the yellow band there spans 81 to 84.1.
        yellowEntries.add(new Entry(24f, 84.1f));
        yellowEntries.add(new Entry(25f, 84.9f));
        yellowEntries.add(new Entry(26f, 85.1f));
        yellowEntries.add(new Entry(27f, 86.5f));
        yellowEntries.add(new Entry(28f, 87.2f));
        yellowEntries.add(new Entry(29f, 87.5f));
        yellowEntries.add(new Entry(30f, 88.5f));
        yellowEntries.add(new Entry(31f, 89.1f));
        yellowEntries.add(new Entry(32f, 89.9f));
        yellowEntries.add(new Entry(33f, 90.3f));
        yellowEntries.add(new Entry(34f, 91.2f));
        yellowEntries.add(new Entry(35f, 91.5f));
        yellowEntries.add(new Entry(36f, 92.4f));
        yellowEntries.add(new Entry(37f, 93f));
        yellowEntries.add(new Entry(38f, 93.5f));
        yellowEntries.add(new Entry(39f, 94.1f));
        yellowEntries.add(new Entry(40f, 94.5f));
        yellowEntries.add(new Entry(41f, 95.2f));
        yellowEntries.add(new Entry(42f, 95.9f));
        yellowEntries.add(new Entry(43f, 96.4f));
        yellowEntries.add(new Entry(44f, 97f));
        yellowEntries.add(new Entry(45f, 97.5f));
        yellowEntries.add(new Entry(46f, 98.3f));
        yellowEntries.add(new Entry(47f, 98.5f));
        yellowEntries.add(new Entry(48f, 99.4f));
        yellowEntries.add(new Entry(49f, 99.9f));
        yellowEntries.add(new Entry(50f, 100.2f));
        yellowEntries.add(new Entry(51f, 100.9f));
        yellowEntries.add(new Entry(52f, 101.2f));
        yellowEntries.add(new Entry(53f, 101.5f));
        yellowEntries.add(new Entry(54f, 102.3f));
        yellowEntries.add(new Entry(55f, 102.5f));
        yellowEntries.add(new Entry(56f, 103.4f));
        yellowEntries.add(new Entry(57f, 103.5f));
        yellowEntries.add(new Entry(58f, 104.2f));
        yellowEntries.add(new Entry(59f, 104.5f));
        yellowEntries.add(new Entry(60f, 105.1f));

        // At x 24 point is 93.9 and white 95, leaving a white strip 1.1 tall. At x 60 it is 119.7
        // against 123.9, a strip of 4.2.
        pointEntries.add(new Entry(24f, 93.9f));
        pointEntries.add(new Entry(25f, 94.9f));
        pointEntries.add(new Entry(26f, 95.9f));
        pointEntries.add(new Entry(27f, 96.5f));
        pointEntries.add(new Entry(28f, 97.2f));
        pointEntries.add(new Entry(29f, 97.9f));
        pointEntries.add(new Entry(30f, 98.9f));
        pointEntries.add(new Entry(31f, 99.9f));
        pointEntries.add(new Entry(32f, 100.9f));
        pointEntries.add(new Entry(33f, 101.9f));
        pointEntries.add(new Entry(34f, 102.1f));
        pointEntries.add(new Entry(35f, 102.9f));
        pointEntries.add(new Entry(36f, 103.9f));
        pointEntries.add(new Entry(37f, 104.9f));
        pointEntries.add(new Entry(38f, 105.1f));
        pointEntries.add(new Entry(39f, 106f));
        pointEntries.add(new Entry(40f, 106.9f));
        pointEntries.add(new Entry(41f, 107.5f));
        pointEntries.add(new Entry(42f, 107.9f));
        pointEntries.add(new Entry(43f, 108.9f));
        pointEntries.add(new Entry(44f, 109.5f));
        pointEntries.add(new Entry(45f, 109.9f));
        pointEntries.add(new Entry(46f, 110.9f));
        pointEntries.add(new Entry(47f, 111.5f));
        pointEntries.add(new Entry(48f, 111.9f));
        pointEntries.add(new Entry(49f, 112.9f));
        pointEntries.add(new Entry(50f, 113.3f));
        pointEntries.add(new Entry(51f, 113.9f));
        pointEntries.add(new Entry(52f, 114.8f));
        pointEntries.add(new Entry(53f, 114.9f));
        pointEntries.add(new Entry(54f, 115.9f));
        pointEntries.add(new Entry(55f, 116.5f));
        pointEntries.add(new Entry(56f, 116.9f));
        pointEntries.add(new Entry(57f, 117.9f));
        pointEntries.add(new Entry(58f, 118.2f));
        pointEntries.add(new Entry(59f, 118.9f));
        pointEntries.add(new Entry(60f, 119.7f));


        // Dark yellow sits between orange 78 and yellow 84.1 at x 24.
        darkYellowEntries.add(new Entry(24f, 81f));
        darkYellowEntries.add(new Entry(25f, 81.5f));
        darkYellowEntries.add(new Entry(26f, 82.5f));
        darkYellowEntries.add(new Entry(27f, 83.2f));
        darkYellowEntries.add(new Entry(28f, 83.5f));
        darkYellowEntries.add(new Entry(29f, 84.5f));
        darkYellowEntries.add(new Entry(30f, 85.2f));
        darkYellowEntries.add(new Entry(31f, 85.5f));
        darkYellowEntries.add(new Entry(32f, 86.5f));
        darkYellowEntries.add(new Entry(33f, 86.9f));
        darkYellowEntries.add(new Entry(34f, 87.5f));
        darkYellowEntries.add(new Entry(35f, 88.2f));
        darkYellowEntries.add(new Entry(36f, 88.5f));
        darkYellowEntries.add(new Entry(37f, 89.3f));
        darkYellowEntries.add(new Entry(38f, 89.9f));
        darkYellowEntries.add(new Entry(39f, 90.2f));
        darkYellowEntries.add(new Entry(40f, 90.9f));
        darkYellowEntries.add(new Entry(41f, 91.5f));
        darkYellowEntries.add(new Entry(42f, 91.9f));
        darkYellowEntries.add(new Entry(43f, 92.5f));
        darkYellowEntries.add(new Entry(44f, 93f));
        darkYellowEntries.add(new Entry(45f, 93.5f));
        darkYellowEntries.add(new Entry(46f, 94f));
        darkYellowEntries.add(new Entry(47f, 94.5f));
        darkYellowEntries.add(new Entry(48f, 94.9f));
        darkYellowEntries.add(new Entry(49f, 95.2f));
        darkYellowEntries.add(new Entry(50f, 95.9f));
        darkYellowEntries.add(new Entry(51f, 96.2f));
        darkYellowEntries.add(new Entry(52f, 96.9f));
        darkYellowEntries.add(new Entry(53f, 97.5f));
        darkYellowEntries.add(new Entry(54f, 97.6f));
        darkYellowEntries.add(new Entry(55f, 98.5f));
        darkYellowEntries.add(new Entry(56f, 98.6f));
        darkYellowEntries.add(new Entry(57f, 99.2f));
        darkYellowEntries.add(new Entry(58f, 99.7f));
        darkYellowEntries.add(new Entry(59f, 100.2f));
        darkYellowEntries.add(new Entry(60f, 100.7f));


        // At x 24 green 87 sits over yellow 84.1, which gives a green-coloured band 2.9 tall above
        // the yellow one.
        greenEntries.add(new Entry(24f, 87f));
        greenEntries.add(new Entry(25f, 87.9f));
        greenEntries.add(new Entry(26f, 88.1f));
        greenEntries.add(new Entry(27f, 89.5f));
        greenEntries.add(new Entry(28f, 90.2f));
        greenEntries.add(new Entry(29f, 91f));
        greenEntries.add(new Entry(30f, 91.5f));
        greenEntries.add(new Entry(31f, 92.2f));
        greenEntries.add(new Entry(32f, 93.2f));
        greenEntries.add(new Entry(33f, 94f));
        greenEntries.add(new Entry(34f, 94.2f));
        greenEntries.add(new Entry(35f, 95.1f));
        greenEntries.add(new Entry(36f, 96f));
        greenEntries.add(new Entry(37f, 96.1f));
        greenEntries.add(new Entry(38f, 97.1f));
        greenEntries.add(new Entry(39f, 97.9f));
        greenEntries.add(new Entry(40f, 98.1f));
        greenEntries.add(new Entry(41f, 99.1f));
        greenEntries.add(new Entry(42f, 99.5f));
        greenEntries.add(new Entry(43f, 100.2f));
        greenEntries.add(new Entry(44f, 100.9f));
        greenEntries.add(new Entry(45f, 101.2f));
        greenEntries.add(new Entry(46f, 102f));
        greenEntries.add(new Entry(47f, 102.2f));
        greenEntries.add(new Entry(48f, 103.1f));
        greenEntries.add(new Entry(49f, 103.4f));
        greenEntries.add(new Entry(50f, 104.2f));
        greenEntries.add(new Entry(51f, 104.9f));
        greenEntries.add(new Entry(52f, 105.1f));
        greenEntries.add(new Entry(53f, 106f));
        greenEntries.add(new Entry(54f, 106.3f));
        greenEntries.add(new Entry(55f, 107.2f));
        greenEntries.add(new Entry(56f, 107.3f));
        greenEntries.add(new Entry(57f, 108.1f));
        greenEntries.add(new Entry(58f, 108.4f));
        greenEntries.add(new Entry(59f, 109.2f));
        greenEntries.add(new Entry(60f, 110f));


        // Mid green band top. At x 24 it spans green 87 to mid green 90.2.
        midGreenEntries.add(new Entry(24f, 90.2f));
        midGreenEntries.add(new Entry(25f, 91.1f));
        midGreenEntries.add(new Entry(26f, 91.9f));
        midGreenEntries.add(new Entry(27f, 92.8f));
        midGreenEntries.add(new Entry(28f, 93.5f));
        midGreenEntries.add(new Entry(29f, 94.2f));
        midGreenEntries.add(new Entry(30f, 95.5f));
        midGreenEntries.add(new Entry(31f, 96.2f));
        midGreenEntries.add(new Entry(32f, 96.9f));
        midGreenEntries.add(new Entry(33f, 97.5f));
        midGreenEntries.add(new Entry(34f, 98.5f));
        midGreenEntries.add(new Entry(35f, 99.1f));
        midGreenEntries.add(new Entry(36f, 99.7f));
        midGreenEntries.add(new Entry(37f, 100.6f));
        midGreenEntries.add(new Entry(38f, 101.2f));
        midGreenEntries.add(new Entry(39f, 101.7f));
        midGreenEntries.add(new Entry(40f, 102.5f));
        midGreenEntries.add(new Entry(41f, 103.4f));
        midGreenEntries.add(new Entry(42f, 103.5f));
        midGreenEntries.add(new Entry(43f, 104.5f));
        midGreenEntries.add(new Entry(44f, 105.1f));
        midGreenEntries.add(new Entry(45f, 105.5f));
        midGreenEntries.add(new Entry(46f, 106.4f));
        midGreenEntries.add(new Entry(47f, 106.7f));
        midGreenEntries.add(new Entry(48f, 107.5f));
        midGreenEntries.add(new Entry(49f, 108.2f));
        midGreenEntries.add(new Entry(50f, 108.6f));
        midGreenEntries.add(new Entry(51f, 109.2f));
        midGreenEntries.add(new Entry(52f, 109.9f));
        midGreenEntries.add(new Entry(53f, 110.4f));
        midGreenEntries.add(new Entry(54f, 111.2f));
        midGreenEntries.add(new Entry(55f, 111.5f));
        midGreenEntries.add(new Entry(56f, 112.3f));
        midGreenEntries.add(new Entry(57f, 112.5f));
        midGreenEntries.add(new Entry(58f, 113.5f));
        midGreenEntries.add(new Entry(59f, 114f));
        midGreenEntries.add(new Entry(60f, 114.9f));

        // Each value here must stay above point at the same x, or the white strip vanishes there
        // because point paints over it. At x 42 the strip is 3.3 tall, from point 107.9 to white
        // 111.2.
        whiteEntries.add(new Entry(24f, 95f));
        whiteEntries.add(new Entry(25f, 97f));
        whiteEntries.add(new Entry(26f, 98f));
        whiteEntries.add(new Entry(27f, 99f));
        whiteEntries.add(new Entry(28f, 100.2f));
        whiteEntries.add(new Entry(29f, 101f));
        whiteEntries.add(new Entry(30f, 102.1f));
        whiteEntries.add(new Entry(31f, 103.1f));
        whiteEntries.add(new Entry(32f, 103.1f));
        whiteEntries.add(new Entry(33f, 104.2f));
        whiteEntries.add(new Entry(34f, 105.2f));
        whiteEntries.add(new Entry(35f, 106.1f));
        whiteEntries.add(new Entry(36f, 107.2f));
        whiteEntries.add(new Entry(37f, 108.1f));
        whiteEntries.add(new Entry(38f, 108.1f));
        whiteEntries.add(new Entry(39f, 109.2f));
        whiteEntries.add(new Entry(40f, 110.3f));
        whiteEntries.add(new Entry(41f, 111.3f));
        whiteEntries.add(new Entry(42f, 111.2f));
        whiteEntries.add(new Entry(43f, 112.1f));
        whiteEntries.add(new Entry(44f, 113.1f));
        whiteEntries.add(new Entry(45f, 113.1f));
        whiteEntries.add(new Entry(46f, 114.1f));
        whiteEntries.add(new Entry(47f, 115.2f));
        whiteEntries.add(new Entry(48f, 115.2f));
        whiteEntries.add(new Entry(49f, 116.1f));
        whiteEntries.add(new Entry(50f, 117.1f));
        whiteEntries.add(new Entry(51f, 117.1f));
        whiteEntries.add(new Entry(52f, 117.9f));
        whiteEntries.add(new Entry(53f, 118f));
        whiteEntries.add(new Entry(54f, 119f));
        whiteEntries.add(new Entry(55f, 120.1f));
        whiteEntries.add(new Entry(56f, 121.1f));
        whiteEntries.add(new Entry(57f, 121.1f));
        whiteEntries.add(new Entry(58f, 122.1f));
        whiteEntries.add(new Entry(59f, 123.1f));
        whiteEntries.add(new Entry(60f, 123.9f));

    }

    /**
     * Male weight table for x 0 to 24. It fills all eight lists, including the white area under
     * orange. At x 24 the curves are white-under 6, orange 8.6, dark yellow 9.7, yellow 10.8, green
     * 12.2, mid green 13.6, point 15.3 and white 17.1. These are the same values the 24 to 60 table
     * starts with, so the two tables meet at x 24.
     */
    private void Draw_male_weight_24(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries, List<Entry> whiteEntriesWeightForAge) {
        // Orange here is trimmed from below by the white-under list at the end of this method. The
        // visible orange band is therefore the gap between the two curves: from 0 to 2.1 at x 0,
        // and from 6 to 8.6 at x 24.
        orangeEntries.add(new Entry(0f, 2.1f));
        orangeEntries.add(new Entry(1f, 2.95f));
        orangeEntries.add(new Entry(2f, 3.8f));
        orangeEntries.add(new Entry(3f, 4.45f));
        orangeEntries.add(new Entry(4f, 4.95f));
        orangeEntries.add(new Entry(5f, 5.3f));
        orangeEntries.add(new Entry(6f, 5.7f));
        orangeEntries.add(new Entry(7f, 5.95f));
        orangeEntries.add(new Entry(8f, 6.2f));
        orangeEntries.add(new Entry(9f, 6.4f));
        orangeEntries.add(new Entry(10f, 6.6f));
        orangeEntries.add(new Entry(11f, 6.8f));
        orangeEntries.add(new Entry(12f, 6.9f));
        orangeEntries.add(new Entry(13f, 7.1f));
        orangeEntries.add(new Entry(14f, 7.25f));
        orangeEntries.add(new Entry(15f, 7.4f));
        orangeEntries.add(new Entry(16f, 7.5f));
        orangeEntries.add(new Entry(17f, 7.7f));
        orangeEntries.add(new Entry(18f, 7.8f));
        orangeEntries.add(new Entry(19f, 8f));
        orangeEntries.add(new Entry(20f, 8.1f));
        orangeEntries.add(new Entry(21f, 8.2f));
        orangeEntries.add(new Entry(22f, 8.4f));
        orangeEntries.add(new Entry(23f, 8.5f));
        orangeEntries.add(new Entry(24f, 8.6f));


        // At x 0 the yellow band spans dark yellow 2.5 to yellow 2.95.
        yellowEntries.add(new Entry(0f, 2.95f));
        yellowEntries.add(new Entry(1f, 3.95f));
        yellowEntries.add(new Entry(2f, 4.95f));
        yellowEntries.add(new Entry(3f, 5.7f));
        yellowEntries.add(new Entry(4f, 6.25f));
        yellowEntries.add(new Entry(5f, 6.7f));
        yellowEntries.add(new Entry(6f, 7.1f));
        yellowEntries.add(new Entry(7f, 7.4f));
        yellowEntries.add(new Entry(8f, 7.7f));
        yellowEntries.add(new Entry(9f, 8f));
        yellowEntries.add(new Entry(10f, 8.2f));
        yellowEntries.add(new Entry(11f, 8.4f));
        yellowEntries.add(new Entry(12f, 8.6f));
        yellowEntries.add(new Entry(13f, 8.8f));
        yellowEntries.add(new Entry(14f, 9f));
        yellowEntries.add(new Entry(15f, 9.2f));
        yellowEntries.add(new Entry(16f, 9.4f));
        yellowEntries.add(new Entry(17f, 9.6f));
        yellowEntries.add(new Entry(18f, 9.85f));
        yellowEntries.add(new Entry(19f, 10f));
        yellowEntries.add(new Entry(20f, 10.1f));
        yellowEntries.add(new Entry(21f, 10.3f));
        yellowEntries.add(new Entry(22f, 10.5f));
        yellowEntries.add(new Entry(23f, 10.7f));
        yellowEntries.add(new Entry(24f, 10.8f));


        // At x 0 the band of the shared green colour below point spans mid green 3.9 to point 4.4.
        pointEntries.add((new Entry(0f, 4.4f)));
        pointEntries.add((new Entry(1f, 5.7f)));
        pointEntries.add((new Entry(2f, 7.1f)));
        pointEntries.add((new Entry(3f, 8f)));
        pointEntries.add((new Entry(4f, 8.7f)));
        pointEntries.add((new Entry(5f, 9.3f)));
        pointEntries.add((new Entry(6f, 9.7f)));
        pointEntries.add((new Entry(7f, 10.3f)));
        pointEntries.add((new Entry(8f, 10.6f)));
        pointEntries.add((new Entry(9f, 11f)));
        pointEntries.add((new Entry(10f, 11.4f)));
        pointEntries.add((new Entry(11f, 11.7f)));
        pointEntries.add((new Entry(12f, 12f)));
        pointEntries.add((new Entry(13f, 12.4f)));
        pointEntries.add((new Entry(14f, 12.6f)));
        pointEntries.add((new Entry(15f, 12.8f)));
        pointEntries.add((new Entry(16f, 13.1f)));
        pointEntries.add((new Entry(17f, 13.4f)));
        pointEntries.add((new Entry(18f, 13.7f)));
        pointEntries.add((new Entry(19f, 13.9f)));
        pointEntries.add((new Entry(20f, 14.2f)));
        pointEntries.add((new Entry(21f, 14.5f)));
        pointEntries.add((new Entry(22f, 14.7f)));
        pointEntries.add((new Entry(23f, 15f)));
        pointEntries.add((new Entry(24f, 15.3f)));


        // Dark yellow between orange and yellow: 2.5 at x 0, between 2.1 and 2.95.
        darkYellowEntries.add((new Entry(0f, 2.5f)));
        darkYellowEntries.add((new Entry(1f, 3.45f)));
        darkYellowEntries.add((new Entry(2f, 4.3f)));
        darkYellowEntries.add((new Entry(3f, 5f)));
        darkYellowEntries.add((new Entry(4f, 5.6f)));
        darkYellowEntries.add((new Entry(5f, 6f)));
        darkYellowEntries.add((new Entry(6f, 6.4f)));
        darkYellowEntries.add((new Entry(7f, 6.7f)));
        darkYellowEntries.add((new Entry(8f, 6.9f)));
        darkYellowEntries.add((new Entry(9f, 7.1f)));
        darkYellowEntries.add((new Entry(10f, 7.4f)));
        darkYellowEntries.add((new Entry(11f, 7.6f)));
        darkYellowEntries.add((new Entry(12f, 7.75f)));
        darkYellowEntries.add((new Entry(13f, 7.9f)));
        darkYellowEntries.add((new Entry(14f, 8.1f)));
        darkYellowEntries.add((new Entry(15f, 8.3f)));
        darkYellowEntries.add((new Entry(16f, 8.4f)));
        darkYellowEntries.add((new Entry(17f, 8.6f)));
        darkYellowEntries.add((new Entry(18f, 8.8f)));
        darkYellowEntries.add((new Entry(19f, 8.9f)));
        darkYellowEntries.add((new Entry(20f, 9.1f)));
        darkYellowEntries.add((new Entry(21f, 9.25f)));
        darkYellowEntries.add((new Entry(22f, 9.4f)));
        darkYellowEntries.add((new Entry(23f, 9.5f)));
        darkYellowEntries.add((new Entry(24f, 9.7f)));


        // At x 0 green is 3.3 over yellow's 2.95, so the green band there is only 0.35 tall. By x
        // 24 it is 1.4 tall, from 10.8 to 12.2.
        greenEntries.add((new Entry(0f, 3.3f)));
        greenEntries.add((new Entry(1f, 4.5f)));
        greenEntries.add((new Entry(2f, 5.5f)));
        greenEntries.add((new Entry(3f, 6.4f)));
        greenEntries.add((new Entry(4f, 7f)));
        greenEntries.add((new Entry(5f, 7.5f)));
        greenEntries.add((new Entry(6f, 7.9f)));
        greenEntries.add((new Entry(7f, 8.3f)));
        greenEntries.add((new Entry(8f, 8.6f)));
        greenEntries.add((new Entry(9f, 8.9f)));
        greenEntries.add((new Entry(10f, 9.2f)));
        greenEntries.add((new Entry(11f, 9.4f)));
        greenEntries.add((new Entry(12f, 9.6f)));
        greenEntries.add((new Entry(13f, 9.9f)));
        greenEntries.add((new Entry(14f, 10.1f)));
        greenEntries.add((new Entry(15f, 10.3f)));
        greenEntries.add((new Entry(16f, 10.5f)));
        greenEntries.add((new Entry(17f, 10.7f)));
        greenEntries.add((new Entry(18f, 10.9f)));
        greenEntries.add((new Entry(19f, 11.1f)));
        greenEntries.add((new Entry(20f, 11.3f)));
        greenEntries.add((new Entry(21f, 11.5f)));
        greenEntries.add((new Entry(22f, 11.8f)));
        greenEntries.add((new Entry(23f, 12f)));
        greenEntries.add((new Entry(24f, 12.2f)));

        // Mid green band top: 3.9 at x 0, between green 3.3 and point 4.4.
        midGreenEntries.add((new Entry(0f, 3.9f)));
        midGreenEntries.add((new Entry(1f, 5.1f)));
        midGreenEntries.add((new Entry(2f, 6.4f)));
        midGreenEntries.add((new Entry(3f, 7.2f)));
        midGreenEntries.add((new Entry(4f, 7.8f)));
        midGreenEntries.add((new Entry(5f, 8.4f)));
        midGreenEntries.add((new Entry(6f, 8.8f)));
        midGreenEntries.add((new Entry(7f, 9.2f)));
        midGreenEntries.add((new Entry(8f, 9.6f)));
        midGreenEntries.add((new Entry(9f, 9.9f)));
        midGreenEntries.add((new Entry(10f, 10.2f)));
        midGreenEntries.add((new Entry(11f, 10.5f)));
        midGreenEntries.add((new Entry(12f, 10.8f)));
        midGreenEntries.add((new Entry(13f, 11f)));
        midGreenEntries.add((new Entry(14f, 11.3f)));
        midGreenEntries.add((new Entry(15f, 11.5f)));
        midGreenEntries.add((new Entry(16f, 11.7f)));
        midGreenEntries.add((new Entry(17f, 12f)));
        midGreenEntries.add((new Entry(18f, 12.2f)));
        midGreenEntries.add((new Entry(19f, 12.5f)));
        midGreenEntries.add((new Entry(20f, 12.7f)));
        midGreenEntries.add((new Entry(21f, 12.9f)));
        midGreenEntries.add((new Entry(22f, 13.2f)));
        midGreenEntries.add((new Entry(23f, 13.4f)));
        midGreenEntries.add((new Entry(24f, 13.6f)));


        // At x 12 white 13.3 sits over point 12, leaving a white strip 1.3 tall.
        whiteEntries.add((new Entry(0f, 5f)));
        whiteEntries.add((new Entry(1f, 6.6f)));
        whiteEntries.add((new Entry(2f, 8f)));
        whiteEntries.add((new Entry(3f, 9f)));
        whiteEntries.add((new Entry(4f, 9.7f)));
        whiteEntries.add((new Entry(5f, 10.4f)));
        whiteEntries.add((new Entry(6f, 11f)));
        whiteEntries.add((new Entry(7f, 11.4f)));
        whiteEntries.add((new Entry(8f, 11.9f)));
        whiteEntries.add((new Entry(9f, 12.3f)));
        whiteEntries.add((new Entry(10f, 12.7f)));
        whiteEntries.add((new Entry(11f, 13f)));
        whiteEntries.add((new Entry(12f, 13.3f)));
        whiteEntries.add((new Entry(13f, 13.7f)));
        whiteEntries.add((new Entry(14f, 14f)));
        whiteEntries.add((new Entry(15f, 14.3f)));
        whiteEntries.add((new Entry(16f, 14.6f)));
        whiteEntries.add((new Entry(17f, 14.9f)));
        whiteEntries.add((new Entry(18f, 15.3f)));
        whiteEntries.add((new Entry(19f, 15.6f)));
        whiteEntries.add((new Entry(20f, 15.9f)));
        whiteEntries.add((new Entry(21f, 16.2f)));
        whiteEntries.add((new Entry(22f, 16.5f)));
        whiteEntries.add((new Entry(23f, 16.8f)));
        whiteEntries.add((new Entry(24f, 17.1f)));

        // Starts at 0 at x 0 and reaches 6 at x 24, and it lies under orange at every x of this
        // table, for example 3 against 4.95 at x 4. DrawGraph adds it after orange, so it cuts the
        // orange band from below. The female 0 to 24 weight table holds the same 25 values in its
        // own copy, so a change here leaves that one as it was.
        whiteEntriesWeightForAge.add((new Entry(0f, 0f)));
        whiteEntriesWeightForAge.add((new Entry(1f, 1.5f)));
        whiteEntriesWeightForAge.add((new Entry(2f, 2.1f)));
        whiteEntriesWeightForAge.add((new Entry(3f, 2.6f)));
        whiteEntriesWeightForAge.add((new Entry(4f, 3f)));
        whiteEntriesWeightForAge.add((new Entry(5f, 3.3f)));
        whiteEntriesWeightForAge.add((new Entry(6f, 3.6f)));
        whiteEntriesWeightForAge.add((new Entry(7f, 3.9f)));
        whiteEntriesWeightForAge.add((new Entry(8f, 4.1f)));
        whiteEntriesWeightForAge.add((new Entry(9f, 4.3f)));
        whiteEntriesWeightForAge.add((new Entry(10f, 4.5f)));
        whiteEntriesWeightForAge.add((new Entry(11f, 4.7f)));
        whiteEntriesWeightForAge.add((new Entry(12f, 4.9f)));
        whiteEntriesWeightForAge.add((new Entry(13f, 5f)));
        whiteEntriesWeightForAge.add((new Entry(14f, 5.1f)));
        whiteEntriesWeightForAge.add((new Entry(15f, 5.2f)));
        whiteEntriesWeightForAge.add((new Entry(16f, 5.3f)));
        whiteEntriesWeightForAge.add((new Entry(17f, 5.4f)));
        whiteEntriesWeightForAge.add((new Entry(18f, 5.5f)));
        whiteEntriesWeightForAge.add((new Entry(19f, 5.6f)));
        whiteEntriesWeightForAge.add((new Entry(20f, 5.7f)));
        whiteEntriesWeightForAge.add((new Entry(21f, 5.8f)));
        whiteEntriesWeightForAge.add((new Entry(22f, 5.9f)));
        whiteEntriesWeightForAge.add((new Entry(23f, 5.99f)));
        whiteEntriesWeightForAge.add((new Entry(24f, 6f)));


    }

    /**
     * Male weight table for x 24 to 60, used when age is over 24. Its x 24 values match the end of
     * the 0 to 24 table. At x 60 the curves are white-under 9, orange 12.4, dark yellow 14, yellow 16,
     * green 18.3, mid green 21, point 24.1 and white 28.
     */
    private void Draw_male_weight_60(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries, List<Entry> whiteEntriesWeightForAge) {
        // At x 36 the eight curves are white-under 7, orange 10, dark yellow 11.3, yellow 12.7,
        // green 14.3, mid green 16.2, point 18.35 and white 20.7. Orange therefore shows from 7 to
        // 10, and the bands above it are 1.3, 1.4, 1.6, 1.9, 2.15 and 2.35 tall.
        orangeEntries.add(new Entry(24f, 8.6f));
        orangeEntries.add(new Entry(25f, 8.8f));
        orangeEntries.add(new Entry(26f, 8.9f));
        orangeEntries.add(new Entry(27f, 9f));
        orangeEntries.add(new Entry(28f, 9.1f));
        orangeEntries.add(new Entry(29f, 9.2f));
        orangeEntries.add(new Entry(30f, 9.4f));
        orangeEntries.add(new Entry(31f, 9.5f));
        orangeEntries.add(new Entry(32f, 9.6f));
        orangeEntries.add(new Entry(33f, 9.7f));
        orangeEntries.add(new Entry(34f, 9.8f));
        orangeEntries.add(new Entry(35f, 9.9f));
        orangeEntries.add(new Entry(36f, 10f));
        orangeEntries.add(new Entry(37f, 10.1f));
        orangeEntries.add(new Entry(38f, 10.2f));
        orangeEntries.add(new Entry(39f, 10.3f));
        orangeEntries.add(new Entry(40f, 10.4f));
        orangeEntries.add(new Entry(41f, 10.5f));
        orangeEntries.add(new Entry(42f, 10.6f));
        orangeEntries.add(new Entry(43f, 10.7f));
        orangeEntries.add(new Entry(44f, 10.8f));
        orangeEntries.add(new Entry(45f, 10.9f));
        orangeEntries.add(new Entry(46f, 11f));
        orangeEntries.add(new Entry(47f, 11.1f));
        orangeEntries.add(new Entry(48f, 11.2f));
        orangeEntries.add(new Entry(49f, 11.3f));
        orangeEntries.add(new Entry(50f, 11.4f));
        orangeEntries.add(new Entry(51f, 11.5f));
        orangeEntries.add(new Entry(52f, 11.6f));
        orangeEntries.add(new Entry(53f, 11.7f));
        orangeEntries.add(new Entry(54f, 11.8f));
        orangeEntries.add(new Entry(55f, 11.9f));
        orangeEntries.add(new Entry(56f, 12f));
        orangeEntries.add(new Entry(57f, 12.1f));
        orangeEntries.add(new Entry(58f, 12.2f));
        orangeEntries.add(new Entry(59f, 12.3f));
        orangeEntries.add(new Entry(60f, 12.4f));

        // At x 60 the yellow band spans dark yellow 14 to yellow 16.
        yellowEntries.add(new Entry(24f, 10.8f));
        yellowEntries.add(new Entry(25f, 11f));
        yellowEntries.add(new Entry(26f, 11.1f));
        yellowEntries.add(new Entry(27f, 11.3f));
        yellowEntries.add(new Entry(28f, 11.5f));
        yellowEntries.add(new Entry(29f, 11.7f));
        yellowEntries.add(new Entry(30f, 11.8f));
        yellowEntries.add(new Entry(31f, 12f));
        yellowEntries.add(new Entry(32f, 12.1f));
        yellowEntries.add(new Entry(33f, 12.3f));
        yellowEntries.add(new Entry(34f, 12.4f));
        yellowEntries.add(new Entry(35f, 12.55f));
        yellowEntries.add(new Entry(36f, 12.7f));
        yellowEntries.add(new Entry(37f, 12.9f));
        yellowEntries.add(new Entry(38f, 13f));
        yellowEntries.add(new Entry(39f, 13.1f));
        yellowEntries.add(new Entry(40f, 13.35f));
        yellowEntries.add(new Entry(41f, 13.4f));
        yellowEntries.add(new Entry(42f, 13.5f));
        yellowEntries.add(new Entry(43f, 13.6f));
        yellowEntries.add(new Entry(44f, 13.8f));
        yellowEntries.add(new Entry(45f, 14f));
        yellowEntries.add(new Entry(46f, 14.1f));
        yellowEntries.add(new Entry(47f, 14.35f));
        yellowEntries.add(new Entry(48f, 14.4f));
        yellowEntries.add(new Entry(49f, 14.5f));
        yellowEntries.add(new Entry(50f, 14.7f));
        yellowEntries.add(new Entry(51f, 14.8f));
        yellowEntries.add(new Entry(52f, 15f));
        yellowEntries.add(new Entry(53f, 15.1f));
        yellowEntries.add(new Entry(54f, 15.2f));
        yellowEntries.add(new Entry(55f, 15.4f));
        yellowEntries.add(new Entry(56f, 15.5f));
        yellowEntries.add(new Entry(57f, 15.6f));
        yellowEntries.add(new Entry(58f, 15.75f));
        yellowEntries.add(new Entry(59f, 15.85f));
        yellowEntries.add(new Entry(60f, 16f));

        // Dark yellow sits between orange and yellow: 9.7 at x 24, between 8.6 and 10.8.
        darkYellowEntries.add(new Entry(24f, 9.7f));
        darkYellowEntries.add(new Entry(25f, 9.8f));
        darkYellowEntries.add(new Entry(26f, 10f));
        darkYellowEntries.add(new Entry(27f, 10.1f));
        darkYellowEntries.add(new Entry(28f, 10.2f));
        darkYellowEntries.add(new Entry(29f, 10.4f));
        darkYellowEntries.add(new Entry(30f, 10.5f));
        darkYellowEntries.add(new Entry(31f, 10.7f));
        darkYellowEntries.add(new Entry(32f, 10.8f));
        darkYellowEntries.add(new Entry(33f, 10.9f));
        darkYellowEntries.add(new Entry(34f, 11f));
        darkYellowEntries.add(new Entry(35f, 11.2f));
        darkYellowEntries.add(new Entry(36f, 11.3f));
        darkYellowEntries.add(new Entry(37f, 11.4f));
        darkYellowEntries.add(new Entry(38f, 11.5f));
        darkYellowEntries.add(new Entry(39f, 11.6f));
        darkYellowEntries.add(new Entry(40f, 11.7f));
        darkYellowEntries.add(new Entry(41f, 11.8f));
        darkYellowEntries.add(new Entry(42f, 11.9f));
        darkYellowEntries.add(new Entry(43f, 12f));
        darkYellowEntries.add(new Entry(44f, 12.1f));
        darkYellowEntries.add(new Entry(45f, 12.2f));
        darkYellowEntries.add(new Entry(46f, 12.3f));
        darkYellowEntries.add(new Entry(47f, 12.5f));
        darkYellowEntries.add(new Entry(48f, 12.65f));
        darkYellowEntries.add(new Entry(49f, 12.75f));
        darkYellowEntries.add(new Entry(50f, 13f));
        darkYellowEntries.add(new Entry(51f, 13.15f));
        darkYellowEntries.add(new Entry(52f, 13.25f));
        darkYellowEntries.add(new Entry(53f, 13.35f));
        darkYellowEntries.add(new Entry(54f, 13.4f));
        darkYellowEntries.add(new Entry(55f, 13.55f));
        darkYellowEntries.add(new Entry(56f, 13.65f));
        darkYellowEntries.add(new Entry(57f, 13.75f));
        darkYellowEntries.add(new Entry(58f, 13.85f));
        darkYellowEntries.add(new Entry(59f, 13.95f));
        darkYellowEntries.add(new Entry(60f, 14f));

        // At x 48 white 24.3 sits over point 21.25, giving a white strip 3.05 tall.
        whiteEntries.add(new Entry(24f, 17.1f));
        whiteEntries.add(new Entry(25f, 17.5f));
        whiteEntries.add(new Entry(26f, 17.8f));
        whiteEntries.add(new Entry(27f, 18.1f));
        whiteEntries.add(new Entry(28f, 18.4f));
        whiteEntries.add(new Entry(29f, 18.7f));
        whiteEntries.add(new Entry(30f, 19f));
        whiteEntries.add(new Entry(31f, 19.4f));
        whiteEntries.add(new Entry(32f, 19.6f));
        whiteEntries.add(new Entry(33f, 20f));
        whiteEntries.add(new Entry(34f, 20.2f));
        whiteEntries.add(new Entry(35f, 20.5f));
        whiteEntries.add(new Entry(36f, 20.7f));
        whiteEntries.add(new Entry(37f, 21f));
        whiteEntries.add(new Entry(38f, 21.3f));
        whiteEntries.add(new Entry(39f, 21.6f));
        whiteEntries.add(new Entry(40f, 21.8f));
        whiteEntries.add(new Entry(41f, 22.1f));
        whiteEntries.add(new Entry(42f, 22.4f));
        whiteEntries.add(new Entry(43f, 22.7f));
        whiteEntries.add(new Entry(44f, 23f));
        whiteEntries.add(new Entry(45f, 23.3f));
        whiteEntries.add(new Entry(46f, 23.6f));
        whiteEntries.add(new Entry(47f, 23.9f));
        whiteEntries.add(new Entry(48f, 24.3f));
        whiteEntries.add(new Entry(49f, 24.5f));
        whiteEntries.add(new Entry(50f, 24.8f));
        whiteEntries.add(new Entry(51f, 25f));
        whiteEntries.add(new Entry(52f, 25.4f));
        whiteEntries.add(new Entry(53f, 25.7f));
        whiteEntries.add(new Entry(54f, 26f));
        whiteEntries.add(new Entry(55f, 26.3f));
        whiteEntries.add(new Entry(56f, 26.6f));
        whiteEntries.add(new Entry(57f, 26.9f));
        whiteEntries.add(new Entry(58f, 27.2f));
        whiteEntries.add(new Entry(59f, 27.6f));
        whiteEntries.add(new Entry(60f, 28f));

        // Holds the same 37 values as the female 24 to 60 white-under list, in a separate copy.
        // Some values repeat, for example 6.5 at both x 29 and x 30, which just draws a flat
        // segment. At x 60 it is 9 under orange 12.4, so orange shows 3.4 tall there.
        whiteEntriesWeightForAge.add(new Entry(24f, 6f));
        whiteEntriesWeightForAge.add(new Entry(25f, 6.1f));
        whiteEntriesWeightForAge.add(new Entry(26f, 6.2f));
        whiteEntriesWeightForAge.add(new Entry(27f, 6.3f));
        whiteEntriesWeightForAge.add(new Entry(28f, 6.4f));
        whiteEntriesWeightForAge.add(new Entry(29f, 6.5f));
        whiteEntriesWeightForAge.add(new Entry(30f, 6.5f));
        whiteEntriesWeightForAge.add(new Entry(31f, 6.6f));
        whiteEntriesWeightForAge.add(new Entry(32f, 6.7f));
        whiteEntriesWeightForAge.add(new Entry(33f, 6.8f));
        whiteEntriesWeightForAge.add(new Entry(34f, 6.9f));
        whiteEntriesWeightForAge.add(new Entry(35f, 7f));
        whiteEntriesWeightForAge.add(new Entry(36f, 7f));
        whiteEntriesWeightForAge.add(new Entry(37f, 7.1f));
        whiteEntriesWeightForAge.add(new Entry(38f, 7.2f));
        whiteEntriesWeightForAge.add(new Entry(39f, 7.3f));
        whiteEntriesWeightForAge.add(new Entry(40f, 7.4f));
        whiteEntriesWeightForAge.add(new Entry(41f, 7.5f));
        whiteEntriesWeightForAge.add(new Entry(42f, 7.5f));
        whiteEntriesWeightForAge.add(new Entry(43f, 7.6f));
        whiteEntriesWeightForAge.add(new Entry(44f, 7.7f));
        whiteEntriesWeightForAge.add(new Entry(45f, 7.8f));
        whiteEntriesWeightForAge.add(new Entry(46f, 7.9f));
        whiteEntriesWeightForAge.add(new Entry(47f, 8f));
        whiteEntriesWeightForAge.add(new Entry(48f, 8f));
        whiteEntriesWeightForAge.add(new Entry(49f, 8.1f));
        whiteEntriesWeightForAge.add(new Entry(50f, 8.2f));
        whiteEntriesWeightForAge.add(new Entry(51f, 8.3f));
        whiteEntriesWeightForAge.add(new Entry(52f, 8.4f));
        whiteEntriesWeightForAge.add(new Entry(53f, 8.5f));
        whiteEntriesWeightForAge.add(new Entry(54f, 8.5f));
        whiteEntriesWeightForAge.add(new Entry(55f, 8.6f));
        whiteEntriesWeightForAge.add(new Entry(56f, 8.7f));
        whiteEntriesWeightForAge.add(new Entry(57f, 8.8f));
        whiteEntriesWeightForAge.add(new Entry(58f, 8.9f));
        whiteEntriesWeightForAge.add(new Entry(59f, 9f));
        whiteEntriesWeightForAge.add(new Entry(60f, 9f));

        // At x 24 green 12.2 over yellow 10.8 gives a green-coloured band 1.4 tall, the same
        // height as at the end of the 0 to 24 table.
        greenEntries.add(new Entry(24f, 12.2f));
        greenEntries.add(new Entry(25f, 12.4f));
        greenEntries.add(new Entry(26f, 12.5f));
        greenEntries.add(new Entry(27f, 12.7f));
        greenEntries.add(new Entry(28f, 12.9f));
        greenEntries.add(new Entry(29f, 13.1f));
        greenEntries.add(new Entry(30f, 13.3f));
        greenEntries.add(new Entry(31f, 13.5f));
        greenEntries.add(new Entry(32f, 13.7f));
        greenEntries.add(new Entry(33f, 13.8f));
        greenEntries.add(new Entry(34f, 14f));
        greenEntries.add(new Entry(35f, 14.2f));
        greenEntries.add(new Entry(36f, 14.3f));
        greenEntries.add(new Entry(37f, 14.5f));
        greenEntries.add(new Entry(38f, 14.7f));
        greenEntries.add(new Entry(39f, 14.8f));
        greenEntries.add(new Entry(40f, 15f));
        greenEntries.add(new Entry(41f, 15.2f));
        greenEntries.add(new Entry(42f, 15.3f));
        greenEntries.add(new Entry(43f, 15.5f));
        greenEntries.add(new Entry(44f, 15.7f));
        greenEntries.add(new Entry(45f, 15.8f));
        greenEntries.add(new Entry(46f, 16f));
        greenEntries.add(new Entry(47f, 16.2f));
        greenEntries.add(new Entry(48f, 16.3f));
        greenEntries.add(new Entry(49f, 16.5f));
        greenEntries.add(new Entry(50f, 16.7f));
        greenEntries.add(new Entry(51f, 16.8f));
        greenEntries.add(new Entry(52f, 17f));
        greenEntries.add(new Entry(53f, 17.2f));
        greenEntries.add(new Entry(54f, 17.3f));
        greenEntries.add(new Entry(55f, 17.3f));
        greenEntries.add(new Entry(56f, 17.5f));
        greenEntries.add(new Entry(57f, 17.7f));
        greenEntries.add(new Entry(58f, 18f));
        greenEntries.add(new Entry(59f, 18.2f));
        greenEntries.add(new Entry(60f, 18.3f));

        // Mid green band top: 13.6 at x 24, between green 12.2 and point 15.3.
        midGreenEntries.add(new Entry(24f, 13.6f));
        midGreenEntries.add(new Entry(25f, 13.9f));
        midGreenEntries.add(new Entry(26f, 14.1f));
        midGreenEntries.add(new Entry(27f, 14.3f));
        midGreenEntries.add(new Entry(28f, 14.5f));
        midGreenEntries.add(new Entry(29f, 14.8f));
        midGreenEntries.add(new Entry(30f, 15f));
        midGreenEntries.add(new Entry(31f, 15.2f));
        midGreenEntries.add(new Entry(32f, 15.4f));
        midGreenEntries.add(new Entry(33f, 15.6f));
        midGreenEntries.add(new Entry(34f, 15.7f));
        midGreenEntries.add(new Entry(35f, 16f));
        midGreenEntries.add(new Entry(36f, 16.2f));
        midGreenEntries.add(new Entry(37f, 16.4f));
        midGreenEntries.add(new Entry(38f, 16.6f));
        midGreenEntries.add(new Entry(39f, 16.7f));
        midGreenEntries.add(new Entry(40f, 17f));
        midGreenEntries.add(new Entry(41f, 17.2f));
        midGreenEntries.add(new Entry(42f, 17.4f));
        midGreenEntries.add(new Entry(43f, 17.6f));
        midGreenEntries.add(new Entry(44f, 17.8f));
        midGreenEntries.add(new Entry(45f, 18f));
        midGreenEntries.add(new Entry(46f, 18.2f));
        midGreenEntries.add(new Entry(47f, 18.4f));
        midGreenEntries.add(new Entry(48f, 18.6f));
        midGreenEntries.add(new Entry(49f, 18.9f));
        midGreenEntries.add(new Entry(50f, 19f));
        midGreenEntries.add(new Entry(51f, 19.2f));
        midGreenEntries.add(new Entry(52f, 19.4f));
        midGreenEntries.add(new Entry(53f, 19.6f));
        midGreenEntries.add(new Entry(54f, 19.9f));
        midGreenEntries.add(new Entry(55f, 20f));
        midGreenEntries.add(new Entry(56f, 20.2f));
        midGreenEntries.add(new Entry(57f, 20.4f));
        midGreenEntries.add(new Entry(58f, 20.6f));
        midGreenEntries.add(new Entry(59f, 20.9f));
        midGreenEntries.add(new Entry(60f, 21f));

        // At x 60 point 24.1 under white 28 leaves a white strip 3.9 tall; at x 24 the strip is
        // 1.8, from 15.3 to 17.1.
        pointEntries.add(new Entry(24f, 15.3f));
        pointEntries.add(new Entry(25f, 15.5f));
        pointEntries.add(new Entry(26f, 15.8f));
        pointEntries.add(new Entry(27f, 16.1f));
        pointEntries.add(new Entry(28f, 16.3f));
        pointEntries.add(new Entry(29f, 16.6f));
        pointEntries.add(new Entry(30f, 16.9f));
        pointEntries.add(new Entry(31f, 17.1f));
        pointEntries.add(new Entry(32f, 17.4f));
        pointEntries.add(new Entry(33f, 17.6f));
        pointEntries.add(new Entry(34f, 17.8f));
        pointEntries.add(new Entry(35f, 18.1f));
        pointEntries.add(new Entry(36f, 18.35f));
        pointEntries.add(new Entry(37f, 18.5f));
        pointEntries.add(new Entry(38f, 18.75f));
        pointEntries.add(new Entry(39f, 19.1f));
        pointEntries.add(new Entry(40f, 19.35f));
        pointEntries.add(new Entry(41f, 19.5f));
        pointEntries.add(new Entry(42f, 19.65f));
        pointEntries.add(new Entry(43f, 20f));
        pointEntries.add(new Entry(44f, 20.25f));
        pointEntries.add(new Entry(45f, 20.5f));
        pointEntries.add(new Entry(46f, 20.65f));
        pointEntries.add(new Entry(47f, 20.85f));
        pointEntries.add(new Entry(48f, 21.25f));
        pointEntries.add(new Entry(49f, 21.45f));
        pointEntries.add(new Entry(50f, 21.65f));
        pointEntries.add(new Entry(51f, 21.85f));
        pointEntries.add(new Entry(52f, 22.25f));
        pointEntries.add(new Entry(53f, 22.45f));
        pointEntries.add(new Entry(54f, 22.65f));
        pointEntries.add(new Entry(55f, 22.85f));
        pointEntries.add(new Entry(56f, 23.25f));
        pointEntries.add(new Entry(57f, 23.45f));
        pointEntries.add(new Entry(58f, 23.65f));
        pointEntries.add(new Entry(59f, 23.85f));
        pointEntries.add(new Entry(60f, 24.1f));

    }

    /**
     * Female height table for x 0 to 24, with 25 points per list. At x 0 the curves are orange 44,
     * dark yellow 45.5, yellow 47.5, green 49, mid green 51, point 53.8 and white 54.9. At x 24 they are
     * 76.5, 80, 83.4, 85.9, 89.5, 92.9 and 96.5.
     */
    private void Draw_female_height_24(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries) {


        // At x 12 the curves are orange 66.5, dark yellow 68.8, yellow 71.5, green 74, mid green
        // 76.5, point 79 and white 81.1. The six bands above orange are therefore 2.3, 2.7, 2.5,
        // 2.5, 2.5 and 2.1 tall.
        orangeEntries.add(new Entry(0f, 44f));
        orangeEntries.add(new Entry(1f, 47.5f));
        orangeEntries.add(new Entry(2f, 51f));
        orangeEntries.add(new Entry(3f, 53.5f));
        orangeEntries.add(new Entry(4f, 55.5f));
        orangeEntries.add(new Entry(5f, 57.5f));
        orangeEntries.add(new Entry(6f, 57.6f));
        orangeEntries.add(new Entry(7f, 60.2f));
        orangeEntries.add(new Entry(8f, 61.8f));
        orangeEntries.add(new Entry(9f, 62.5f));
        orangeEntries.add(new Entry(10f, 64f));
        orangeEntries.add(new Entry(11f, 65.2f));
        orangeEntries.add(new Entry(12f, 66.5f));
        orangeEntries.add(new Entry(13f, 67.5f));
        orangeEntries.add(new Entry(14f, 68.5f));
        orangeEntries.add(new Entry(15f, 69.4f));
        orangeEntries.add(new Entry(16f, 70.3f));
        orangeEntries.add(new Entry(17f, 71.2f));
        orangeEntries.add(new Entry(18f, 72f));
        orangeEntries.add(new Entry(19f, 72.5f));
        orangeEntries.add(new Entry(20f, 73.5f));
        orangeEntries.add(new Entry(21f, 74.5f));
        orangeEntries.add(new Entry(22f, 75.2f));
        orangeEntries.add(new Entry(23f, 76f));
        orangeEntries.add(new Entry(24f, 76.5f));

        // Dark yellow between orange and yellow: at x 0 it spans orange 44 to 45.5.
        darkYellowEntries.add(new Entry(0f, 45.5f));
        darkYellowEntries.add(new Entry(1f, 49.5f));
        darkYellowEntries.add(new Entry(2f, 53f));
        darkYellowEntries.add(new Entry(3f, 55.5f));
        darkYellowEntries.add(new Entry(4f, 56.5f));
        darkYellowEntries.add(new Entry(5f, 59.9f));
        darkYellowEntries.add(new Entry(6f, 61.2f));
        darkYellowEntries.add(new Entry(7f, 62.5f));
        darkYellowEntries.add(new Entry(8f, 64f));
        darkYellowEntries.add(new Entry(9f, 65.5f));
        darkYellowEntries.add(new Entry(10f, 66.5f));
        darkYellowEntries.add(new Entry(11f, 67.5f));
        darkYellowEntries.add(new Entry(12f, 68.8f));
        darkYellowEntries.add(new Entry(13f, 70f));
        darkYellowEntries.add(new Entry(14f, 71f));
        darkYellowEntries.add(new Entry(15f, 72f));
        darkYellowEntries.add(new Entry(16f, 73f));
        darkYellowEntries.add(new Entry(17f, 74f));
        darkYellowEntries.add(new Entry(18f, 74.9f));
        darkYellowEntries.add(new Entry(19f, 75.4f));
        darkYellowEntries.add(new Entry(20f, 76.5f));
        darkYellowEntries.add(new Entry(21f, 77.5f));
        darkYellowEntries.add(new Entry(22f, 78.5f));
        darkYellowEntries.add(new Entry(23f, 79.5f));
        darkYellowEntries.add(new Entry(24f, 80f));

        // At x 0 yellow 47.5 over dark yellow 45.5 gives a yellow band 2 tall. At x 24 it is 3.4
        // tall, from 80 to 83.4.
        yellowEntries.add(new Entry(0f, 47.5f));
        yellowEntries.add(new Entry(1f, 51.5f));
        yellowEntries.add(new Entry(2f, 55f));
        yellowEntries.add(new Entry(3f, 57.5f));
        yellowEntries.add(new Entry(4f, 59.8f));
        yellowEntries.add(new Entry(5f, 61.8f));
        yellowEntries.add(new Entry(6f, 63.5f));
        yellowEntries.add(new Entry(7f, 65f));
        yellowEntries.add(new Entry(8f, 66.5f));
        yellowEntries.add(new Entry(9f, 67.8f));
        yellowEntries.add(new Entry(10f, 69f));
        yellowEntries.add(new Entry(11f, 70.2f));
        yellowEntries.add(new Entry(12f, 71.5f));
        yellowEntries.add(new Entry(13f, 72.5f));
        yellowEntries.add(new Entry(14f, 73.5f));
        yellowEntries.add(new Entry(15f, 74.9f));
        yellowEntries.add(new Entry(16f, 75.5f));
        yellowEntries.add(new Entry(17f, 76.5f));
        yellowEntries.add(new Entry(18f, 77.5f));
        yellowEntries.add(new Entry(19f, 78.5f));
        yellowEntries.add(new Entry(20f, 79.5f));
        yellowEntries.add(new Entry(21f, 80.4f));
        yellowEntries.add(new Entry(22f, 81.5f));
        yellowEntries.add(new Entry(23f, 82.5f));
        yellowEntries.add(new Entry(24f, 83.4f));

        // Green at x 0 is 49, leaving a band 1.5 tall above yellow's 47.5. At x 24 it is 85.9
        // against 83.4, 2.5 tall.
        greenEntries.add(new Entry(0f, 49f));
        greenEntries.add(new Entry(1f, 53.5f));
        greenEntries.add(new Entry(2f, 57f));
        greenEntries.add(new Entry(3f, 59.5f));
        greenEntries.add(new Entry(4f, 62f));
        greenEntries.add(new Entry(5f, 64f));
        greenEntries.add(new Entry(6f, 65.5f));
        greenEntries.add(new Entry(7f, 67f));
        greenEntries.add(new Entry(8f, 68.5f));
        greenEntries.add(new Entry(9f, 70.2f));
        greenEntries.add(new Entry(10f, 71.5f));
        greenEntries.add(new Entry(11f, 72.5f));
        greenEntries.add(new Entry(12f, 74f));
        greenEntries.add(new Entry(13f, 75.1f));
        greenEntries.add(new Entry(14f, 76.5f));
        greenEntries.add(new Entry(15f, 77.5f));
        greenEntries.add(new Entry(16f, 78.5f));
        greenEntries.add(new Entry(17f, 79.5f));
        greenEntries.add(new Entry(18f, 80.5f));
        greenEntries.add(new Entry(19f, 81.7f));
        greenEntries.add(new Entry(20f, 82.5f));
        greenEntries.add(new Entry(21f, 83.6f));
        greenEntries.add(new Entry(22f, 84.5f));
        greenEntries.add(new Entry(23f, 85.5f));
        greenEntries.add(new Entry(24f, 85.9f));

        // Mid green band top: 51 at x 0, between green 49 and point 53.8.
        midGreenEntries.add(new Entry(0f, 51f));
        midGreenEntries.add(new Entry(1f, 55.5f));
        midGreenEntries.add(new Entry(2f, 59f));
        midGreenEntries.add(new Entry(3f, 61.8f));
        midGreenEntries.add(new Entry(4f, 64.5f));
        midGreenEntries.add(new Entry(5f, 66.5f));
        midGreenEntries.add(new Entry(6f, 68f));
        midGreenEntries.add(new Entry(7f, 69.8f));
        midGreenEntries.add(new Entry(8f, 71f));
        midGreenEntries.add(new Entry(9f, 72.5f));
        midGreenEntries.add(new Entry(10f, 73.7f));
        midGreenEntries.add(new Entry(11f, 75.2f));
        midGreenEntries.add(new Entry(12f, 76.5f));
        midGreenEntries.add(new Entry(13f, 77.8f));
        midGreenEntries.add(new Entry(14f, 79.2f));
        midGreenEntries.add(new Entry(15f, 80.2f));
        midGreenEntries.add(new Entry(16f, 81.5f));
        midGreenEntries.add(new Entry(17f, 82.5f));
        midGreenEntries.add(new Entry(18f, 83.5f));
        midGreenEntries.add(new Entry(19f, 84.5f));


        midGreenEntries.add(new Entry(20f, 85.3f));
        midGreenEntries.add(new Entry(21f, 86.5f));
        midGreenEntries.add(new Entry(22f, 87.5f));
        midGreenEntries.add(new Entry(23f, 88.5f));
        midGreenEntries.add(new Entry(24f, 89.5f));


        // Literals such as 61.0f and 61f give the same float. At x 24 point is 92.9 under white
        // 96.5, a white strip 3.6 tall.
        pointEntries.add(new Entry(0f, 53.8f));
        pointEntries.add(new Entry(1f, 57.5f));
        pointEntries.add(new Entry(2f, 61.0f));
        pointEntries.add(new Entry(3f, 64.0f));
        pointEntries.add(new Entry(4f, 66.5f));
        pointEntries.add(new Entry(5f, 67.5f));
        pointEntries.add(new Entry(6f, 70.2f));
        pointEntries.add(new Entry(7f, 71.9f));
        pointEntries.add(new Entry(8f, 73.5f));
        pointEntries.add(new Entry(9f, 75f));
        pointEntries.add(new Entry(10f, 76.5f));
        pointEntries.add(new Entry(11f, 77.5f));
        pointEntries.add(new Entry(12f, 79f));
        pointEntries.add(new Entry(13f, 80.2f));
        pointEntries.add(new Entry(14f, 81.6f));
        pointEntries.add(new Entry(15f, 83f));
        pointEntries.add(new Entry(16f, 84.2f));
        pointEntries.add(new Entry(17f, 85.3f));
        pointEntries.add(new Entry(18f, 86.5f));
        pointEntries.add(new Entry(19f, 87.5f));
        pointEntries.add(new Entry(20f, 88.7f));
        pointEntries.add(new Entry(21f, 89.7f));
        pointEntries.add(new Entry(22f, 90.3f));
        pointEntries.add(new Entry(23f, 91.9f));
        pointEntries.add(new Entry(24f, 92.9f));

        // At x 6 white 72.3 sits 2.1 above point 70.2, which is the white strip's height at that
        // x.
        whiteEntries.add(new Entry(0f, 54.9f));
        whiteEntries.add(new Entry(1f, 59.5f));
        whiteEntries.add(new Entry(2f, 64.5f));
        whiteEntries.add(new Entry(3f, 66.2f));
        whiteEntries.add(new Entry(4f, 68.3f));
        whiteEntries.add(new Entry(5f, 70.2f));
        whiteEntries.add(new Entry(6f, 72.3f));
        whiteEntries.add(new Entry(7f, 74.3f));
        whiteEntries.add(new Entry(8f, 75.1f));
        whiteEntries.add(new Entry(9f, 77.1f));
        whiteEntries.add(new Entry(10f, 78.5f));
        whiteEntries.add(new Entry(11f, 80f));
        whiteEntries.add(new Entry(12f, 81.1f));
        whiteEntries.add(new Entry(13f, 83.1f));
        whiteEntries.add(new Entry(14f, 84.1f));
        whiteEntries.add(new Entry(15f, 85.1f));
        whiteEntries.add(new Entry(16f, 87f));
        whiteEntries.add(new Entry(17f, 88f));
        whiteEntries.add(new Entry(18f, 89.2f));
        whiteEntries.add(new Entry(19f, 90.1f));
        whiteEntries.add(new Entry(20f, 91.3f));
        whiteEntries.add(new Entry(21f, 92.2f));
        whiteEntries.add(new Entry(22f, 94f));
        whiteEntries.add(new Entry(23f, 95f));
        whiteEntries.add(new Entry(24f, 96.5f));

    }

    /**
     * Female height table for x 24 to 60, used when age is over 24. At x 60 the curves are orange
     * 95.2, dark yellow 99.8, yellow 104.9, green 109.5, mid green 114.4, point 118.9 and white 123.9.
     */
    private void Draw_female_height_60(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries) {

        // At x 48 the curves are orange 89.9, dark yellow 94.5, yellow 98.5, green 102.5, mid
        // green 107, point 111.9 and white 115.2. That gives bands 4.6, 4, 4, 4.5, 4.9 and 3.3
        // tall from dark yellow up to white.
        orangeEntries.add(new Entry(24f, 76.2f));
        orangeEntries.add(new Entry(25f, 76.9f));
        orangeEntries.add(new Entry(26f, 77.8f));
        orangeEntries.add(new Entry(27f, 78.5f));
        orangeEntries.add(new Entry(28f, 78.9f));
        orangeEntries.add(new Entry(29f, 79.9f));
        orangeEntries.add(new Entry(30f, 80.2f));
        orangeEntries.add(new Entry(31f, 80.9f));
        orangeEntries.add(new Entry(32f, 81.5f));
        orangeEntries.add(new Entry(33f, 81.9f));
        orangeEntries.add(new Entry(34f, 82.8f));
        orangeEntries.add(new Entry(35f, 83.5f));
        orangeEntries.add(new Entry(36f, 83.9f));
        orangeEntries.add(new Entry(37f, 84.8f));
        orangeEntries.add(new Entry(38f, 84.8f));
        orangeEntries.add(new Entry(39f, 85.3f));
        orangeEntries.add(new Entry(40f, 85.9f));
        orangeEntries.add(new Entry(41f, 86.5f));
        orangeEntries.add(new Entry(42f, 86.9f));
        orangeEntries.add(new Entry(43f, 87.5f));
        orangeEntries.add(new Entry(44f, 87.9f));
        orangeEntries.add(new Entry(45f, 88.5f));
        orangeEntries.add(new Entry(46f, 88.9f));
        orangeEntries.add(new Entry(47f, 89.5f));
        orangeEntries.add(new Entry(48f, 89.9f));
        orangeEntries.add(new Entry(49f, 90.5f));
        orangeEntries.add(new Entry(50f, 90.9f));
        orangeEntries.add(new Entry(51f, 91.5f));
        orangeEntries.add(new Entry(52f, 91.9f));
        orangeEntries.add(new Entry(53f, 92.5f));
        orangeEntries.add(new Entry(54f, 92.9f));
        orangeEntries.add(new Entry(55f, 93f));
        orangeEntries.add(new Entry(56f, 93.5f));
        orangeEntries.add(new Entry(57f, 93.9f));
        orangeEntries.add(new Entry(58f, 94.5f));
        orangeEntries.add(new Entry(59f, 94.9f));
        orangeEntries.add(new Entry(60f, 95.2f));


        // Dark yellow sits between orange 76.2 and yellow 82.5 at x 24.
        darkYellowEntries.add(new Entry(24f, 79.5f));
        darkYellowEntries.add(new Entry(25f, 80f));
        darkYellowEntries.add(new Entry(26f, 80.9f));
        darkYellowEntries.add(new Entry(27f, 81.5f));
        darkYellowEntries.add(new Entry(28f, 82.5f));
        darkYellowEntries.add(new Entry(29f, 82.6f));
        darkYellowEntries.add(new Entry(30f, 83.5f));
        darkYellowEntries.add(new Entry(31f, 84.5f));
        darkYellowEntries.add(new Entry(32f, 84.9f));
        darkYellowEntries.add(new Entry(33f, 85.5f));
        darkYellowEntries.add(new Entry(34f, 86.5f));
        darkYellowEntries.add(new Entry(35f, 86.6f));
        darkYellowEntries.add(new Entry(36f, 87.5f));
        darkYellowEntries.add(new Entry(37f, 88f));
        darkYellowEntries.add(new Entry(38f, 88.5f));
        darkYellowEntries.add(new Entry(39f, 89.5f));
        darkYellowEntries.add(new Entry(40f, 89.8f));
        darkYellowEntries.add(new Entry(41f, 90.5f));
        darkYellowEntries.add(new Entry(42f, 90.9f));
        darkYellowEntries.add(new Entry(43f, 91.5f));
        darkYellowEntries.add(new Entry(44f, 92.1f));
        darkYellowEntries.add(new Entry(45f, 92.5f));
        darkYellowEntries.add(new Entry(46f, 93.4f));
        darkYellowEntries.add(new Entry(47f, 93.7f));
        darkYellowEntries.add(new Entry(48f, 94.5f));
        darkYellowEntries.add(new Entry(49f, 94.6f));
        darkYellowEntries.add(new Entry(50f, 95.3f));
        darkYellowEntries.add(new Entry(51f, 95.5f));
        darkYellowEntries.add(new Entry(52f, 96.3f));
        darkYellowEntries.add(new Entry(53f, 96.7f));
        darkYellowEntries.add(new Entry(54f, 97.3f));
        darkYellowEntries.add(new Entry(55f, 97.9f));
        darkYellowEntries.add(new Entry(56f, 98.5f));
        darkYellowEntries.add(new Entry(57f, 98.8f));
        darkYellowEntries.add(new Entry(58f, 99f));
        darkYellowEntries.add(new Entry(59f, 99.5f));
        darkYellowEntries.add(new Entry(60f, 99.8f));


        // Yellow band top: at x 24 the yellow band spans dark yellow 79.5 to 82.5.
        yellowEntries.add(new Entry(24f, 82.5f));
        yellowEntries.add(new Entry(25f, 83.5f));
        yellowEntries.add(new Entry(26f, 84.5f));
        yellowEntries.add(new Entry(27f, 84.9f));
        yellowEntries.add(new Entry(28f, 85.9f));
        yellowEntries.add(new Entry(29f, 86.5f));
        yellowEntries.add(new Entry(30f, 87.5f));
        yellowEntries.add(new Entry(31f, 87.9f));
        yellowEntries.add(new Entry(32f, 88.5f));
        yellowEntries.add(new Entry(33f, 89.5f));
        yellowEntries.add(new Entry(34f, 89.9f));
        yellowEntries.add(new Entry(35f, 90.5f));
        yellowEntries.add(new Entry(36f, 91.5f));
        yellowEntries.add(new Entry(37f, 91.9f));
        yellowEntries.add(new Entry(38f, 92.5f));
        yellowEntries.add(new Entry(39f, 93.5f));
        yellowEntries.add(new Entry(40f, 93.6f));
        yellowEntries.add(new Entry(41f, 94.5f));
        yellowEntries.add(new Entry(42f, 95.1f));
        yellowEntries.add(new Entry(43f, 95.5f));
        yellowEntries.add(new Entry(44f, 96.5f));
        yellowEntries.add(new Entry(45f, 96.6f));
        yellowEntries.add(new Entry(46f, 97.5f));
        yellowEntries.add(new Entry(47f, 97.5f));
        yellowEntries.add(new Entry(48f, 98.5f));
        yellowEntries.add(new Entry(49f, 99f));
        yellowEntries.add(new Entry(50f, 99.8f));
        yellowEntries.add(new Entry(51f, 100.2f));
        yellowEntries.add(new Entry(52f, 100.9f));
        yellowEntries.add(new Entry(53f, 101.3f));
        yellowEntries.add(new Entry(54f, 101.9f));
        yellowEntries.add(new Entry(55f, 102.5f));
        yellowEntries.add(new Entry(56f, 102.6f));
        yellowEntries.add(new Entry(57f, 103.5f));
        yellowEntries.add(new Entry(58f, 103.5f));
        yellowEntries.add(new Entry(59f, 104.5f));
        yellowEntries.add(new Entry(60f, 104.9f));

        // At x 24 green 85.7 over yellow 82.5 gives a green-coloured band 3.2 tall.
        greenEntries.add(new Entry(24f, 85.7f));
        greenEntries.add(new Entry(25f, 86.5f));
        greenEntries.add(new Entry(26f, 87.5f));
        greenEntries.add(new Entry(27f, 88.3f));
        greenEntries.add(new Entry(28f, 89.2f));
        greenEntries.add(new Entry(29f, 89.9f));
        greenEntries.add(new Entry(30f, 90.5f));
        greenEntries.add(new Entry(31f, 91.5f));
        greenEntries.add(new Entry(32f, 92.4f));
        greenEntries.add(new Entry(33f, 92.5f));
        greenEntries.add(new Entry(34f, 93.5f));
        greenEntries.add(new Entry(35f, 94.6f));
        greenEntries.add(new Entry(36f, 95.2f));
        greenEntries.add(new Entry(37f, 95.3f));
        greenEntries.add(new Entry(38f, 96.5f));
        greenEntries.add(new Entry(39f, 97.3f));
        greenEntries.add(new Entry(40f, 97.5f));
        greenEntries.add(new Entry(41f, 98.5f));
        greenEntries.add(new Entry(42f, 99f));
        greenEntries.add(new Entry(43f, 99.5f));
        greenEntries.add(new Entry(44f, 100.3f));
        greenEntries.add(new Entry(45f, 100.9f));
        greenEntries.add(new Entry(46f, 101.4f));
        greenEntries.add(new Entry(47f, 102.2f));
        greenEntries.add(new Entry(48f, 102.5f));
        greenEntries.add(new Entry(49f, 103.4f));
        greenEntries.add(new Entry(50f, 103.9f));
        greenEntries.add(new Entry(51f, 104.5f));
        greenEntries.add(new Entry(52f, 105f));
        greenEntries.add(new Entry(53f, 105.5f));
        greenEntries.add(new Entry(54f, 106.5f));
        greenEntries.add(new Entry(55f, 106.6f));
        greenEntries.add(new Entry(56f, 107.5f));
        greenEntries.add(new Entry(57f, 107.6f));
        greenEntries.add(new Entry(58f, 108.5f));
        greenEntries.add(new Entry(59f, 108.9f));
        greenEntries.add(new Entry(60f, 109.5f));

        // Mid green band top: at x 24 it spans green 85.7 to mid green 88.6.
        midGreenEntries.add(new Entry(24f, 88.6f));
        midGreenEntries.add(new Entry(25f, 89.9f));
        midGreenEntries.add(new Entry(26f, 90.7f));
        midGreenEntries.add(new Entry(27f, 91.8f));
        midGreenEntries.add(new Entry(28f, 92.8f));
        midGreenEntries.add(new Entry(29f, 93.5f));
        midGreenEntries.add(new Entry(30f, 94.5f));
        midGreenEntries.add(new Entry(31f, 95f));
        midGreenEntries.add(new Entry(32f, 95.5f));
        midGreenEntries.add(new Entry(33f, 96.5f));
        midGreenEntries.add(new Entry(34f, 97.5f));
        midGreenEntries.add(new Entry(35f, 98.5f));
        midGreenEntries.add(new Entry(36f, 98.9f));
        midGreenEntries.add(new Entry(37f, 99.5f));
        midGreenEntries.add(new Entry(38f, 100.2f));
        midGreenEntries.add(new Entry(39f, 101f));
        midGreenEntries.add(new Entry(40f, 101.5f));
        midGreenEntries.add(new Entry(41f, 102.4f));
        midGreenEntries.add(new Entry(42f, 103.2f));
        midGreenEntries.add(new Entry(43f, 103.8f));
        midGreenEntries.add(new Entry(44f, 104.5f));
        midGreenEntries.add(new Entry(45f, 105.2f));
        midGreenEntries.add(new Entry(46f, 105.6f));
        midGreenEntries.add(new Entry(47f, 106.5f));
        midGreenEntries.add(new Entry(48f, 107f));
        midGreenEntries.add(new Entry(49f, 107.5f));
        midGreenEntries.add(new Entry(50f, 108.5f));
        midGreenEntries.add(new Entry(51f, 108.9f));
        midGreenEntries.add(new Entry(52f, 109.5f));
        midGreenEntries.add(new Entry(53f, 110.2f));
        midGreenEntries.add(new Entry(54f, 110.9f));
        midGreenEntries.add(new Entry(55f, 111.2f));
        midGreenEntries.add(new Entry(56f, 111.9f));
        midGreenEntries.add(new Entry(57f, 112.5f));
        midGreenEntries.add(new Entry(58f, 113f));
        midGreenEntries.add(new Entry(59f, 113.5f));
        midGreenEntries.add(new Entry(60f, 114.4f));


        // At x 24 point 92.8 under white 95.3 leaves a white strip 2.5 tall. At x 60 the strip is
        // 5, from 118.9 to 123.9.
        pointEntries.add(new Entry(24f, 92.8f));
        pointEntries.add(new Entry(25f, 93.5f));
        pointEntries.add(new Entry(26f, 94.5f));
        pointEntries.add(new Entry(27f, 95f));
        pointEntries.add(new Entry(28f, 96f));
        pointEntries.add(new Entry(29f, 96.9f));
        pointEntries.add(new Entry(30f, 97.9f));
        pointEntries.add(new Entry(31f, 98.9f));
        pointEntries.add(new Entry(32f, 99.9f));
        pointEntries.add(new Entry(33f, 100.4f));
        pointEntries.add(new Entry(34f, 101.5f));
        pointEntries.add(new Entry(35f, 101.9f));
        pointEntries.add(new Entry(36f, 102.9f));
        pointEntries.add(new Entry(37f, 103.9f));
        pointEntries.add(new Entry(38f, 104.9f));
        pointEntries.add(new Entry(39f, 105f));
        pointEntries.add(new Entry(40f, 105.9f));
        pointEntries.add(new Entry(41f, 106.5f));
        pointEntries.add(new Entry(42f, 107.9f));
        pointEntries.add(new Entry(43f, 107.9f));
        pointEntries.add(new Entry(44f, 108.9f));
        pointEntries.add(new Entry(45f, 109.5f));
        pointEntries.add(new Entry(46f, 110f));
        pointEntries.add(new Entry(47f, 110.9f));
        pointEntries.add(new Entry(48f, 111.9f));
        pointEntries.add(new Entry(49f, 112f));
        pointEntries.add(new Entry(50f, 112.9f));
        pointEntries.add(new Entry(51f, 113.9f));
        pointEntries.add(new Entry(52f, 114.3f));
        pointEntries.add(new Entry(53f, 114.9f));
        pointEntries.add(new Entry(54f, 115.8f));
        pointEntries.add(new Entry(55f, 115.9f));
        pointEntries.add(new Entry(56f, 116.5f));
        pointEntries.add(new Entry(57f, 117.5f));
        pointEntries.add(new Entry(58f, 117.5f));
        pointEntries.add(new Entry(59f, 118.5f));
        pointEntries.add(new Entry(60f, 118.9f));

        // At x 50 white 117.1 sits over point 112.9, a white strip 4.2 tall.
        whiteEntries.add(new Entry(24f, 95.3f));
        whiteEntries.add(new Entry(25f, 96.3f));
        whiteEntries.add(new Entry(26f, 97.3f));
        whiteEntries.add(new Entry(27f, 98.3f));
        whiteEntries.add(new Entry(28f, 99.1f));
        whiteEntries.add(new Entry(29f, 100.3f));
        whiteEntries.add(new Entry(30f, 101.1f));
        whiteEntries.add(new Entry(31f, 102.1f));
        whiteEntries.add(new Entry(32f, 103.1f));
        whiteEntries.add(new Entry(33f, 103.2f));
        whiteEntries.add(new Entry(34f, 104.2f));
        whiteEntries.add(new Entry(35f, 105.2f));
        whiteEntries.add(new Entry(36f, 106.2f));
        whiteEntries.add(new Entry(37f, 107.1f));
        whiteEntries.add(new Entry(38f, 108.1f));
        whiteEntries.add(new Entry(39f, 108.2f));
        whiteEntries.add(new Entry(40f, 109.3f));
        whiteEntries.add(new Entry(41f, 110.3f));
        whiteEntries.add(new Entry(42f, 111.2f));
        whiteEntries.add(new Entry(43f, 112.1f));
        whiteEntries.add(new Entry(44f, 112.1f));
        whiteEntries.add(new Entry(45f, 113.1f));
        whiteEntries.add(new Entry(46f, 114.1f));
        whiteEntries.add(new Entry(47f, 114.2f));
        whiteEntries.add(new Entry(48f, 115.2f));
        whiteEntries.add(new Entry(49f, 116.1f));
        whiteEntries.add(new Entry(50f, 117.1f));
        whiteEntries.add(new Entry(51f, 117.1f));
        whiteEntries.add(new Entry(52f, 118.1f));
        whiteEntries.add(new Entry(53f, 119.1f));
        whiteEntries.add(new Entry(54f, 119.1f));
        whiteEntries.add(new Entry(55f, 120.1f));
        whiteEntries.add(new Entry(56f, 121.1f));
        whiteEntries.add(new Entry(57f, 121.1f));
        whiteEntries.add(new Entry(58f, 122.1f));
        whiteEntries.add(new Entry(59f, 123.1f));
        whiteEntries.add(new Entry(60f, 123.9f));
    }

    /**
     * Female weight table for x 0 to 24. It fills all eight lists. At x 0 the curves are
     * white-under 0, orange 2, dark yellow 2.5, yellow 2.85, green 3.2, mid green 3.7, point 4.2 and white
     * 4.8. At x 24 they are 6, 8.1, 9, 10.2, 11.5, 13, 14.75 and 17.
     */
    private void Draw_female_weight_24(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries, List<Entry> whiteEntriesWeightForAge) {
        // At x 12 the eight curves are white-under 4.9, orange 6.3, dark yellow 7, yellow 7.9,
        // green 8.9, mid green 10.1, point 11.5 and white 13.1. Orange therefore shows from 4.9 to
        // 6.3, 1.4 tall, with bands of 0.7, 0.9, 1, 1.2, 1.4 and 1.6 above it.
        orangeEntries.add((new Entry(0f, 2f)));
        orangeEntries.add((new Entry(1f, 2.7f)));
        orangeEntries.add((new Entry(2f, 3.4f)));
        orangeEntries.add((new Entry(3f, 4f)));
        orangeEntries.add((new Entry(4f, 4.4f)));
        orangeEntries.add((new Entry(5f, 4.7f)));
        orangeEntries.add((new Entry(6f, 5.1f)));
        orangeEntries.add((new Entry(7f, 5.3f)));
        orangeEntries.add((new Entry(8f, 5.6f)));
        orangeEntries.add((new Entry(9f, 5.8f)));
        orangeEntries.add((new Entry(10f, 5.9f)));
        orangeEntries.add((new Entry(11f, 6.1f)));
        orangeEntries.add((new Entry(12f, 6.3f)));
        orangeEntries.add((new Entry(13f, 6.4f)));
        orangeEntries.add((new Entry(14f, 6.6f)));
        orangeEntries.add((new Entry(15f, 6.7f)));
        orangeEntries.add((new Entry(16f, 6.9f)));
        orangeEntries.add((new Entry(17f, 7f)));
        orangeEntries.add((new Entry(18f, 7.2f)));
        orangeEntries.add((new Entry(19f, 7.3f)));
        orangeEntries.add((new Entry(20f, 7.5f)));
        orangeEntries.add((new Entry(21f, 7.6f)));
        orangeEntries.add((new Entry(22f, 7.8f)));
        orangeEntries.add((new Entry(23f, 7.9f)));
        orangeEntries.add((new Entry(24f, 8.1f)));


        // At x 0 the yellow band spans dark yellow 2.5 to yellow 2.85.
        yellowEntries.add(new Entry(0f, 2.85f));
        yellowEntries.add(new Entry(1f, 3.65f));
        yellowEntries.add(new Entry(2f, 4.5f));
        yellowEntries.add(new Entry(3f, 5.25f));
        yellowEntries.add(new Entry(4f, 5.7f));
        yellowEntries.add(new Entry(5f, 6.1f));
        yellowEntries.add(new Entry(6f, 6.5f));
        yellowEntries.add(new Entry(7f, 6.8f));
        yellowEntries.add(new Entry(8f, 7f));
        yellowEntries.add(new Entry(9f, 7.3f));
        yellowEntries.add(new Entry(10f, 7.5f));
        yellowEntries.add(new Entry(11f, 7.7f));
        yellowEntries.add(new Entry(12f, 7.9f));
        yellowEntries.add(new Entry(13f, 8.1f));
        yellowEntries.add(new Entry(14f, 8.3f));
        yellowEntries.add(new Entry(15f, 8.5f));
        yellowEntries.add(new Entry(16f, 8.7f));
        yellowEntries.add(new Entry(17f, 8.9f));
        yellowEntries.add(new Entry(18f, 9.1f));
        yellowEntries.add(new Entry(19f, 9.2f));
        yellowEntries.add(new Entry(20f, 9.4f));
        yellowEntries.add(new Entry(21f, 9.6f));
        yellowEntries.add(new Entry(22f, 9.8f));
        yellowEntries.add(new Entry(23f, 10f));
        yellowEntries.add(new Entry(24f, 10.2f));


        // Dark yellow between orange and yellow: 9 at x 24, between 8.1 and 10.2.
        darkYellowEntries.add(new Entry(0f, 2.5f));
        darkYellowEntries.add(new Entry(1f, 3.25f));
        darkYellowEntries.add(new Entry(2f, 3.9f));
        darkYellowEntries.add(new Entry(3f, 4.5f));
        darkYellowEntries.add(new Entry(4f, 5f));
        darkYellowEntries.add(new Entry(5f, 5.4f));
        darkYellowEntries.add(new Entry(6f, 5.7f));
        darkYellowEntries.add(new Entry(7f, 6f));
        darkYellowEntries.add(new Entry(8f, 6.3f));
        darkYellowEntries.add(new Entry(9f, 6.5f));
        darkYellowEntries.add(new Entry(10f, 6.7f));
        darkYellowEntries.add(new Entry(11f, 6.9f));
        darkYellowEntries.add(new Entry(12f, 7f));
        darkYellowEntries.add(new Entry(13f, 7.2f));
        darkYellowEntries.add(new Entry(14f, 7.4f));
        darkYellowEntries.add(new Entry(15f, 7.6f));
        darkYellowEntries.add(new Entry(16f, 7.7f));
        darkYellowEntries.add(new Entry(17f, 7.9f));
        darkYellowEntries.add(new Entry(18f, 8f));
        darkYellowEntries.add(new Entry(19f, 8.2f));
        darkYellowEntries.add(new Entry(20f, 8.4f));
        darkYellowEntries.add(new Entry(21f, 8.6f));
        darkYellowEntries.add(new Entry(22f, 8.7f));
        darkYellowEntries.add(new Entry(23f, 8.9f));
        darkYellowEntries.add(new Entry(24f, 9f));

        // At x 0 green 3.2 over yellow 2.85 leaves a band 0.35 tall. At x 24 it is 1.3 tall, from
        // 10.2 to 11.5.
        greenEntries.add(new Entry(0f, 3.2f));
        greenEntries.add(new Entry(1f, 4.2f));
        greenEntries.add(new Entry(2f, 5.05f));
        greenEntries.add(new Entry(3f, 5.8f));
        greenEntries.add(new Entry(4f, 6.4f));
        greenEntries.add(new Entry(5f, 6.8f));
        greenEntries.add(new Entry(6f, 7.3f));
        greenEntries.add(new Entry(7f, 7.6f));
        greenEntries.add(new Entry(8f, 7.9f));
        greenEntries.add(new Entry(9f, 8.2f));
        greenEntries.add(new Entry(10f, 8.5f));
        greenEntries.add(new Entry(11f, 8.7f));
        greenEntries.add(new Entry(12f, 8.9f));
        greenEntries.add(new Entry(13f, 9.25f));
        greenEntries.add(new Entry(14f, 9.4f));
        greenEntries.add(new Entry(15f, 9.6f));
        greenEntries.add(new Entry(16f, 9.8f));
        greenEntries.add(new Entry(17f, 10f));
        greenEntries.add(new Entry(18f, 10.2f));
        greenEntries.add(new Entry(19f, 10.45f));
        greenEntries.add(new Entry(20f, 10.65f));
        greenEntries.add(new Entry(21f, 10.9f));
        greenEntries.add(new Entry(22f, 11.05f));
        greenEntries.add(new Entry(23f, 11.4f));
        greenEntries.add(new Entry(24f, 11.5f));

        // Mid green band top: 3.7 at x 0, between green 3.2 and point 4.2.
        midGreenEntries.add(new Entry(0f, 3.7f));
        midGreenEntries.add(new Entry(1f, 4.7f));
        midGreenEntries.add(new Entry(2f, 5.8f));
        midGreenEntries.add(new Entry(3f, 6.6f));
        midGreenEntries.add(new Entry(4f, 7.4f));
        midGreenEntries.add(new Entry(5f, 7.8f));
        midGreenEntries.add(new Entry(6f, 8.2f));
        midGreenEntries.add(new Entry(7f, 8.6f));
        midGreenEntries.add(new Entry(8f, 9f));
        midGreenEntries.add(new Entry(9f, 9.3f));
        midGreenEntries.add(new Entry(10f, 9.6f));
        midGreenEntries.add(new Entry(11f, 9.9f));
        midGreenEntries.add(new Entry(12f, 10.1f));
        midGreenEntries.add(new Entry(13f, 10.4f));
        midGreenEntries.add(new Entry(14f, 10.6f));
        midGreenEntries.add(new Entry(15f, 10.9f));
        midGreenEntries.add(new Entry(16f, 11.1f));
        midGreenEntries.add(new Entry(17f, 11.4f));
        midGreenEntries.add(new Entry(18f, 11.6f));
        midGreenEntries.add(new Entry(19f, 11.7f));
        midGreenEntries.add(new Entry(20f, 12.1f));
        midGreenEntries.add(new Entry(21f, 12.3f));
        midGreenEntries.add(new Entry(22f, 12.5f));
        midGreenEntries.add(new Entry(23f, 12.8f));
        midGreenEntries.add(new Entry(24f, 13f));

        // At x 0 point 4.2 under white 4.8 leaves a white strip 0.6 tall.
        pointEntries.add(new Entry(0f, 4.2f));
        pointEntries.add(new Entry(1f, 5.5f));
        pointEntries.add(new Entry(2f, 6.65f));
        pointEntries.add(new Entry(3f, 7.5f));
        pointEntries.add(new Entry(4f, 8.35f));
        pointEntries.add(new Entry(5f, 8.75f));
        pointEntries.add(new Entry(6f, 9.4f));
        pointEntries.add(new Entry(7f, 9.7f));
        pointEntries.add(new Entry(8f, 10.2f));
        pointEntries.add(new Entry(9f, 10.5f));
        pointEntries.add(new Entry(10f, 10.85f));
        pointEntries.add(new Entry(11f, 11.25f));
        pointEntries.add(new Entry(12f, 11.5f));
        pointEntries.add(new Entry(13f, 11.8f));
        pointEntries.add(new Entry(14f, 12.1f));
        pointEntries.add(new Entry(15f, 12.45f));
        pointEntries.add(new Entry(16f, 12.55f));
        pointEntries.add(new Entry(17f, 12.85f));
        pointEntries.add(new Entry(18f, 13.25f));
        pointEntries.add(new Entry(19f, 13.5f));
        pointEntries.add(new Entry(20f, 13.7f));
        pointEntries.add(new Entry(21f, 14f));
        pointEntries.add(new Entry(22f, 14.35f));
        pointEntries.add(new Entry(23f, 14.6f));
        pointEntries.add(new Entry(24f, 14.75f));

        // White reaches 17 at x 24, the same value the 24 to 60 female weight table starts its
        // white list with.
        whiteEntries.add(new Entry(0f, 4.8f));
        whiteEntries.add(new Entry(1f, 6.15f));
        whiteEntries.add(new Entry(2f, 7.5f));
        whiteEntries.add(new Entry(3f, 8.5f));
        whiteEntries.add(new Entry(4f, 9.45f));
        whiteEntries.add(new Entry(5f, 10f));
        whiteEntries.add(new Entry(6f, 10.6f));
        whiteEntries.add(new Entry(7f, 11f));
        whiteEntries.add(new Entry(8f, 11.6f));
        whiteEntries.add(new Entry(9f, 12f));
        whiteEntries.add(new Entry(10f, 12.4f));
        whiteEntries.add(new Entry(11f, 12.7f));
        whiteEntries.add(new Entry(12f, 13.1f));
        whiteEntries.add(new Entry(13f, 13.5f));
        whiteEntries.add(new Entry(14f, 13.7f));
        whiteEntries.add(new Entry(15f, 14.1f));
        whiteEntries.add(new Entry(16f, 14.5f));
        whiteEntries.add(new Entry(17f, 14.8f));
        whiteEntries.add(new Entry(18f, 15.1f));
        whiteEntries.add(new Entry(19f, 15.5f));
        whiteEntries.add(new Entry(20f, 15.7f));
        whiteEntries.add(new Entry(21f, 16f));
        whiteEntries.add(new Entry(22f, 16.4f));
        whiteEntries.add(new Entry(23f, 16.7f));
        whiteEntries.add(new Entry(24f, 17f));

        // The same values as the male 0 to 24 white-under list, in a separate copy. Each one is
        // below orange at its x. At x 24 it is 6 under orange 8.1, so orange shows 2.1 tall there.
        whiteEntriesWeightForAge.add(new Entry(0f, 0f));
        whiteEntriesWeightForAge.add(new Entry(1f, 1.5f));
        whiteEntriesWeightForAge.add(new Entry(2f, 2.1f));
        whiteEntriesWeightForAge.add(new Entry(3f, 2.6f));
        whiteEntriesWeightForAge.add(new Entry(4f, 3f));
        whiteEntriesWeightForAge.add(new Entry(5f, 3.3f));
        whiteEntriesWeightForAge.add(new Entry(6f, 3.6f));
        whiteEntriesWeightForAge.add(new Entry(7f, 3.9f));
        whiteEntriesWeightForAge.add(new Entry(8f, 4.1f));
        whiteEntriesWeightForAge.add(new Entry(9f, 4.3f));
        whiteEntriesWeightForAge.add(new Entry(10f, 4.5f));
        whiteEntriesWeightForAge.add(new Entry(11f, 4.7f));
        whiteEntriesWeightForAge.add(new Entry(12f, 4.9f));
        whiteEntriesWeightForAge.add(new Entry(13f, 5f));
        whiteEntriesWeightForAge.add(new Entry(14f, 5.1f));
        whiteEntriesWeightForAge.add(new Entry(15f, 5.2f));
        whiteEntriesWeightForAge.add(new Entry(16f, 5.3f));
        whiteEntriesWeightForAge.add(new Entry(17f, 5.4f));
        whiteEntriesWeightForAge.add(new Entry(18f, 5.5f));
        whiteEntriesWeightForAge.add(new Entry(19f, 5.6f));
        whiteEntriesWeightForAge.add(new Entry(20f, 5.7f));
        whiteEntriesWeightForAge.add(new Entry(21f, 5.8f));
        whiteEntriesWeightForAge.add(new Entry(22f, 5.9f));
        whiteEntriesWeightForAge.add(new Entry(23f, 5.99f));
        whiteEntriesWeightForAge.add(new Entry(24f, 6f));


    }

    /**
     * Female weight table for x 24 to 60, used when age is over 24. At x 60 the curves are
     * white-under 9, orange 12.1, dark yellow 13.8, yellow 15.7, green 18.3, mid green 21.2, point 24.9
     * and white 29.5.
     */
    private void Draw_female_weight_60(List<Entry> orangeEntries, List<Entry> darkYellowEntries, List<Entry> yellowEntries, List<Entry> greenEntries, List<Entry> midGreenEntries, List<Entry> pointEntries, List<Entry> whiteEntries, List<Entry> whiteEntriesWeightForAge) {

        // Runs from 8.2 at x 24 to 12.1 at x 60. At x 36, white-under 7 and orange 9.65 leave a
        // visible orange band from 7 to 9.65.
        orangeEntries.add(new Entry(24f, 8.2f));
        orangeEntries.add(new Entry(25f, 8.3f));
        orangeEntries.add(new Entry(26f, 8.4f));
        orangeEntries.add(new Entry(27f, 8.5f));
        orangeEntries.add(new Entry(28f, 8.65f));
        orangeEntries.add(new Entry(29f, 8.85f));
        orangeEntries.add(new Entry(30f, 8.95f));
        orangeEntries.add(new Entry(31f, 9.15f));
        orangeEntries.add(new Entry(32f, 9.2f));
        orangeEntries.add(new Entry(33f, 9.3f));
        orangeEntries.add(new Entry(34f, 9.4f));
        orangeEntries.add(new Entry(35f, 9.5f));
        orangeEntries.add(new Entry(36f, 9.65f));
        orangeEntries.add(new Entry(37f, 9.75f));
        orangeEntries.add(new Entry(38f, 9.85f));
        orangeEntries.add(new Entry(39f, 9.9f));
        orangeEntries.add(new Entry(40f, 10.2f));
        orangeEntries.add(new Entry(41f, 10.3f));
        orangeEntries.add(new Entry(42f, 10.45f));
        orangeEntries.add(new Entry(43f, 10.55f));
        orangeEntries.add(new Entry(44f, 10.6f));
        orangeEntries.add(new Entry(45f, 10.7f));
        orangeEntries.add(new Entry(46f, 10.8f));
        orangeEntries.add(new Entry(47f, 10.9f));
        orangeEntries.add(new Entry(48f, 10.95f));
        orangeEntries.add(new Entry(49f, 11f));
        orangeEntries.add(new Entry(50f, 11.1f));
        orangeEntries.add(new Entry(51f, 11.2f));
        orangeEntries.add(new Entry(52f, 11.3f));
        orangeEntries.add(new Entry(53f, 11.4f));
        orangeEntries.add(new Entry(54f, 11.5f));
        orangeEntries.add(new Entry(55f, 11.6f));
        orangeEntries.add(new Entry(56f, 11.7f));
        orangeEntries.add(new Entry(57f, 11.8f));
        orangeEntries.add(new Entry(58f, 11.9f));
        orangeEntries.add(new Entry(59f, 12f));
        orangeEntries.add(new Entry(60f, 12.1f));


        // Dark yellow sits between orange 8.2 and yellow 10.2 at x 24.
        darkYellowEntries.add(new Entry(24f, 9f));
        darkYellowEntries.add(new Entry(25f, 9.2f));
        darkYellowEntries.add(new Entry(26f, 9.4f));
        darkYellowEntries.add(new Entry(27f, 9.5f));
        darkYellowEntries.add(new Entry(28f, 9.7f));
        darkYellowEntries.add(new Entry(29f, 9.85f));
        darkYellowEntries.add(new Entry(30f, 10f));
        darkYellowEntries.add(new Entry(31f, 10.1f));
        darkYellowEntries.add(new Entry(32f, 10.3f));
        darkYellowEntries.add(new Entry(33f, 10.4f));
        darkYellowEntries.add(new Entry(34f, 10.5f));
        darkYellowEntries.add(new Entry(35f, 10.7f));
        darkYellowEntries.add(new Entry(36f, 10.8f));
        darkYellowEntries.add(new Entry(37f, 10.9f));
        darkYellowEntries.add(new Entry(38f, 11.1f));
        darkYellowEntries.add(new Entry(39f, 11.25f));
        darkYellowEntries.add(new Entry(40f, 11.35f));
        darkYellowEntries.add(new Entry(41f, 11.5f));
        darkYellowEntries.add(new Entry(42f, 11.6f));
        darkYellowEntries.add(new Entry(43f, 11.7f));
        darkYellowEntries.add(new Entry(44f, 11.85f));
        darkYellowEntries.add(new Entry(45f, 12f));
        darkYellowEntries.add(new Entry(46f, 12.1f));
        darkYellowEntries.add(new Entry(47f, 12.2f));
        darkYellowEntries.add(new Entry(48f, 12.3f));
        darkYellowEntries.add(new Entry(49f, 12.4f));
        darkYellowEntries.add(new Entry(50f, 12.5f));
        darkYellowEntries.add(new Entry(51f, 12.7f));
        darkYellowEntries.add(new Entry(52f, 12.8f));
        darkYellowEntries.add(new Entry(53f, 12.9f));
        darkYellowEntries.add(new Entry(54f, 13f));
        darkYellowEntries.add(new Entry(55f, 13.2f));
        darkYellowEntries.add(new Entry(56f, 13.3f));
        darkYellowEntries.add(new Entry(57f, 13.4f));
        darkYellowEntries.add(new Entry(58f, 13.5f));
        darkYellowEntries.add(new Entry(59f, 13.7f));
        darkYellowEntries.add(new Entry(60f, 13.8f));

        // Yellow band top: at x 60 it spans dark yellow 13.8 to yellow 15.7.
        yellowEntries.add(new Entry(24f, 10.2f));
        yellowEntries.add(new Entry(25f, 10.3f));
        yellowEntries.add(new Entry(26f, 10.5f));
        yellowEntries.add(new Entry(27f, 10.75f));
        yellowEntries.add(new Entry(28f, 10.9f));
        yellowEntries.add(new Entry(29f, 11.1f));
        yellowEntries.add(new Entry(30f, 11.2f));
        yellowEntries.add(new Entry(31f, 11.4f));
        yellowEntries.add(new Entry(32f, 11.6f));
        yellowEntries.add(new Entry(33f, 11.8f));
        yellowEntries.add(new Entry(34f, 11.9f));
        yellowEntries.add(new Entry(35f, 12f));
        yellowEntries.add(new Entry(36f, 12.2f));
        yellowEntries.add(new Entry(37f, 12.4f));
        yellowEntries.add(new Entry(38f, 12.5f));
        yellowEntries.add(new Entry(39f, 12.6f));
        yellowEntries.add(new Entry(40f, 12.7f));
        yellowEntries.add(new Entry(41f, 13f));
        yellowEntries.add(new Entry(42f, 13.1f));
        yellowEntries.add(new Entry(43f, 13.3f));
        yellowEntries.add(new Entry(44f, 13.45f));
        yellowEntries.add(new Entry(45f, 13.6f));
        yellowEntries.add(new Entry(46f, 13.7f));
        yellowEntries.add(new Entry(47f, 13.9f));
        yellowEntries.add(new Entry(48f, 14f));
        yellowEntries.add(new Entry(49f, 14.1f));
        yellowEntries.add(new Entry(50f, 14.3f));
        yellowEntries.add(new Entry(51f, 14.5f));
        yellowEntries.add(new Entry(52f, 14.7f));
        yellowEntries.add(new Entry(53f, 14.8f));
        yellowEntries.add(new Entry(54f, 14.9f));
        yellowEntries.add(new Entry(55f, 15.1f));
        yellowEntries.add(new Entry(56f, 15.2f));
        yellowEntries.add(new Entry(57f, 15.3f));
        yellowEntries.add(new Entry(58f, 15.5f));
        yellowEntries.add(new Entry(59f, 15.6f));
        yellowEntries.add(new Entry(60f, 15.7f));

        // At x 24 green 11.5 over yellow 10.2 gives a green-coloured band 1.3 tall. At x 60 it is
        // 2.6 tall, from 15.7 to 18.3.
        greenEntries.add(new Entry(24f, 11.5f));
        greenEntries.add(new Entry(25f, 11.7f));
        greenEntries.add(new Entry(26f, 12.1f));
        greenEntries.add(new Entry(27f, 12.3f));
        greenEntries.add(new Entry(28f, 12.4f));
        greenEntries.add(new Entry(29f, 12.5f));
        greenEntries.add(new Entry(30f, 12.7f));
        greenEntries.add(new Entry(31f, 12.9f));
        greenEntries.add(new Entry(32f, 13.1f));
        greenEntries.add(new Entry(33f, 13.2f));
        greenEntries.add(new Entry(34f, 13.5f));
        greenEntries.add(new Entry(35f, 13.7f));
        greenEntries.add(new Entry(36f, 13.9f));
        greenEntries.add(new Entry(37f, 14f));
        greenEntries.add(new Entry(38f, 14.3f));
        greenEntries.add(new Entry(39f, 14.4f));
        greenEntries.add(new Entry(40f, 14.6f));
        greenEntries.add(new Entry(41f, 14.7f));
        greenEntries.add(new Entry(42f, 15f));
        greenEntries.add(new Entry(43f, 15.1f));
        greenEntries.add(new Entry(44f, 15.2f));
        greenEntries.add(new Entry(45f, 15.4f));
        greenEntries.add(new Entry(46f, 15.7f));
        greenEntries.add(new Entry(47f, 15.9f));
        greenEntries.add(new Entry(48f, 16.1f));
        greenEntries.add(new Entry(49f, 16.3f));
        greenEntries.add(new Entry(50f, 16.4f));
        greenEntries.add(new Entry(51f, 16.6f));
        greenEntries.add(new Entry(52f, 16.8f));
        greenEntries.add(new Entry(53f, 17f));
        greenEntries.add(new Entry(54f, 17.2f));
        greenEntries.add(new Entry(55f, 17.3f));
        greenEntries.add(new Entry(56f, 17.5f));
        greenEntries.add(new Entry(57f, 17.6f));
        greenEntries.add(new Entry(58f, 17.9f));
        greenEntries.add(new Entry(59f, 18f));
        greenEntries.add(new Entry(60f, 18.3f));

        // Mid green band top: 13 at x 24, between green 11.5 and point 14.8.
        midGreenEntries.add(new Entry(24f, 13f));
        midGreenEntries.add(new Entry(25f, 13.35f));
        midGreenEntries.add(new Entry(26f, 13.5f));
        midGreenEntries.add(new Entry(27f, 13.7f));
        midGreenEntries.add(new Entry(28f, 14f));
        midGreenEntries.add(new Entry(29f, 14.3f));
        midGreenEntries.add(new Entry(30f, 14.6f));
        midGreenEntries.add(new Entry(31f, 14.8f));
        midGreenEntries.add(new Entry(32f, 14.9f));
        midGreenEntries.add(new Entry(33f, 15.1f));
        midGreenEntries.add(new Entry(34f, 15.3f));
        midGreenEntries.add(new Entry(35f, 15.45f));
        midGreenEntries.add(new Entry(36f, 15.7f));
        midGreenEntries.add(new Entry(37f, 16f));
        midGreenEntries.add(new Entry(38f, 16.3f));
        midGreenEntries.add(new Entry(39f, 16.5f));
        midGreenEntries.add(new Entry(40f, 16.7f));
        midGreenEntries.add(new Entry(41f, 16.9f));
        midGreenEntries.add(new Entry(42f, 17.2f));
        midGreenEntries.add(new Entry(43f, 17.4f));
        midGreenEntries.add(new Entry(44f, 17.6f));
        midGreenEntries.add(new Entry(45f, 17.7f));
        midGreenEntries.add(new Entry(46f, 17.9f));
        midGreenEntries.add(new Entry(47f, 18.2f));
        midGreenEntries.add(new Entry(48f, 18.5f));
        midGreenEntries.add(new Entry(49f, 18.7f));
        midGreenEntries.add(new Entry(50f, 19f));
        midGreenEntries.add(new Entry(51f, 19.2f));
        midGreenEntries.add(new Entry(52f, 19.4f));
        midGreenEntries.add(new Entry(53f, 19.6f));
        midGreenEntries.add(new Entry(54f, 19.7f));
        midGreenEntries.add(new Entry(55f, 20.1f));
        midGreenEntries.add(new Entry(56f, 20.3f));
        midGreenEntries.add(new Entry(57f, 20.6f));
        midGreenEntries.add(new Entry(58f, 20.9f));
        midGreenEntries.add(new Entry(59f, 21f));
        midGreenEntries.add(new Entry(60f, 21.2f));


        // At x 24 point 14.8 under white 17 leaves a white strip 2.2 tall. At x 60 it is 4.6, from
        // 24.9 to 29.5.
        pointEntries.add(new Entry(24f, 14.8f));
        pointEntries.add(new Entry(25f, 15.1f));
        pointEntries.add(new Entry(26f, 15.5f));
        pointEntries.add(new Entry(27f, 15.7f));
        pointEntries.add(new Entry(28f, 16f));
        pointEntries.add(new Entry(29f, 16.4f));
        pointEntries.add(new Entry(30f, 16.6f));
        pointEntries.add(new Entry(31f, 16.9f));
        pointEntries.add(new Entry(32f, 17.1f));
        pointEntries.add(new Entry(33f, 17.2f));
        pointEntries.add(new Entry(34f, 17.6f));
        pointEntries.add(new Entry(35f, 17.8f));
        pointEntries.add(new Entry(36f, 18.1f));
        pointEntries.add(new Entry(37f, 18.4f));
        pointEntries.add(new Entry(38f, 18.7f));
        pointEntries.add(new Entry(39f, 19f));
        pointEntries.add(new Entry(40f, 19.2f));
        pointEntries.add(new Entry(41f, 19.5f));
        pointEntries.add(new Entry(42f, 19.7f));
        pointEntries.add(new Entry(43f, 20.1f));
        pointEntries.add(new Entry(44f, 20.4f));
        pointEntries.add(new Entry(45f, 20.6f));
        pointEntries.add(new Entry(46f, 20.8f));
        pointEntries.add(new Entry(47f, 21.2f));
        pointEntries.add(new Entry(48f, 21.5f));
        pointEntries.add(new Entry(49f, 21.7f));
        pointEntries.add(new Entry(50f, 21.9f));
        pointEntries.add(new Entry(51f, 22.3f));
        pointEntries.add(new Entry(52f, 22.6f));
        pointEntries.add(new Entry(53f, 22.8f));
        pointEntries.add(new Entry(54f, 23.1f));
        pointEntries.add(new Entry(55f, 23.2f));
        pointEntries.add(new Entry(56f, 23.4f));
        pointEntries.add(new Entry(57f, 24.1f));
        pointEntries.add(new Entry(58f, 24.4f));
        pointEntries.add(new Entry(59f, 24.6f));
        pointEntries.add(new Entry(60f, 24.9f));

        // White holds the largest values in this table. With an empty entry list, or one with
        // lower values, the chart's data range tops out at 29.5, at x 60.
        whiteEntries.add(new Entry(24f, 17f));
        whiteEntries.add(new Entry(25f, 17.3f));
        whiteEntries.add(new Entry(26f, 17.7f));
        whiteEntries.add(new Entry(27f, 18f));
        whiteEntries.add(new Entry(28f, 18.3f));
        whiteEntries.add(new Entry(29f, 18.7f));
        whiteEntries.add(new Entry(30f, 19f));
        whiteEntries.add(new Entry(31f, 19.3f));
        whiteEntries.add(new Entry(32f, 19.6f));
        whiteEntries.add(new Entry(33f, 20f));
        whiteEntries.add(new Entry(34f, 20.4f));
        whiteEntries.add(new Entry(35f, 20.5f));
        whiteEntries.add(new Entry(36f, 21f));
        whiteEntries.add(new Entry(37f, 21.3f));
        whiteEntries.add(new Entry(38f, 21.5f));
        whiteEntries.add(new Entry(39f, 22f));
        whiteEntries.add(new Entry(40f, 22.3f));
        whiteEntries.add(new Entry(41f, 22.7f));
        whiteEntries.add(new Entry(42f, 23f));
        whiteEntries.add(new Entry(43f, 23.5f));
        whiteEntries.add(new Entry(44f, 23.7f));
        whiteEntries.add(new Entry(45f, 24.1f));
        whiteEntries.add(new Entry(46f, 24.5f));
        whiteEntries.add(new Entry(47f, 24.8f));
        whiteEntries.add(new Entry(48f, 25f));
        whiteEntries.add(new Entry(49f, 25.5f));
        whiteEntries.add(new Entry(50f, 26f));
        whiteEntries.add(new Entry(51f, 26.4f));
        whiteEntries.add(new Entry(52f, 26.7f));
        whiteEntries.add(new Entry(53f, 27f));
        whiteEntries.add(new Entry(54f, 27.4f));
        whiteEntries.add(new Entry(55f, 27.7f));
        whiteEntries.add(new Entry(56f, 28.1f));
        whiteEntries.add(new Entry(57f, 28.5f));
        whiteEntries.add(new Entry(58f, 28.7f));
        whiteEntries.add(new Entry(59f, 29.3f));
        whiteEntries.add(new Entry(60f, 29.5f));

        // The same 37 values as the male 24 to 60 white-under list. At x 60 it is 9 under orange
        // 12.1, so orange shows 3.1 tall there.
        whiteEntriesWeightForAge.add(new Entry(24f, 6f));
        whiteEntriesWeightForAge.add(new Entry(25f, 6.1f));
        whiteEntriesWeightForAge.add(new Entry(26f, 6.2f));
        whiteEntriesWeightForAge.add(new Entry(27f, 6.3f));
        whiteEntriesWeightForAge.add(new Entry(28f, 6.4f));
        whiteEntriesWeightForAge.add(new Entry(29f, 6.5f));
        whiteEntriesWeightForAge.add(new Entry(30f, 6.5f));
        whiteEntriesWeightForAge.add(new Entry(31f, 6.6f));
        whiteEntriesWeightForAge.add(new Entry(32f, 6.7f));
        whiteEntriesWeightForAge.add(new Entry(33f, 6.8f));
        whiteEntriesWeightForAge.add(new Entry(34f, 6.9f));
        whiteEntriesWeightForAge.add(new Entry(35f, 7f));
        whiteEntriesWeightForAge.add(new Entry(36f, 7f));
        whiteEntriesWeightForAge.add(new Entry(37f, 7.1f));
        whiteEntriesWeightForAge.add(new Entry(38f, 7.2f));
        whiteEntriesWeightForAge.add(new Entry(39f, 7.3f));
        whiteEntriesWeightForAge.add(new Entry(40f, 7.4f));
        whiteEntriesWeightForAge.add(new Entry(41f, 7.5f));
        whiteEntriesWeightForAge.add(new Entry(42f, 7.5f));
        whiteEntriesWeightForAge.add(new Entry(43f, 7.6f));
        whiteEntriesWeightForAge.add(new Entry(44f, 7.7f));
        whiteEntriesWeightForAge.add(new Entry(45f, 7.8f));
        whiteEntriesWeightForAge.add(new Entry(46f, 7.9f));
        whiteEntriesWeightForAge.add(new Entry(47f, 8f));
        whiteEntriesWeightForAge.add(new Entry(48f, 8f));
        whiteEntriesWeightForAge.add(new Entry(49f, 8.1f));
        whiteEntriesWeightForAge.add(new Entry(50f, 8.2f));
        whiteEntriesWeightForAge.add(new Entry(51f, 8.3f));
        whiteEntriesWeightForAge.add(new Entry(52f, 8.4f));
        whiteEntriesWeightForAge.add(new Entry(53f, 8.5f));
        whiteEntriesWeightForAge.add(new Entry(54f, 8.5f));
        whiteEntriesWeightForAge.add(new Entry(55f, 8.6f));
        whiteEntriesWeightForAge.add(new Entry(56f, 8.7f));
        whiteEntriesWeightForAge.add(new Entry(57f, 8.8f));
        whiteEntriesWeightForAge.add(new Entry(58f, 8.9f));
        whiteEntriesWeightForAge.add(new Entry(59f, 9f));
        whiteEntriesWeightForAge.add(new Entry(60f, 9f));
    }

    /**
     * Flat Muac bands for x 0 to 24, with 25 points each. The bands are orange from the bottom up
     * to 11.5, yellow from 11.5 to 12.5, and green from 12.5 to 25. Above 25 the chart background
     * shows.
     */
    private void Draw_muac_24(List<Entry> orangeEntries, List<Entry> yellowEntries, List<Entry> greenEntries) {
        // The x values are int literals widened to float for the Entry constructor, so 0 here
        // means 0f. Each level is the same at all 25 points, so each band keeps one height across
        // the chart: orange from the bottom to 11.5, yellow 1 tall and green 12.5 tall.
        orangeEntries.add((new Entry(0, 11.5f)));
        orangeEntries.add((new Entry(1, 11.5f)));
        orangeEntries.add((new Entry(2, 11.5f)));
        orangeEntries.add((new Entry(3, 11.5f)));
        orangeEntries.add((new Entry(4, 11.5f)));
        orangeEntries.add((new Entry(5, 11.5f)));
        orangeEntries.add((new Entry(6, 11.5f)));
        orangeEntries.add((new Entry(7, 11.5f)));
        orangeEntries.add((new Entry(8, 11.5f)));
        orangeEntries.add((new Entry(9, 11.5f)));
        orangeEntries.add((new Entry(10, 11.5f)));
        orangeEntries.add((new Entry(11, 11.5f)));
        orangeEntries.add((new Entry(12, 11.5f)));
        orangeEntries.add((new Entry(13, 11.5f)));
        orangeEntries.add((new Entry(14, 11.5f)));
        orangeEntries.add((new Entry(15, 11.5f)));
        orangeEntries.add((new Entry(16, 11.5f)));
        orangeEntries.add((new Entry(17, 11.5f)));
        orangeEntries.add((new Entry(18, 11.5f)));
        orangeEntries.add((new Entry(19, 11.5f)));
        orangeEntries.add((new Entry(20, 11.5f)));
        orangeEntries.add((new Entry(21, 11.5f)));
        orangeEntries.add((new Entry(22, 11.5f)));
        orangeEntries.add((new Entry(23, 11.5f)));
        orangeEntries.add((new Entry(24, 11.5f)));


        // At 12.5 the yellow list leaves a yellow band 1 tall above orange's 11.5.
        yellowEntries.add((new Entry(0, 12.5f)));
        yellowEntries.add((new Entry(1, 12.5f)));
        yellowEntries.add((new Entry(2, 12.5f)));
        yellowEntries.add((new Entry(3, 12.5f)));
        yellowEntries.add((new Entry(4, 12.5f)));
        yellowEntries.add((new Entry(5, 12.5f)));
        yellowEntries.add((new Entry(6, 12.5f)));
        yellowEntries.add((new Entry(7, 12.5f)));
        yellowEntries.add((new Entry(8, 12.5f)));
        yellowEntries.add((new Entry(9, 12.5f)));
        yellowEntries.add((new Entry(10, 12.5f)));
        yellowEntries.add((new Entry(11, 12.5f)));
        yellowEntries.add((new Entry(12, 12.5f)));
        yellowEntries.add((new Entry(13, 12.5f)));
        yellowEntries.add((new Entry(14, 12.5f)));
        yellowEntries.add((new Entry(15, 12.5f)));
        yellowEntries.add((new Entry(16, 12.5f)));
        yellowEntries.add((new Entry(17, 12.5f)));
        yellowEntries.add((new Entry(18, 12.5f)));
        yellowEntries.add((new Entry(19, 12.5f)));
        yellowEntries.add((new Entry(20, 12.5f)));
        yellowEntries.add((new Entry(21, 12.5f)));
        yellowEntries.add((new Entry(22, 12.5f)));
        yellowEntries.add((new Entry(23, 12.5f)));
        yellowEntries.add((new Entry(24, 12.5f)));


        // The top Muac line, painted first.
        greenEntries.add((new Entry(0, 25f)));
        greenEntries.add((new Entry(1, 25f)));
        greenEntries.add((new Entry(2, 25f)));
        greenEntries.add((new Entry(3, 25f)));
        greenEntries.add((new Entry(4, 25f)));
        greenEntries.add((new Entry(5, 25f)));
        greenEntries.add((new Entry(6, 25f)));
        greenEntries.add((new Entry(7, 25f)));
        greenEntries.add((new Entry(8, 25f)));
        greenEntries.add((new Entry(9, 25f)));
        greenEntries.add((new Entry(10, 25f)));
        greenEntries.add((new Entry(11, 25f)));
        greenEntries.add((new Entry(12, 25f)));
        greenEntries.add((new Entry(13, 25f)));
        greenEntries.add((new Entry(14, 25f)));
        greenEntries.add((new Entry(15, 25f)));
        greenEntries.add((new Entry(16, 25f)));
        greenEntries.add((new Entry(17, 25f)));
        greenEntries.add((new Entry(18, 25f)));
        greenEntries.add((new Entry(19, 25f)));
        greenEntries.add((new Entry(20, 25f)));
        greenEntries.add((new Entry(21, 25f)));
        greenEntries.add((new Entry(22, 25f)));
        greenEntries.add((new Entry(23, 25f)));
        greenEntries.add((new Entry(24, 25f)));
    }

    /**
     * Flat Muac bands for x 24 to 60, with 37 points each, used when age is over 24. It uses the
     * same three levels and the same lists as Draw_muac_24, and starts at x 24 to match the axis
     * minimum.
     */
    private void Draw_muac_60(List<Entry> orangeEntries, List<Entry> yellowEntries, List<Entry> greenEntries) {

        // All 37 orange points sit at 11.5, the same level Draw_muac_24 uses, so charts for ages
        // above and below 24 share the same band edges.
        orangeEntries.add((new Entry(24, 11.5f)));
        orangeEntries.add((new Entry(25, 11.5f)));
        orangeEntries.add((new Entry(26, 11.5f)));
        orangeEntries.add((new Entry(27, 11.5f)));
        orangeEntries.add((new Entry(28, 11.5f)));
        orangeEntries.add((new Entry(29, 11.5f)));
        orangeEntries.add((new Entry(30, 11.5f)));
        orangeEntries.add((new Entry(31, 11.5f)));
        orangeEntries.add((new Entry(32, 11.5f)));
        orangeEntries.add((new Entry(33, 11.5f)));
        orangeEntries.add((new Entry(34, 11.5f)));
        orangeEntries.add((new Entry(35, 11.5f)));
        orangeEntries.add((new Entry(36, 11.5f)));
        orangeEntries.add((new Entry(37, 11.5f)));
        orangeEntries.add((new Entry(38, 11.5f)));
        orangeEntries.add((new Entry(39, 11.5f)));
        orangeEntries.add((new Entry(40, 11.5f)));
        orangeEntries.add((new Entry(41, 11.5f)));
        orangeEntries.add((new Entry(42, 11.5f)));
        orangeEntries.add((new Entry(43, 11.5f)));
        orangeEntries.add((new Entry(44, 11.5f)));
        orangeEntries.add((new Entry(45, 11.5f)));
        orangeEntries.add((new Entry(46, 11.5f)));
        orangeEntries.add((new Entry(47, 11.5f)));
        orangeEntries.add((new Entry(48, 11.5f)));
        orangeEntries.add((new Entry(49, 11.5f)));
        orangeEntries.add((new Entry(50, 11.5f)));
        orangeEntries.add((new Entry(51, 11.5f)));
        orangeEntries.add((new Entry(52, 11.5f)));
        orangeEntries.add((new Entry(53, 11.5f)));
        orangeEntries.add((new Entry(54, 11.5f)));
        orangeEntries.add((new Entry(55, 11.5f)));
        orangeEntries.add((new Entry(56, 11.5f)));
        orangeEntries.add((new Entry(57, 11.5f)));
        orangeEntries.add((new Entry(58, 11.5f)));
        orangeEntries.add((new Entry(59, 11.5f)));
        orangeEntries.add((new Entry(60, 11.5f)));


        // Yellow, at 12.5.
        yellowEntries.add((new Entry(24, 12.5f)));
        yellowEntries.add((new Entry(25, 12.5f)));
        yellowEntries.add((new Entry(26, 12.5f)));
        yellowEntries.add((new Entry(27, 12.5f)));
        yellowEntries.add((new Entry(28, 12.5f)));
        yellowEntries.add((new Entry(29, 12.5f)));
        yellowEntries.add((new Entry(30, 12.5f)));
        yellowEntries.add((new Entry(31, 12.5f)));
        yellowEntries.add((new Entry(32, 12.5f)));
        yellowEntries.add((new Entry(33, 12.5f)));
        yellowEntries.add((new Entry(34, 12.5f)));
        yellowEntries.add((new Entry(35, 12.5f)));
        yellowEntries.add((new Entry(36, 12.5f)));
        yellowEntries.add((new Entry(37, 12.5f)));
        yellowEntries.add((new Entry(38, 12.5f)));
        yellowEntries.add((new Entry(39, 12.5f)));
        yellowEntries.add((new Entry(40, 12.5f)));
        yellowEntries.add((new Entry(41, 12.5f)));
        yellowEntries.add((new Entry(42, 12.5f)));
        yellowEntries.add((new Entry(43, 12.5f)));
        yellowEntries.add((new Entry(44, 12.5f)));
        yellowEntries.add((new Entry(45, 12.5f)));
        yellowEntries.add((new Entry(46, 12.5f)));
        yellowEntries.add((new Entry(47, 12.5f)));
        yellowEntries.add((new Entry(48, 12.5f)));
        yellowEntries.add((new Entry(49, 12.5f)));
        yellowEntries.add((new Entry(50, 12.5f)));
        yellowEntries.add((new Entry(51, 12.5f)));
        yellowEntries.add((new Entry(52, 12.5f)));
        yellowEntries.add((new Entry(53, 12.5f)));
        yellowEntries.add((new Entry(54, 12.5f)));
        yellowEntries.add((new Entry(55, 12.5f)));
        yellowEntries.add((new Entry(56, 12.5f)));
        yellowEntries.add((new Entry(57, 12.5f)));
        yellowEntries.add((new Entry(58, 12.5f)));
        yellowEntries.add((new Entry(59, 12.5f)));
        yellowEntries.add((new Entry(60, 12.5f)));


        // Green, at 25.
        greenEntries.add((new Entry(24, 25f)));
        greenEntries.add((new Entry(25, 25f)));
        greenEntries.add((new Entry(26, 25f)));
        greenEntries.add((new Entry(27, 25f)));
        greenEntries.add((new Entry(28, 25f)));
        greenEntries.add((new Entry(29, 25f)));
        greenEntries.add((new Entry(30, 25f)));
        greenEntries.add((new Entry(31, 25f)));
        greenEntries.add((new Entry(32, 25f)));
        greenEntries.add((new Entry(33, 25f)));
        greenEntries.add((new Entry(34, 25f)));
        greenEntries.add((new Entry(35, 25f)));
        greenEntries.add((new Entry(36, 25f)));
        greenEntries.add((new Entry(37, 25f)));
        greenEntries.add((new Entry(38, 25f)));
        greenEntries.add((new Entry(39, 25f)));
        greenEntries.add((new Entry(40, 25f)));
        greenEntries.add((new Entry(41, 25f)));
        greenEntries.add((new Entry(42, 25f)));
        greenEntries.add((new Entry(43, 25f)));
        greenEntries.add((new Entry(44, 25f)));
        greenEntries.add((new Entry(45, 25f)));
        greenEntries.add((new Entry(46, 25f)));
        greenEntries.add((new Entry(47, 25f)));
        greenEntries.add((new Entry(48, 25f)));
        greenEntries.add((new Entry(49, 25f)));
        greenEntries.add((new Entry(50, 25f)));
        greenEntries.add((new Entry(51, 25f)));
        greenEntries.add((new Entry(52, 25f)));
        greenEntries.add((new Entry(53, 25f)));
        greenEntries.add((new Entry(54, 25f)));
        greenEntries.add((new Entry(55, 25f)));
        greenEntries.add((new Entry(56, 25f)));
        greenEntries.add((new Entry(57, 25f)));
        greenEntries.add((new Entry(58, 25f)));
        greenEntries.add((new Entry(59, 25f)));
        greenEntries.add((new Entry(60, 25f)));


    }

}
