// Stand-in for Firebase's DatabaseReference: a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, false, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(split(pathString));
        return new DatabaseReference(p);
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    /**
     * Writes at once and returns nothing, whereas Firebase's setValue returns a Task that
     * completes after the server accepts the write.
     */
    public void setValue(Object value) {
        FirebaseDatabase.set(path, toNode(value));
    }

    public void removeValue() {
        setValue(null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // Whole numbers become Long; a Map or an object's public fields become children.
    private static Object toNode(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return (v instanceof Double || v instanceof Float) && d != Math.rint(d) ? (Object) d : (Object) ((Number) v).longValue();
        }
        Map<String, Object> m = new TreeMap<>(KEYS);
        try {
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) putChild(m, String.valueOf(e.getKey()), toNode(e.getValue()));
            } else {
                // Only public fields are read; Firebase also serializes values exposed through
                // public getters.
                for (Field f : v.getClass().getFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    putChild(m, f.getName(), toNode(f.get(v)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e.toString());
        }
        return m.isEmpty() ? null : m;
    }

    private static void putChild(Map<String, Object> m, String key, Object node) {
        if (node != null) m.put(key, node);
    }
}
