package history;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes kept for the running navigation, by key; cleared when it ends.
 */
public class RoutingCache {
    private final Map<String, Object> entries = new HashMap<>();

    public void put(String key, Object value) { entries.put(key, value); }

    public Object get(String key) { return entries.get(key); }

    public void clear() { entries.clear(); }
}
