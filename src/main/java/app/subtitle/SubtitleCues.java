/*
 * Adapts a SubtitleSource to the media3 Subtitle interface, handing the region, style and alias
 * maps to the source whenever cues are asked for.
 */
package app.subtitle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Exposes the event times and cues of a SubtitleSource. The times are read once at construction,
 * and getEventTime and getEventTimeCount index that same array.
 */
final class SubtitleCues implements Subtitle {
    private final SubtitleSource source;
    private final Map<String, SubtitleStyle> styles;
    private final Map<String, String> aliases;
    private final Map<String, SubtitleRegion> regions;
    private final long[] eventTimes;

    public SubtitleCues(SubtitleSource source, Map<String, SubtitleRegion> regions, Map<String, SubtitleStyle> cueStyles, Map<String, String> cueRegions) {
        this.source = source;
        this.styles = cueStyles;
        this.aliases = cueRegions;
        // A null regions map becomes an empty one; styles and aliases are stored as passed, with
        // no null check.
        this.regions = regions != null ? Collections.unmodifiableMap(regions) : Collections.EMPTY_MAP;
        this.eventTimes = source.getEventTimes();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive and stayInBounds both false, this finds the first time strictly after
        // timeUs, or the array length when none exists, which becomes -1. For times {0, 1000,
        // 2000}: 1000 gives 2 and 2000 gives -1.
        int index = Util.binarySearchCeil(this.eventTimes, timeUs, false, false);
        return index < this.eventTimes.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return source.getCuesAt(timeUs, this.regions, this.styles, this.aliases);
    }

    @Override
    public long getEventTime(int i) {
        // No bounds check here: i must be below getEventTimeCount.
        return this.eventTimes[i];
    }

    @Override
    public int getEventTimeCount() {
        return this.eventTimes.length;
    }
}
