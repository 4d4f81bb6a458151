package navstore;

import java.util.HashMap;
import java.util.Map;

/**
 * State the navigation screen keeps for the app while guidance runs; cleared when it ends.
 */
public class AppNavigationStore {
    private final Map<String, Object> state = new HashMap<>();

    public void put(String key, Object value) { state.put(key, value); }

    public Object get(String key) { return state.get(key); }

    public void clear() { state.clear(); }
}
