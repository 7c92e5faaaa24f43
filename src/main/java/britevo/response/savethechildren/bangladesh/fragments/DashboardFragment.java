/*
 * Builds the dashboard tab when its view is created. It reads the oldest verification message with
 * Status 0, the three newest tasks and the app's data usage into text views. It wires four
 * buttons, and each one runs its action only after an update check passes. Last, it draws a
 * stacked bar chart of achievement percentage per task tag. The chart steps must run in a fixed
 * order: settings, x axis, data, post settings, because chartPostSettings reads the mData that
 * setData builds.
 */
package britevo.response.savethechildren.bangladesh.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import base.library.droidTool.activities.InternetDataUsagesActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.ChartValueFormatter;
import base.library.droidTool.fragments.BaseFragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.target.TargetAchievementActivity;
import britevo.response.savethechildren.bangladesh.activities.todo.ToDoRegisterListActivity;
import britevo.response.savethechildren.bangladesh.models.push.Notice;
import britevo.response.savethechildren.bangladesh.models.push.PushTask;
import britevo.response.savethechildren.bangladesh.models.push.PushVerification;
import britevo.response.savethechildren.bangladesh.models.target.TargetGraph;
import britevo.response.savethechildren.bangladesh.utils.manager.VerificationProcess;

public class DashboardFragment extends BaseFragment<Notice> {

    /**
     * This flag mirrors the last hint passed to setUserVisibleHint.
     */
    private boolean visibleFragment = false;
    private Repository<PushVerification> repoPushVerification;
    private Repository<PushTask> repoPushTask;
    Repository<TargetGraph> repoTarget;

    private BarChart mChart;
    private BarData mData;
    /**
     * The width is in x-axis units; with one bar per whole-number x, 0.65 of each slot stays
     * empty.
     */
    private float barWidth = 0.35f;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.data_summery_toolbar));
        repoPushVerification = new Repository<>(getActivity(), new PushVerification());
        repoPushTask = new Repository<>(getActivity(), new PushTask());
        repoTarget = new Repository<>(getActivity(), new TargetGraph());
        dt.messaging.push.clearNotifications(0);
        mChart = (BarChart) view.findViewById(R.id.chart);

        /*-- Verification --*/
        String verificationMessage = repoPushVerification.getFieldValue("Message", "string", "Select Message from PushVerification where Status = 0 order by RecordId Asc limit 1");

        // The query returns at most one row, and it picks the lowest RecordId; when there is none,
        // the text view keeps its layout text.
        if (!TextUtils.isEmpty(verificationMessage))
            dt.ui.textView.set(R.id.verification, verificationMessage);

        /*-- Task --*/
        PushTask[] listTask = repoPushTask.getAll(" order by RowId desc limit 3 ", PushTask[].class);
        // Tasks come newest RowId first, and each slot is filled only if the array reaches it, so
        // with two tasks task3 is left unchanged.
        if (listTask.length > 0)
            dt.ui.textView.set(R.id.task1, "1) " + listTask[0].getMessage());
        if (listTask.length > 1)
            dt.ui.textView.set(R.id.task2, "2) " + listTask[1].getMessage());
        if (listTask.length > 2)
            dt.ui.textView.set(R.id.task3, "3) " + listTask[2].getMessage());

        /*-- How Many Internet Usages --*/
        dt.ui.textView.set(R.id.internet_usages,
                dt.gStr(R.string.to_do_InternetUsages_Details_1) + " " + dt.tools.getAppDataUsages() +
                        dt.gStr(R.string.to_do_InternetUsages_Details_2));

        dt.ui.button.getRes(R.id.todo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs only when checkUpdate(false, false) returns true; the same guard
                // is used on all four buttons.
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(ToDoRegisterListActivity.class, "");
            }
        });

        dt.ui.button.getRes(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button runs the verification update in place instead of opening a screen.
                if (dt.appUpdate.checkUpdate(false, false))
                    new VerificationProcess(dt).update();
            }
        });

        dt.ui.button.getRes(R.id.internet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(InternetDataUsagesActivity.class, "");
            }
        });

        dt.ui.button.getRes(R.id.target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dt.appUpdate.checkUpdate(false, false))
                    dt.activity.call(TargetAchievementActivity.class, "");
            }
        });
        // The chart is built last because initChart needs repoTarget, which is created above.
        initChart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) visibleFragment = true;
        else visibleFragment = false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dashboard;
    }

    private void initChart() {

        List<TargetGraph> entries = new ArrayList<>();
        // TargetGraph is tied to the TargetAchievement table name before the query below reads it.
        repoTarget.addInCustomTableMap("TargetGraph", "TargetAchievement");
        // For each non-empty TaskTag the percentage is round(sum(Achievement)*100/sum(Target)).
        // For example, achievements 30 and 15 against targets 50 and 50 give 4500/100 = 45.
        TargetGraph[] tagAchievements = repoTarget.getAllWithColumnTableName("(round((sum(Achievement)*100)/sum(Target))) AchievePercentage, TaskTag", " where TaskTag <> '' group by TaskTag ", TargetGraph[].class);

        // With no rows, every chart step is skipped and the chart gets no data.
        if (tagAchievements != null && tagAchievements.length > 0) {
            entries = new ArrayList<>(Arrays.asList(tagAchievements));

            chartPreSettings();
            setXAxis(entries);
            setData(entries);
            chartPostSettings(entries.size());
        }
    }

    /**
     * These settings turn off touch, legend, description, grid background and both y axes, so only
     * the bars and the tag labels show.
     */
    private void chartPreSettings() {
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDescription(null);
        mChart.setDrawBarShadow(false);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getXAxis().setDrawLabels(true);
    }

    private void setXAxis(List<TargetGraph> targetGraphs) {
        XAxis xAxis = mChart.getXAxis();
        // Granularity 1 gives one label per whole-number x, which matches the bar positions from
        // getEntries. The space max adds one unit after the last bar.
        xAxis.setSpaceMax(1);
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter maps x value i to label i, which works because labels and entries are
        // built in the same list order.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getXAxisValues(targetGraphs)));
    }

    private void setData(List<TargetGraph> targetGraphs) {
        BarDataSet set = new BarDataSet(getEntries(targetGraphs), "");
        // The two colors go to the two stack segments: the first to the fixed 100 base, the second
        // to the achievement percentage. Passing the activity lets resource ids be resolved to
        // colors.
        set.setColors(new int[]{R.color.md_blue_500, R.color.md_deep_orange_700}, getActivity());
        mData = new BarData(set);
        mChart.setData(mData);
        // The formatter and the text color only matter if value drawing is turned back on, since
        // it is disabled just below.
        mData.setValueFormatter(new ChartValueFormatter(""));
        mData.setValueTextColor(Color.BLACK);
        mData.setDrawValues(false);
    }

    private void chartPostSettings(int size) {
        mChart.animateXY(700, 700);
        // This sets the same data again, after the animation has been started.
        mChart.setData(mData);
        mChart.getBarData().setBarWidth(barWidth);
        mChart.getData().setHighlightEnabled(true);
        mChart.setFitBars(true);
        // This lets every bar fit in view at once; for example, four tags give a visible x range
        // of 4.
        mChart.setVisibleXRangeMaximum(size);
        mChart.invalidate();
    }

    private List<BarEntry> getEntries(List<TargetGraph> targetGraphs) {
        List<BarEntry> entries = new ArrayList<>();
        float x = 0;
        for (TargetGraph targetGraph : targetGraphs) {
            // Each bar stacks a fixed 100 under the percentage, so 45% draws segments 100 and 45
            // reaching 145. The tag at list index i sits at x = i.
            entries.add(new BarEntry(x, new float[]{100.0f, targetGraph.getAchievePercentage()}));
            x = x + 1f;
        }
        return entries;
    }

    private ArrayList getXAxisValues(List<TargetGraph> targetGraphs) {
        ArrayList labels = new ArrayList();
        for (TargetGraph targetGraph : targetGraphs) {
            labels.add(targetGraph.getTaskTag());
        }
        return labels;
    }
}
