/*
 * Tracks the current page of a multi-page form and shows only that page's view, found by resource
 * name through dt.findView. initIndicators must run first to set the page count;
 * IndicatorOperation then moves between pages.
 */
package base.library.droidTool.dtlib;

import android.view.View;
import android.widget.TextView;

import base.library.droidTool.DroidTool;

/**
 * A form split into steps (dt.stepper). The pages are the views with ids step1, step2, ... and only
 * the current one shows; a TextView with id stepIndicator, if present, reads "current / total".
 */
public class Stepper {

    DroidTool dt;
    private int current = 1;
    /**
     * Both start at 1, so before initIndicators the stepper has a single page.
     */
    private int total = 1;

    public Stepper(DroidTool dt) {
        this.dt = dt;
    }

    public void initIndicators(int pages) {
        total = pages;
        current = 1;
        show();
    }

    public int getCurrentPageNo() {
        return current;
    }

    public int getTotalPageNo() {
        return total;
    }

    /** Moves one step back or forward, staying within the first and the last step. */
    public void IndicatorOperation(boolean back) {
        // With 3 pages, forward from 3 stays at 3, back from 1 stays at 1, and back from 2 gives
        // 1.
        current = back ? Math.max(1, current - 1) : Math.min(total, current + 1);
        show();
    }

    private void show() {
        for (int i = 1; i <= total; i++) {
            // Missing step ids are skipped, so a layout with fewer pages than total does not fail.
            View page = view("step" + i);
            if (page != null) {
                page.setVisibility(i == current ? View.VISIBLE : View.GONE);
            }
        }
        View indicator = view("stepIndicator");
        if (indicator instanceof TextView) {
            ((TextView) indicator).setText(current + " / " + total);
        }
    }

    private View view(String name) {
        int id = dt.c.getResources().getIdentifier(name, "id", dt.c.getPackageName());
        return id != 0 ? dt.findView(id) : null;
    }
}
