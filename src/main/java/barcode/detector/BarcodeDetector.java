package barcode.detector;

import a6.j_2;
import a6.p_2;

import g6.b_2;
import g6.g_2;
import g6.i_2;

/**
 * Corner points come from finder.c(), are refined by counting color transitions along the edges
 * between them, and the enclosed grid is then sampled into a bit matrix.
 */
public final class BarcodeDetector {

    private final b_2 image;
    private final h6.b_2 finder;

    public BarcodeDetector(b_2 image) throws j_2 {
        this.image = image;
        finder = new h6.b_2(image);
    }

    /**
     * <p>Detects a code in an image.</p>
     *
     * @return {@link g_2} with the sampled bits and the four corners of the code
     * @throws j_2 if no code can be found
     */
    public g_2 detect() throws j_2 {
        // The order of these steps matters. orderCorners puts the side with the fewest transitions
        // between the second and third corner, and orientCorners relies on that. findFourthCorner
        // reads the old value at index 3 before it is replaced.
        p_2[] initialCorners = finder.c();
        initialCorners = orderCorners(initialCorners);
        initialCorners = orientCorners(initialCorners);
        initialCorners[3] = findFourthCorner(initialCorners);
        // This is null when neither candidate for the fourth corner lies inside the image.
        if (initialCorners[3] == null) {
            throw j_2.a();
        }
        p_2[] expandedCorners = expandCorners(initialCorners);
        p_2 pointTopLeft = expandedCorners[0];
        p_2 pointTopRight = expandedCorners[1];
        p_2 pointBottomRight = expandedCorners[2];
        p_2 pointBottomLeft = expandedCorners[3];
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
        b_2 bits = sampleGrid(image, pointTopLeft, pointTopRight, pointBottomRight, pointBottomLeft, dimX, dimY);
        // Corners are returned as top-left, top-right, bottom-right, bottom-left, the order they
        // had after expandCorners.
        return new g_2(bits, new p_2[]{pointTopLeft, pointTopRight, pointBottomRight, pointBottomLeft});
    }

    /**
     * Ordena las cuatro esquinas de forma que el lado con menos transiciones quede
     * entre la segunda y la tercera.
     *
     * @param points Array de puntos (Esquinas) que deben ser ordenados
     * @return Array de puntos ordenados (esquinas ordenadas)
     */
    private p_2[] orderCorners(p_2[] points) {

        // Input indices 0, 1, 3, 2 are read as one cycle around the perimeter: b, d1, d, c. So t1
        // to t4 are the four consecutive sides.
        p_2 b = points[0];
        p_2 d1 = points[1];
        p_2 d = points[3];
        p_2 c = points[2];

        int t1 = countTransitions(b, d1);
        int t2 = countTransitions(d1, d);
        int t3 = countTransitions(d, c);
        int t4 = countTransitions(c, b);

        p_2[] res = new p_2[4];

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
    private p_2[] orientCorners(p_2[] crudeCorners) {

        p_2 b = crudeCorners[0];
        p_2 d1 = crudeCorners[1];
        p_2 c = crudeCorners[2];
        p_2 d = crudeCorners[3];

        // Transitions plus one, times four. For example 5 transitions give 24, and interpolate
        // then moves 1/25 of the way from d1 toward c.
        int dist = countTransitions(b, d) + 1;
        dist <<= 2;

        p_2 c1 = interpolate(d1, c, dist);
        p_2 c2 = interpolate(c, d1, dist);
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
    private boolean isInImage(p_2 p) {
        return !(p.c() < 0 || p.c() >= image.n() || p.d() <= 0 || p.d() >= image.j());
    }

    /**
     * Encuentra el punto que seria la cuarta esquina
     *
     * @param rawCorners Esquinas existentes
     * @return Cuarta esquina, o null si ningún candidato está dentro de la imagen
     */
    private p_2 findFourthCorner(p_2[] rawCorners) {

        p_2 b = rawCorners[0];
        p_2 d1 = rawCorners[1];
        p_2 c = rawCorners[2];
        p_2 d = rawCorners[3];

        // Addition binds tighter than the shift, so this is (n + 1) * 4. For example 4 transitions
        // give 20 steps, a 1/21 move toward d1.
        int t1 = countTransitions(b, d);
        p_2 shiftedB = interpolate(b, d1, countTransitions(d1, d) + 1 << 2);
        p_2 shiftedC = interpolate(c, d1, t1 + 1 << 2);

        // Both counts are at least 1 because of the +1, so the divisions below never divide by
        // zero.
        int t2 = countTransitions(shiftedB, d) + 1;
        int t4 = countTransitions(shiftedC, d) + 1;

        // There are two candidates: d shifted by a fraction of the side vector d1 to c, or by a
        // fraction of the side vector d1 to b. d is overwritten, so the comparisons below use the
        // second candidate.
        p_2 d2 = new p_2(d.c() + (c.c() - d1.c()) / ((float) t2), d.d() + (c.d() - d1.d()) / ((float) t2));
        d = new p_2(d.c() + (b.c() - d1.c()) / ((float) t4), d.d() + (b.d() - d1.d()) / ((float) t4));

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
    private p_2[] expandCorners(p_2[] solidFinder) {

        p_2 b = solidFinder[0];
        p_2 d1 = solidFinder[1];
        p_2 c = solidFinder[2];
        p_2 d = solidFinder[3];

        // Here dist is the b to d count and is used only for shiftedC. It is overwritten a few
        // lines below.
        int dist = countTransitions(b, d) + 1;

        p_2 shiftedB = interpolate(b, d1, countTransitions(c, d) + 1 << 2);
        p_2 shiftedC = interpolate(c, d1, dist << 2);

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
        promX = (b.c() + d1.c() + c.c() + d.c()) / 4f;
        promY = (b.d() + d1.d() + c.d() + d.d()) / 4f;

        p_2 bDes = pushOutward(b, promX, promY);
        p_2 d1Des = pushOutward(d1, promX, promY);
        p_2 cDes = pushOutward(c, promX, promY);
        p_2 dDes = pushOutward(d, promX, promY);

        m1 <<= 2;
        dist <<= 2;

        p_2[] res = new p_2[4];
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
    private int countTransitions(p_2 a, p_2 b) {
        // Coordinates are truncated to int before walking the line.
        int Xa = (int) a.c();
        int Ya = (int) a.d();
        int Xb = (int) b.c();
        int Yb = (int) b.d();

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
        boolean cU = this.image.e(pixelX, pixelY);

        // The loop stops as soon as Xa reaches Xb, so the end pixel itself is never sampled.
        while (Xa != Xb) {
            pixelX = steep ? Ya : Xa;
            pixelY = steep ? Xa : Ya;

            boolean cS = image.e(pixelX, pixelY);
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
    private static p_2 interpolate(p_2 from, p_2 to, int steps) {
        float x = to.c() - from.c();
        float y = to.d() - from.d();

        // The offset is a fraction 1 / (steps + 1). With steps = 0 the result is the midpoint.
        // With steps = 3 it is a quarter of the way.
        steps += 1;

        float xStep = x / (float) steps;
        float yStep = y / (float) steps;

        x = from.c() + xStep;
        y = from.d() + yStep;

        return new p_2(x, y);
    }


    /**
     * Muestrea la imagen dentro del cuadrilátero definido por sus cuatro esquinas.
     *
     * @param image            {@link b_2} imagen para Sample.
     * @param pointTopLeft     Punto Superior izquierdo.
     * @param pointTopRight    Punto Superior Derecha.
     * @param pointBottomRight Punto Inferior Derecho.
     * @param pointBottomLeft  Punto Inferior Izquierdo.
     * @param dimX             dimensión de columnas
     * @param dimY             dimensión de filas.
     * @return {@link b_2} imagen muestreada.
     */
    private static b_2 sampleGrid(b_2 image,
                                  p_2 pointTopLeft,
                                  p_2 pointTopRight,
                                  p_2 pointBottomRight,
                                  p_2 pointBottomLeft,
                                  int dimX,
                                  int dimY) {
        i_2 sampler = i_2.b();


        // Grid coordinates are cell centers, which is why the 0.5 offsets are used. The second
        // grid point is listed with pointBottomLeft, so grid x follows the top-left to bottom-left
        // edge, the edge along which dimX was counted.
        return sampler.c(image, dimX, dimY, 0.5f, 0.5f, dimX - 0.5f,
            0.5f, dimX - 0.5f, dimY - 0.5f, 0.5f, dimY - 0.5f, pointTopLeft.c(), pointTopLeft.d(), pointBottomLeft.c(),
            pointBottomLeft.d(), pointBottomRight.c(), pointBottomRight.d(), pointTopRight.c(), pointTopRight.d());
    }

    /**
     * Aleja el punto un pixel del centro en cada eje.
     *
     * @param point   Punto en la imagen.
     * @param centerX Centro en X de las esquinas
     * @param centerY Centro en Y de las esquinas
     * @return Punto desplazado hacia afuera.
     */
    private static p_2 pushOutward(p_2 point, float centerX, float centerY) {
        float x = point.c();
        float y = point.d();
        // A coordinate exactly equal to the center moves by +1.
        x = x < centerX ? x - 1 : x + 1;
        y = y < centerY ? y - 1 : y + 1;
        return new p_2(x, y);
    }
}
