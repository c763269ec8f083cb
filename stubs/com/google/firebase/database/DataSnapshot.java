// Stand-in for Firebase's DataSnapshot: an immutable node of the in-memory tree and its reference.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Query.at(node, Query.split(path)));
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (node instanceof Map) {
            for (Object key : ((Map<?, ?>) node).keySet()) list.add(child((String) key));
        }
        return list;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(node, valueType);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) m.put((String) e.getKey(), copy(e.getValue()));
        return m;
    }

    // Children fill a model through its no-arg constructor: a setter "set" + key, else a public
    // field named key, both matched ignoring case.
    private static Object convert(Object v, Class<?> t) {
        if (v == null) return null;
        if (t == Object.class || (v instanceof Map && Map.class.isAssignableFrom(t))) return copy(v);
        // Any non-map value, a Long for example, comes back as its toString(); Firebase's mapper
        // throws when asked for a String from a value that is not a string.
        if (t == String.class && !(v instanceof Map)) return v.toString();
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
        }
        if (v instanceof Boolean && (t == boolean.class || t == Boolean.class)) return v;
        if (!(v instanceof Map) || t.isPrimitive() || t.getName().startsWith("java.")) {
            throw new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + t.getName());
        }
        try {
            Constructor<?> c = t.getDeclaredConstructor();
            c.setAccessible(true);
            Object o = c.newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) fill(o, (String) e.getKey(), e.getValue());
            return o;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + t.getName() + " cannot be built from the database: " + e);
        }
    }

    /**
     * A key with no matching setter or field is skipped without a word; Firebase skips it too but
     * logs a warning.
     */
    private static void fill(Object o, String key, Object v) throws ReflectiveOperationException {
        for (Method m : o.getClass().getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase("set" + key)) {
                m.setAccessible(true);
                m.invoke(o, convert(v, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : o.getClass().getFields()) {
            if (f.getName().equalsIgnoreCase(key)) {
                f.setAccessible(true);
                f.set(o, convert(v, f.getType()));
                return;
            }
        }
    }
}
