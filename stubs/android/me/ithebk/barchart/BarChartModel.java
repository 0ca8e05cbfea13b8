/*
 * Stand-in for the bar chart library's BarChartModel, which no registry here serves: one bar's
 * value, colour and tag.
 */
package me.ithebk.barchart;

public class BarChartModel {

    private int barValue;
    private int barColor;
    private String barTag;

    public int getBarValue() {
        return barValue;
    }

    public void setBarValue(int barValue) {
        this.barValue = barValue;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public String getBarTag() {
        return barTag;
    }

    public void setBarTag(String barTag) {
        this.barTag = barTag;
    }
}
