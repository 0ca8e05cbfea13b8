/*
 * Stand-in for the bar chart library's BarChart view, which no registry here serves: each added
 * bar is drawn in its colour across value / max of the chart's width, clamped to 0..1 (a value of 0 or less is empty).
 */
package me.ithebk.barchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class BarChart extends LinearLayout {

    private int barMaxValue;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
    }

    public void addBar(List<BarChartModel> bars) {
        for (BarChartModel model : bars) {
            float share = model.getBarValue() <= 0 ? 0f : Math.min(1f, (float) model.getBarValue() / barMaxValue);
            LinearLayout row = new LinearLayout(getContext());
            row.setWeightSum(1f);
            View bar = new View(getContext());
            bar.setBackgroundColor(model.getBarColor());
            bar.setTag(model.getBarTag());
            row.addView(bar, new LayoutParams(0, LayoutParams.MATCH_PARENT, share));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
