package voice;

import navigation.RouteLoader;

/**
 * Says whether a voice instruction can be loaded through the cache's client now (online) or must be spoken
 * from the device.
 */
public class InstructionLoader {
    private final InstructionCache cache;
    private final RouteLoader connectivity;

    public InstructionLoader(InstructionCache cache, RouteLoader connectivity) {
        this.cache = cache;
        this.connectivity = connectivity;
    }

    public boolean canLoadOnline() {
        return cache != null && connectivity.isOnline();
    }
}
