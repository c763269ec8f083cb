// Stand-in for Firebase's Query: orderByChild/equalTo over the in-memory tree; listeners run on the main looper.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    // Firebase key order: 32-bit integer keys first, numerically, then the rest as strings.
    static final Comparator<String> KEYS = new Comparator<String>() {
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }
    };

    final List<String> path;
    private final String orderKey;
    private final boolean filtered;
    private final String equalValue;

    Query(List<String> path, String orderKey, boolean filtered, String equalValue) {
        this.path = path;
        this.orderKey = orderKey;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public Query orderByChild(String key) {
        return new Query(path, key, false, null);
    }

    /**
     * Only a String value can be matched, whereas Firebase also accepts numbers and booleans.
     * Without orderByChild, result() ignores this filter and returns the whole node, where
     * Firebase would order and filter by priority.
     */
    public Query equalTo(String value) {
        return new Query(path, orderKey, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        new Registration(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        new Registration(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        unregister(listener);
    }

    /**
     * Drops the listener from every registration in the database, whatever query it was added to;
     * Firebase removes it only from the query this call is made on.
     */
    private static void unregister(Object listener) {
        synchronized (FirebaseDatabase.class) {
            for (Iterator<Registration> it = FirebaseDatabase.registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.valueListener == listener || r.childListener == listener) it.remove();
            }
        }
    }

    // The node at this path, or for orderByChild an ordered (and equalTo-filtered) map of its children.
    @SuppressWarnings("unchecked")
    Object result() {
        Object node = FirebaseDatabase.get(path);
        if (orderKey == null || !(node instanceof Map)) return node;
        final List<String> key = split(orderKey);
        List<Map.Entry<String, Object>> list = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (filtered) {
            for (Iterator<Map.Entry<String, Object>> it = list.iterator(); it.hasNext(); ) {
                if (!Objects.equals(equalValue, at(it.next().getValue(), key))) it.remove();
            }
        }
        Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int c = compareValues(at(a.getValue(), key), at(b.getValue(), key));
                return c != 0 ? c : KEYS.compare(a.getKey(), b.getKey());
            }
        });
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) m.put(e.getKey(), e.getValue());
        return m.isEmpty() ? null : m;
    }

    // Missing first, then false, true, numbers, strings, and objects last.
    private static int compareValues(Object a, Object b) {
        int c = rank(a) - rank(b);
        if (c != 0 || a == null) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    static List<String> split(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) list.add(s);
        return list;
    }

    private static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // One listener on one query. Each delivery compares the query's current result with what the
    // listener last got; it is posted to the main looper, so nothing arrives inside the adding call.
    static class Registration implements Runnable {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        private final boolean once;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Object app = ActivityThread.currentApplication();
        private boolean pending, delivered;
        private Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
            synchronized (FirebaseDatabase.class) {
                FirebaseDatabase.registrations.add(this);
                schedule();
            }
        }

        // A listener left by an earlier application (an earlier Robolectric test) is dropped.
        void schedule() {
            if (app != ActivityThread.currentApplication()) {
                FirebaseDatabase.registrations.remove(this);
            } else if (!pending) {
                pending = true;
                handler.post(this);
            }
        }

        @SuppressWarnings("unchecked")
        public void run() {
            Object now;
            synchronized (FirebaseDatabase.class) {
                pending = false;
                if (!FirebaseDatabase.registrations.contains(this)) return;
                now = query.result();
                if (delivered && Objects.equals(now, last)) return;
                if (once) FirebaseDatabase.registrations.remove(this);
            }
            Object old = last;
            last = now;
            delivered = true;
            DatabaseReference ref = query.getRef();
            if (valueListener != null) {
                valueListener.onDataChange(new DataSnapshot(ref, now));
                return;
            }
            ChildEventListener l = childListener;
            Map<String, Object> before = old instanceof Map ? (Map<String, Object>) old : Collections.<String, Object>emptyMap();
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.<String, Object>emptyMap();
            List<String> keys = new ArrayList<>(before.keySet());
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    keys.remove(e.getKey());
                    l.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
                }
            }
            String previous = null;
            int i = 0;
            for (Map.Entry<String, Object> e : after.entrySet()) {
                String key = e.getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                int j = keys.indexOf(key);
                if (j < 0) {
                    keys.add(i, key);
                    l.onChildAdded(snapshot, previous);
                } else {
                    if (!e.getValue().equals(before.get(key))) l.onChildChanged(snapshot, previous);
                    if (j != i) {
                        keys.remove(j);
                        keys.add(i, key);
                        l.onChildMoved(snapshot, previous);
                    }
                }
                previous = key;
                i++;
            }
        }
    }
}
