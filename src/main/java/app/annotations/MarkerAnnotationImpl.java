package app.annotations;

import java.lang.annotation.Annotation;

/**
 * Hand-built instance of the annotation, letting a marker be placed into annotation arrays without
 * any annotated element.
 */
final class MarkerAnnotationImpl implements MarkerAnnotation {
    private static final MarkerAnnotation INSTANCE = new MarkerAnnotationImpl();

    /* Parameters: annotations — incoming annotation array; may be empty
/* Returns: the same array if a MarkerAnnotation is already present; otherwise
/*          a new array of length source+1 with the marker at [0] followed by
/*          the source annotations in order
/* Behavior: checks containsAnnotation for MarkerAnnotation; if not present,
/*           allocates a new array, puts the shared marker first and copies
/*           the source annotations after it. */
    static Annotation[] prependMarker(Annotation[] annotations) {
        // Prevents a duplicate marker: [A, B] becomes [marker, A, B], while [marker, A] is
        // returned as the same array.
        if (AnnotationUtils.containsAnnotation(annotations, MarkerAnnotation.class)) {
            return annotations;
        }
        Annotation[] result = new Annotation[annotations.length + 1];
        result[0] = INSTANCE;
        System.arraycopy(annotations, 0, result, 1, annotations.length);
        return result;
    }

    /* No parameters
/* Returns: MarkerAnnotation.class; never null */
    @Override
    public Class annotationType() {
        return MarkerAnnotation.class;
    }

    /* Parameters: other — candidate to compare against this instance
/* Returns: true if other is not null and is an instance of MarkerAnnotation
/* Behavior: checks instanceof check on other; all instances of
/*           the interface are equal. */
    @Override
    public boolean equals(Object other) {
        // Having no members, every MarkerAnnotation is equal to every other, and by the Annotation
        // hashCode rule it hashes to 0.
        return other instanceof MarkerAnnotation;
    }

    /* No parameters
/* Returns: Int 0, always */
    @Override
    public int hashCode() {
        return 0;
    }

    /* No parameters
/* Returns: string of the form @<fqcn>() where fqcn is
/*          MarkerAnnotation.class.getName(); never null or blank */
    @Override
    public String toString() {
        return "@" + MarkerAnnotation.class.getName() + "()";
    }
}
