/*
 * Media3 Subtitle over a fixed list of WebVTT cues. The constructor snapshots the cues and records
 * each cue's start and end times twice. One array keeps them interleaved per cue for the
 * active-cue test in getCues; a second sorted copy supplies the event indices used by the three
 * event-time methods.
 */
package app.subtitle2;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements Subtitle {

    private final List<WebvttCueInfo> entries;
    /**
     * Entry i has its start at index 2i and its end at 2i+1, matching the order of entries.
     */
    private final long[] boundaries;
    private final long[] sortedBoundaries;

    public CueTimeline(List<WebvttCueInfo> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
        boundaries = new long[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            WebvttCueInfo e = entries.get(i);
            boundaries[i * 2] = e.startTimeUs;
            boundaries[i * 2 + 1] = e.endTimeUs;
        }
        sortedBoundaries = Arrays.copyOf(boundaries, boundaries.length);
        Arrays.sort(sortedBoundaries);
    }


    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive false, this finds the first boundary strictly after timeUs. For example,
        // sorted {0, 1000000, 2000000} with timeUs 1000000 gives index 2. Past the last boundary
        // the index equals the length, and -1 is returned.
        int idx = Util.binarySearchCeil(sortedBoundaries, timeUs, false, false);
        return idx < sortedBoundaries.length ? idx : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> out = new ArrayList<>();
        List<WebvttCueInfo> free = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            // The end time is exclusive: a cue from 0 to 2000000 is active at 1999999 but not at
            // 2000000.
            if (boundaries[i * 2] <= timeUs && timeUs < boundaries[i * 2 + 1]) {
                WebvttCueInfo t = entries.get(i);
                if (t.cue.line == Cue.DIMEN_UNSET) {
                    // cues without a line position get one assigned below
                    free.add(t);
                } else {
                    out.add(t.cue);
                }
            }
        }

        // stack the unpositioned cues from the bottom, ordered by start time
        Collections.sort(free, (o1, o2) -> Long.compare(o1.startTimeUs, o2.startTimeUs));
        for (int i = 0; i < free.size(); i++) {
            Cue cue = free.get(i).cue;
            // In LINE_TYPE_NUMBER, line -1 is the bottom line, so the earliest free cue gets -1
            // and the next gets -2 above it. The sort is stable, so cues with equal start times
            // keep their list order.
            out.add(cue.buildUpon().setLine(-1 - i, Cue.LINE_TYPE_NUMBER).build());
        }

        return out;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedBoundaries.length);
        return sortedBoundaries[index];
    }

    @Override
    public int getEventTimeCount() {
        return sortedBoundaries.length;
    }
}
