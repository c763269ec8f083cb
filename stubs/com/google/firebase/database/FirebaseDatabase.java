// Stand-in for Firebase Realtime Database: one in-memory tree per process, no server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static Object root;
    private static long lastTime, counter;
    static final List<Query.Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static synchronized Object get(List<String> path) {
        return Query.at(root, path);
    }

    static synchronized void set(List<String> path, Object node) {
        root = put(root, path, 0, node);
        for (Query.Registration r : new ArrayList<>(registrations)) {
            r.schedule();
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = new TreeMap<>(Query.KEYS);
        if (node instanceof Map) m.putAll((Map<String, Object>) node);
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i)); else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    // 8 characters of time, then 12 of a counter: unique, and sorted in creation order.
    static synchronized String pushKey() {
        long t = lastTime = Math.max(System.currentTimeMillis(), lastTime), n = ++counter;
        char[] c = new char[20];
        for (int i = 7; i >= 0; i--, t /= 64) c[i] = PUSH_CHARS.charAt((int) (t % 64));
        // The last 12 characters come from a counter, where Firebase uses random characters that
        // it increments only within the same millisecond.
        for (int i = 19; i >= 8; i--, n /= 64) c[i] = PUSH_CHARS.charAt((int) (n % 64));
        return new String(c);
    }
}
