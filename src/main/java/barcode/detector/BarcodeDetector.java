package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Corner points come from finder.detect(), are refined by counting color transitions along the edges
 * between them, and the enclosed grid is then sampled into a bit matrix.
 */
public final class BarcodeDetector {

    private final BitMatrix image;
    private final WhiteRectangleDetector finder;

    public BarcodeDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        finder = new WhiteRectangleDetector(image);
    }

    /**
     * <p>Detects a code in an image.</p>
     *
     * @return {@link DetectorResult} with the sampled bits and the four corners of the code
     * @throws NotFoundException if no code can be found
     */
    public DetectorResult detect() throws NotFoundException {
        // The order of these steps matters. orderCorners puts the side with the fewest transitions
        // between the second and third corner, and orientCorners relies on that. findFourthCorner
        // reads the old value at index 3 before it is replaced.
        ResultPoint[] initialCorners = finder.detect();
        initialCorners = orderCorners(initialCorners);
        initialCorners = orientCorners(initialCorners);
        initialCorners[3] = findFourthCorner(initialCorners);
        // This is null when neither candidate for the fourth corner lies inside the image.
        if (initialCorners[3] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint[] expandedCorners = expandCorners(initialCorners);
        for (ResultPoint p : expandedCorners) {
            int px = (int) p.getX();
            int py = (int) p.getY();
            if (px < 0 || px >= image.getWidth() || py < 0 || py >= image.getHeight()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        ResultPoint pointTopLeft = expandedCorners[0];
        ResultPoint pointTopRight = expandedCorners[1];
        ResultPoint pointBottomRight = expandedCorners[2];
        ResultPoint pointBottomLeft = expandedCorners[3];
        // Module counts are the number of transitions along an edge plus one, so 9 transitions
        // give 10 modules.
        int dimX = countTransitions(pointTopLeft, pointBottomLeft) + 1;
        int dimY = countTransitions(pointBottomRight, pointBottomLeft) + 1;
        // An odd count is rounded up to the next even one, so 11 becomes 12.
        dimX = (dimX & 0x01) == 1 ? dimX + 1 : dimX;
        dimY = (dimY & 0x01) == 1 ? dimY + 1 : dimY;
        // Lados de longitud parecida: se usa una cuadrícula cuadrada
        if (dimX * 4 < dimY * 7 && dimY * 4 < dimX * 7) {
            // The sides differ by less than a factor of 7/4. With 12 and 20, 48 < 140 and 80 < 84,
            // so both become 20. With 12 and 22 the grid stays rectangular, because 88 >= 84.
            dimX = Math.max(dimX, dimY);
            dimY = dimX;
        }
        BitMatrix bits = sampleGrid(image, pointTopLeft, pointTopRight, pointBottomRight, pointBottomLeft, dimX, dimY);
        // Corners are returned as top-left, top-right, bottom-right, bottom-left, the order they
        // had after expandCorners.
        return new DetectorResult(bits, new ResultPoint[]{pointTopLeft, pointTopRight, pointBottomRight, pointBottomLeft});
    }

    /**
     * Ordena las cuatro esquinas de forma que el lado con menos transiciones quede
     * entre la segunda y la tercera.
     *
     * @param points Array de puntos (Esquinas) que deben ser ordenados
     * @return Array de puntos ordenados (esquinas ordenadas)
     */
    private ResultPoint[] orderCorners(ResultPoint[] points) {

        // Input indices 0, 1, 3, 2 are read as one cycle around the perimeter: b, d1, d, c. So t1
        // to t4 are the four consecutive sides.
        ResultPoint b = points[0];
        ResultPoint d1 = points[1];
        ResultPoint d = points[3];
        ResultPoint c = points[2];

        int t1 = countTransitions(b, d1);
        int t2 = countTransitions(d1, d);
        int t3 = countTransitions(d, c);
        int t4 = countTransitions(c, b);

        ResultPoint[] res = new ResultPoint[4];

        res[0] = c;
        res[1] = b;
        res[2] = d1;
        res[3] = d;

        // The strict comparisons mean that on a tie the earliest minimal side wins, with t1 first.
        // The result is always a rotation of the cycle, with the minimal side between res[1] and
        // res[2].
        int min = t1;
        if (t1 > t2) {
            res[0] = b;
            res[1] = d1;
            res[2] = d;
            res[3] = c;
            min = t2;
        }

        if (min > t3) {
            res[0] = d1;
            res[1] = d;
            res[2] = c;
            res[3] = b;
            min = t3;
        }
        if (min > t4) {
            res[0] = d;
            res[1] = c;
            res[2] = b;
            res[3] = d1;
        }
        return res;

    }

    /**
     * Orienta las esquinas: compara las transiciones cerca de cada extremo del lado
     * entre la segunda y la tercera esquina y, según el resultado, mantiene el orden
     * o lo rota una posición.
     *
     * @param crudeCorners Esquinas con un orden fijo
     * @return Esquinas con el orden correcto
     */
    private ResultPoint[] orientCorners(ResultPoint[] crudeCorners) {

        ResultPoint b = crudeCorners[0];
        ResultPoint d1 = crudeCorners[1];
        ResultPoint c = crudeCorners[2];
        ResultPoint d = crudeCorners[3];

        // Transitions plus one, times four. For example 5 transitions give 24, and interpolate
        // then moves 1/25 of the way from d1 toward c.
        int dist = countTransitions(b, d) + 1;
        dist <<= 2;

        ResultPoint c1 = interpolate(d1, c, dist);
        ResultPoint c2 = interpolate(c, d1, dist);
        int c3 = countTransitions(c1, b);
        int c4 = countTransitions(c2, d);

        // On a tie the order is rotated one position, so d1 becomes the first corner. The input
        // array is modified in place and returned.
        if (c3 < c4) {
            crudeCorners[0] = b;
            crudeCorners[1] = d1;
            crudeCorners[2] = c;
            crudeCorners[3] = d;
        } else {
            crudeCorners[0] = d1;
            crudeCorners[1] = c;
            crudeCorners[2] = d;
            crudeCorners[3] = b;
        }
        return crudeCorners;
    }

    /**
     * Verifica si un punto se encuentra dentro de la imagen y esta no supera las
     * dimensiones de la misma.
     *
     * @param p Punto a verificar
     * @return TRUE si el punto se encuentra dentro de la imagen.
     */
    private boolean isInImage(ResultPoint p) {
        return !(p.getX() < 0 || p.getX() >= image.getWidth() || p.getY() <= 0 || p.getY() >= image.getHeight());
    }

    /**
     * Encuentra el punto que seria la cuarta esquina
     *
     * @param rawCorners Esquinas existentes
     * @return Cuarta esquina, o null si ningún candidato está dentro de la imagen
     */
    private ResultPoint findFourthCorner(ResultPoint[] rawCorners) {

        ResultPoint b = rawCorners[0];
        ResultPoint d1 = rawCorners[1];
        ResultPoint c = rawCorners[2];
        ResultPoint d = rawCorners[3];

        // Addition binds tighter than the shift, so this is (n + 1) * 4. For example 4 transitions
        // give 20 steps, a 1/21 move toward d1.
        int t1 = countTransitions(b, d);
        ResultPoint shiftedB = interpolate(b, d1, countTransitions(d1, d) + 1 << 2);
        ResultPoint shiftedC = interpolate(c, d1, t1 + 1 << 2);

        // Both counts are at least 1 because of the +1, so the divisions below never divide by
        // zero.
        int t2 = countTransitions(shiftedB, d) + 1;
        int t4 = countTransitions(shiftedC, d) + 1;

        // There are two candidates: d shifted by a fraction of the side vector d1 to c, or by a
        // fraction of the side vector d1 to b. d is overwritten, so the comparisons below use the
        // second candidate.
        ResultPoint d2 = new ResultPoint(d.getX() + (c.getX() - d1.getX()) / ((float) t2), d.getY() + (c.getY() - d1.getY()) / ((float) t2));
        d = new ResultPoint(d.getX() + (b.getX() - d1.getX()) / ((float) t4), d.getY() + (b.getY() - d1.getY()) / ((float) t4));

        // If only one candidate is inside the image, it is returned without comparing counts.
        if (!isInImage(d2)) {
            if (isInImage(d)) {
                return d;
            }
            return null;
        }
        if (!isInImage(d)) {
            return d2;
        }

        int trs1 = countTransitions(shiftedB, d2) + countTransitions(shiftedC, d2);
        int trs2 = countTransitions(shiftedB, d) + countTransitions(shiftedC, d);
        // The candidate crossed by more transitions wins. On a tie the one shifted along b - d1 is
        // returned.
        if (trs1 > trs2) {
            return d2;
        }
        return d;
    }

    /**
     * Desplaza cada esquina un pixel hacia afuera y luego la acerca un paso hacia
     * sus dos esquinas vecinas.
     *
     * @param solidFinder Esquinas encontradas
     * @return Esquinas ajustadas
     */
    private ResultPoint[] expandCorners(ResultPoint[] solidFinder) {

        ResultPoint b = solidFinder[0];
        ResultPoint d1 = solidFinder[1];
        ResultPoint c = solidFinder[2];
        ResultPoint d = solidFinder[3];

        // Here dist is the b to d count and is used only for shiftedC. It is overwritten a few
        // lines below.
        int dist = countTransitions(b, d) + 1;

        ResultPoint shiftedB = interpolate(b, d1, countTransitions(c, d) + 1 << 2);
        ResultPoint shiftedC = interpolate(c, d1, dist << 2);

        dist = countTransitions(shiftedB, d);
        int m1 = countTransitions(shiftedC, d);
        dist++;
        m1++;

        // Both counts are rounded up to even and then multiplied by four. For example 9
        // transitions give 10, then 40, so each corner moves 1/41 of the way.
        dist = ((dist & 0x01) == 1) ? dist + 1 : dist;
        m1 = ((m1 & 0x01) == 1) ? m1 + 1 : m1;

        float promX;
        float promY;

        // The centroid of the four corners decides which way pushOutward moves each one.
        promX = (b.getX() + d1.getX() + c.getX() + d.getX()) / 4f;
        promY = (b.getY() + d1.getY() + c.getY() + d.getY()) / 4f;

        ResultPoint bDes = pushOutward(b, promX, promY);
        ResultPoint d1Des = pushOutward(d1, promX, promY);
        ResultPoint cDes = pushOutward(c, promX, promY);
        ResultPoint dDes = pushOutward(d, promX, promY);

        m1 <<= 2;
        dist <<= 2;

        ResultPoint[] res = new ResultPoint[4];
        // Each corner first moves toward its neighbor at index ±1, then toward its other neighbor.
        // The result keeps the input order.
        res[0] = interpolate(interpolate(bDes, d1Des, m1), dDes, dist);
        res[1] = interpolate(interpolate(d1Des, bDes, m1), cDes, dist);
        res[2] = interpolate(interpolate(cDes, dDes, m1), d1Des, dist);
        res[3] = interpolate(interpolate(dDes, cDes, m1), bDes, dist);
        return res;
    }

    /**
     * Cuenta los cambios de color entre 2 puntos, recorriendo la línea entre ellos
     * con el algoritmo de Bresenham.
     *
     * @param a Punto A
     * @param b Punto B
     * @return Numero de cambios de color
     */
    private int countTransitions(ResultPoint a, ResultPoint b) {
        // Coordinates are truncated to int before walking the line.
        int Xa = (int) a.getX();
        int Ya = (int) a.getY();
        int Xb = (int) b.getX();
        int Yb = (int) b.getY();

        int trans = 0;

        int Dy = Math.abs(Yb - Ya);
        int Dx = Math.abs(Xb - Xa);
        int error;
        int pixelX;
        int pixelY;

        // Swapping x and y for steep lines makes the loop step along the major axis.
        boolean steep = Dy > Dx;
        if (steep) {
            int temp = Xa;
            Xa = Ya;
            Ya = temp;
            temp = Xb;
            Xb = Yb;
            Yb = temp;
        }
        Dx = Math.abs(Xb - Xa);
        Dy = Math.abs(Yb - Ya);
        int yS, xS;
        error = -Dx / 2;
        yS = Ya < Yb ? 1 : -1;
        xS = Xa < Xb ? 1 : -1;

        pixelX = steep ? Ya : Xa;
        pixelY = steep ? Xa : Ya;
        // The start pixel sets the reference value. Equal or adjacent points give 0.
        boolean cU = this.image.get(pixelX, pixelY);

        // The loop stops as soon as Xa reaches Xb, so the end pixel itself is never sampled.
        while (Xa != Xb) {
            pixelX = steep ? Ya : Xa;
            pixelY = steep ? Xa : Ya;

            boolean cS = image.get(pixelX, pixelY);
            if (cS != cU) {
                trans++;
                cU = cS;
            }
            error += Dy;
            if (error > 0) {
                // This stops instead of stepping the minor coordinate past Yb.
                if (Ya == Yb) {
                    break;
                }
                Ya += yS;
                error -= Dx;
            }
            Xa += xS;
        }
        return trans;
    }

    /**
     * Obtiene el punto que avanza desde el punto inicial hacia el final una
     * fracción 1 / (steps + 1) de la distancia entre ambos.
     *
     * @param from  Punto inicial
     * @param to    Punto Final
     * @param steps Cantidad de pasos
     * @return Punto intermedio
     */
    private static ResultPoint interpolate(ResultPoint from, ResultPoint to, int steps) {
        float x = to.getX() - from.getX();
        float y = to.getY() - from.getY();

        // The offset is a fraction 1 / (steps + 1). With steps = 0 the result is the midpoint.
        // With steps = 3 it is a quarter of the way.
        steps += 1;

        float xStep = x / (float) steps;
        float yStep = y / (float) steps;

        x = from.getX() + xStep;
        y = from.getY() + yStep;

        return new ResultPoint(x, y);
    }


    /**
     * Muestrea la imagen dentro del cuadrilátero definido por sus cuatro esquinas.
     *
     * @param image            {@link BitMatrix} imagen para Sample.
     * @param pointTopLeft     Punto Superior izquierdo.
     * @param pointTopRight    Punto Superior Derecha.
     * @param pointBottomRight Punto Inferior Derecho.
     * @param pointBottomLeft  Punto Inferior Izquierdo.
     * @param dimX             dimensión de columnas
     * @param dimY             dimensión de filas.
     * @return {@link BitMatrix} imagen muestreada.
     */
    private static BitMatrix sampleGrid(BitMatrix image,
                                  ResultPoint pointTopLeft,
                                  ResultPoint pointTopRight,
                                  ResultPoint pointBottomRight,
                                  ResultPoint pointBottomLeft,
                                  int dimX,
                                  int dimY) throws NotFoundException {
        GridSampler sampler = GridSampler.getInstance();


        // Grid coordinates are cell centers, which is why the 0.5 offsets are used. The second
        // grid point is listed with pointBottomLeft, so grid x follows the top-left to bottom-left
        // edge, the edge along which dimX was counted.
        return sampler.sampleGrid(image, dimX, dimY, 0.5f, 0.5f, dimX - 0.5f,
            0.5f, dimX - 0.5f, dimY - 0.5f, 0.5f, dimY - 0.5f, pointTopLeft.getX(), pointTopLeft.getY(), pointBottomLeft.getX(),
            pointBottomLeft.getY(), pointBottomRight.getX(), pointBottomRight.getY(), pointTopRight.getX(), pointTopRight.getY());
    }

    /**
     * Aleja el punto un pixel del centro en cada eje.
     *
     * @param point   Punto en la imagen.
     * @param centerX Centro en X de las esquinas
     * @param centerY Centro en Y de las esquinas
     * @return Punto desplazado hacia afuera.
     */
    private static ResultPoint pushOutward(ResultPoint point, float centerX, float centerY) {
        float x = point.getX();
        float y = point.getY();
        // A coordinate exactly equal to the center moves by +1.
        x = x < centerX ? x - 1 : x + 1;
        y = y < centerY ? y - 1 : y + 1;
        return new ResultPoint(x, y);
    }
}
