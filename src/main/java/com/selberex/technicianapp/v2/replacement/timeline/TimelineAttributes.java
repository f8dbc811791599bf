/*
 * Holds one fixed set of drawing values for a step timeline. Every value is set once in the
 * constructor and read back through getters, with no checks or conversion.
 */
package com.selberex.technicianapp.v2.replacement.timeline;

/**
 * How a step timeline is drawn: the marker's size, colour, place and padding, and the line's
 * padding, colours, style, width and dash pattern. The adapters apply these to every row's
 * TimelineView.
 */
public class TimelineAttributes {
    /**
     * Sizes, paddings, widths and dash values are plain ints. No unit is applied and no range is
     * checked, so zero or negative values pass through as given.
     */
    private final int markerSize;
    private final int markerColor;
    private final boolean markerInCenter;
    private final int markerLeftPadding;
    private final int markerTopPadding;
    private final int markerRightPadding;
    private final int markerBottomPadding;
    private final int linePadding;
    /**
     * Colours are stored exactly as the caller passes them.
     */
    private final int startLineColor;
    private final int endLineColor;
    /**
     * lineStyle is kept as a bare int; nothing here checks it against a set of allowed styles.
     */
    private final int lineStyle;
    private final int lineWidth;
    private final int lineDashWidth;
    private final int lineDashGap;

    /**
     * The arguments are positional and most are ints, so swapping two of them, such as
     * lineDashWidth and lineDashGap, still compiles and silently changes the dash pattern.
     */
    public TimelineAttributes(int markerSize, int markerColor, boolean markerInCenter, int markerLeftPadding,
            int markerTopPadding, int markerRightPadding, int markerBottomPadding, int linePadding,
            int startLineColor, int endLineColor, int lineStyle, int lineWidth, int lineDashWidth, int lineDashGap) {
        this.markerSize = markerSize;
        this.markerColor = markerColor;
        this.markerInCenter = markerInCenter;
        this.markerLeftPadding = markerLeftPadding;
        this.markerTopPadding = markerTopPadding;
        this.markerRightPadding = markerRightPadding;
        this.markerBottomPadding = markerBottomPadding;
        this.linePadding = linePadding;
        this.startLineColor = startLineColor;
        this.endLineColor = endLineColor;
        this.lineStyle = lineStyle;
        this.lineWidth = lineWidth;
        this.lineDashWidth = lineDashWidth;
        this.lineDashGap = lineDashGap;
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public int getMarkerColor() {
        return markerColor;
    }

    public boolean getMarkerInCenter() {
        return markerInCenter;
    }

    public int getMarkerLeftPadding() {
        return markerLeftPadding;
    }

    public int getMarkerTopPadding() {
        return markerTopPadding;
    }

    public int getMarkerRightPadding() {
        return markerRightPadding;
    }

    public int getMarkerBottomPadding() {
        return markerBottomPadding;
    }

    public int getLinePadding() {
        return linePadding;
    }

    public int getStartLineColor() {
        return startLineColor;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getLineDashWidth() {
        return lineDashWidth;
    }

    public int getLineDashGap() {
        return lineDashGap;
    }
}
