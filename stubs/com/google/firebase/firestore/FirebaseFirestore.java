// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served here: an
// in-memory document store for the process, with real reads and writes.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by path ("users/uid"); each holds its fields. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }
}
