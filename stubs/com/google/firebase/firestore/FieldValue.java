// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: update sentinels.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(Arrays.asList(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new ArrayRemove(Arrays.asList(elements));
    }

    /**
     * Each call gives a new object in this stub, unlike Firestore, which returns one shared
     * instance.
     */
    public static FieldValue delete() {
        return new Delete();
    }

    static final class ArrayUnion extends FieldValue {
        final List<Object> elements;

        ArrayUnion(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class ArrayRemove extends FieldValue {
        final List<Object> elements;

        ArrayRemove(List<Object> elements) {
            this.elements = elements;
        }
    }

    static final class Delete extends FieldValue {
    }
}
