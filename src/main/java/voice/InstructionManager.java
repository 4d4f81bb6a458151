package voice;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import java.util.HashSet;
import java.util.Set;

/**
 * The navigation's speech player: plays announcements while the voice is on, at the set volume, each report once
 * (its id among the seen ones).
 */
public class InstructionManager {
    private final InstructionListenerWrapper listener;
    private final InstructionLoader loader;
    private boolean enabled = true;
    private boolean alertOnly;
    private Set<String> ignoredTypes = new HashSet<>();
    private float volume = 1f;
    private boolean mapFollowing = true;
    private Set<String> seenWayIds = new HashSet<>();

    public InstructionManager(InstructionListenerWrapper listener, InstructionLoader loader) {
        this.listener = listener;
        this.loader = loader;
    }

    public void play(SpeechAnnouncement announcement) {
        if (!enabled || announcement == null) {
            return;
        }
        if (ignoredTypes.contains(announcement.getType()) || (alertOnly && InstructionEvent.isEventType(announcement.getType()))) {
            return;
        }
        if (announcement.getId() != null && announcement.getType() != null && !InstructionEvent.isEventType(announcement.getType())
                && seenWayIds.contains(announcement.getId())) {
            return;
        }
        if (announcement.getId() != null && announcement.getType() != null) {
            seenWayIds.add(announcement.getId());
        }
        listener.onAnnouncement(announcement, volume);
    }

    /** A new route: the reports told on the last one may be told again. */
    public void updateRoute(DirectionsRoute route) {
        seenWayIds.clear();
    }

    public void setMapFollowing(boolean following) {
        this.mapFollowing = following;
    }

    public void setSeenWayIds(Set<String> wayIds) {
        this.seenWayIds = new HashSet<>(wayIds);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Only road alerts are spoken, not the navigation's own events. */
    public void setAlertOnly(boolean alertOnly) {
        this.alertOnly = alertOnly;
    }

    public void setIgnoredTypes(Set<String> types) {
        this.ignoredTypes = new HashSet<>(types);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
