// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): one document of the
// in-memory store. Writes complete at once; update fails on a missing document, as in Firestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> doc = firestore.documents.get(path);
            // Completes at once from the in-memory map, unlike Firestore, whose get is
            // asynchronous.
            return Tasks.forResult(new DocumentSnapshot(getId(), doc == null ? null : Collections.unmodifiableMap(deepCopy(doc))));
        }
    }

    /** Replaces the whole document (a Map, or an object whose fields are read). */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = toFields(data);
        synchronized (firestore.documents) {
            Map<String, Object> doc = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                // A FieldValue.delete() value just drops the key here; Firestore rejects it in set
                // without merge.
                apply(doc, e.getKey(), e.getValue(), false);
            }
            firestore.documents.put(path, doc);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> updates = new LinkedHashMap<>();
        updates.put(field, value);
        // An unpaired trailing argument is dropped here, while Firestore throws on an odd count.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            updates.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(updates);
    }

    /** Field paths may be dotted ("a.b") to reach into nested maps. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore.documents) {
            Map<String, Object> doc = firestore.documents.get(path);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                apply(doc, e.getKey(), e.getValue(), true);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.documents) {
            firestore.documents.remove(path);
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static void apply(Map<String, Object> doc, String fieldPath, Object value, boolean dotted) {
        Map<String, Object> target = doc;
        String key = fieldPath;
        if (dotted) {
            String[] parts = fieldPath.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                Object child = target.get(parts[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    target.put(parts[i], child);
                }
                target = (Map<String, Object>) child;
            }
            key = parts[parts.length - 1];
        }
        if (value instanceof FieldValue.Delete) {
            target.remove(key);
        } else if (value instanceof FieldValue.ArrayUnion) {
            List<Object> list = target.get(key) instanceof List ? new ArrayList<>((List<Object>) target.get(key)) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayUnion) value).elements) {
                if (!list.contains(element)) list.add(element);
            }
            target.put(key, list);
        } else if (value instanceof FieldValue.ArrayRemove) {
            List<Object> list = target.get(key) instanceof List ? new ArrayList<>((List<Object>) target.get(key)) : new ArrayList<>();
            list.removeAll(((FieldValue.ArrayRemove) value).elements);
            target.put(key, list);
        } else {
            target.put(key, deepCopyValue(value));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toFields(Object data) {
        if (data instanceof Map) {
            return (Map<String, Object>) data;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        // Every non-static field is read, private ones too, with no getters or annotations, unlike
        // Firestore's mapper of public fields and getters.
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    fields.put(f.getName(), f.get(data));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return fields;
    }

    private static Map<String, Object> deepCopy(Map<String, Object> doc) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : doc.entrySet()) {
            copy.put(e.getKey(), deepCopyValue(e.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object deepCopyValue(Object value) {
        if (value instanceof Map) return deepCopy((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(deepCopyValue(o));
            return out;
        }
        return value;
    }
}
