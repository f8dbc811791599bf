/*
 * Wraps a scanned result and, when a Matrix is given, maps its bounding box and corner points
 * through it.
 */
package app.scan;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import g4.p_2;

public class TransformedResult {

    private final W5.a_2 result;

    private final Rect boundingBox;
    private final Point[] cornerPoints;

    /**
     * Passes a null matrix, so the geometry is kept exactly as the result reports it.
     */
    public TransformedResult(W5.a_2 barcode) {
        this(barcode, null);
    }

    public String getValue() {
        return result.d();
    }

    /**
     * Results of 0 and anything above 4096 come back as -1. Other values pass through unchanged.
     */
    public int getFormat() {
        int format = result.getFormat();
        if (format <= 4096) {
            // 0 is reported as an unknown format
            if (format == 0) {
                return -1;
            }
            return format;
        }
        return -1;
    }

    public String getTitle() {
        return result.b();
    }

    public int getRawValue() {
        return result.c();
    }

    /**
     * The box and the points are each transformed only when both that value and the matrix are
     * non-null. A null value is stored as null.
     */
    public TransformedResult(W5.a_2 barcode, Matrix matrix) {
        result = p_2.j(barcode);
        Rect boundingBox = barcode.a();
        if (boundingBox != null && matrix != null) {
            Z5.a_2.b(boundingBox, matrix);
        }
        this.boundingBox = boundingBox;
        Point[] cornerPoints = barcode.e();
        if (cornerPoints != null && matrix != null) {
            Z5.a_2.a(cornerPoints, matrix);
        }
        this.cornerPoints = cornerPoints;
    }
}
