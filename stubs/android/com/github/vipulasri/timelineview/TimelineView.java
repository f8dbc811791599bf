/*
 * Stand-in for the timeline view library (com.github.vipulasri:timelineview), which no registry
 * here serves: a small View that draws a step marker with a line above and below it, with only the
 * members the app calls. A row's type (first, middle, last or only row) decides which line ends
 * are drawn.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private int markerSize = 25;
    private int markerColor;
    private boolean markerInCenter = true;
    private int markerPaddingLeft;
    private int markerPaddingTop;
    private int markerPaddingRight;
    private int markerPaddingBottom;
    private int linePadding;
    private int lineWidth = 2;
    private int lineStyle;
    private int dashLength = 8;
    private int dashGap = 4;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;
    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row type of a position in a list of the given size. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /** Shows the line ends the row type has: no line above the first row, none below the last. */
    public void initLine(int viewType) {
        drawStartLine = viewType != START && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        requestLayout();
    }

    /**
     * markerColor is stored but never applied in onDraw in this stub, whereas the library tints
     * the marker with it.
     */
    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
        invalidate();
    }

    public void setMarkerInCenter(boolean markerInCenter) {
        this.markerInCenter = markerInCenter;
        invalidate();
    }

    public void setMarkerPaddingLeft(int padding) {
        markerPaddingLeft = padding;
    }

    public void setMarkerPaddingTop(int padding) {
        markerPaddingTop = padding;
    }

    public void setMarkerPaddingRight(int padding) {
        markerPaddingRight = padding;
    }

    public void setMarkerPaddingBottom(int padding) {
        markerPaddingBottom = padding;
    }

    public void setLinePadding(int padding) {
        linePadding = padding;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    /** 0 draws solid lines, any other style dashed ones. */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
        invalidate();
    }

    public void setLineStyleDashLength(int dashLength) {
        this.dashLength = dashLength;
    }

    public void setLineStyleDashGap(int dashGap) {
        this.dashGap = dashGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = markerSize + markerPaddingLeft + markerPaddingRight + getPaddingLeft() + getPaddingRight();
        int height = markerSize + markerPaddingTop + markerPaddingBottom + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(markerSize, Math.min(getWidth(), getHeight()));
        int left = (getWidth() - size) / 2 + markerPaddingLeft - markerPaddingRight;
        int top = markerInCenter ? (getHeight() - size) / 2 : getPaddingTop() + markerPaddingTop;
        float centerX = left + size / 2f;
        for (Paint paint : new Paint[]{startPaint, endPaint}) {
            paint.setStrokeWidth(lineWidth);
            paint.setPathEffect(lineStyle == 0 ? null : new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        }
        if (drawStartLine) {
            canvas.drawLine(centerX, 0, centerX, top - linePadding, startPaint);
        }
        if (drawEndLine) {
            canvas.drawLine(centerX, top + size + linePadding, centerX, getHeight(), endPaint);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
