package app.annotations;

import java.lang.annotation.Annotation;

final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * True when one of the annotations is of the given type.
     */
    static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> type) {
        // isInstance also matches subtypes of type; an empty array gives false.
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
