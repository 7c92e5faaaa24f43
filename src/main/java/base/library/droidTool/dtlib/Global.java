/*
 * A process-wide key/value store: every Global instance reads and writes the same static map.
 */
package base.library.droidTool.dtlib;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by every DroidTool of the process (activities, services). They are held weakly,
 * so a stored view does not keep its finished activity alive; get then returns null.
 */
public class Global {

    /**
     * The map is static and is guarded by locking on itself, because callers may run on different
     * threads.
     */
    private static final Map<String, WeakReference<Object>> values = new HashMap<>();

    public void set(String key, Object value) {
        synchronized (values) {
            values.put(key, new WeakReference<>(value));
        }
    }

    public Object get(String key) {
        synchronized (values) {
            WeakReference<Object> value = values.get(key);
            // Null both for an unknown key and for a value that has already been collected.
            return value == null ? null : value.get();
        }
    }
}
