package app.subtitle;

import d1.k_2;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import o0.O_2;

/**
 * Exposes the event times and cues of a SubtitleSource. The times are read once at construction,
 * and g and h index that same array.
 */
final class SubtitleCues implements k_2 {
    private final SubtitleSource source;
    private final Map<String, SubtitleStyle> styles;
    private final Map<String, String> aliases;
    private final Map<String, SubtitleRegion> regions;
    private final long[] eventTimes;

    public SubtitleCues(SubtitleSource source, Map<String, SubtitleRegion> regions, Map<String, SubtitleStyle> cueStyles, Map<String, String> cueRegions) {
        this.source = source;
        this.styles = cueStyles;
        this.aliases = cueRegions;
        // A null region map becomes an empty one, so getCuesAt never receives null regions.
        this.regions = regions != null ? DesugarCollections.unmodifiableMap(regions) : Collections.EMPTY_MAP;
        this.eventTimes = source.getEventTimes();
    }

    @Override
    public int a(long timeUs) {
        int index = O_2.d(this.eventTimes, timeUs, false, false);
        // Any index at or past the end of eventTimes is reported as -1.
        return index < this.eventTimes.length ? index : -1;
    }

    @Override
    public List<n0.a_2> b(long timeUs) {
        return source.getCuesAt(timeUs, this.regions, this.styles, this.aliases);
    }

    @Override
    public long g(int i) {
        return this.eventTimes[i];
    }

    @Override
    public int h() {
        return this.eventTimes.length;
    }
}
