/*
 * Immutable data for one alert row: message text, warning type, a dismissible flag and an optional
 * icon resource id. Equality is decided by the warning type alone.
 */
package app.alerts;

import app.store.LocationWarningType;

public class AlertItem {
    private final String message;
    private final LocationWarningType type;
    private final boolean dismissible;
    /**
     * Null means the row shows no icon; the adapter then clears its image.
     */
    private final Integer iconRes;

    public AlertItem(String message, LocationWarningType type, boolean dismissible, Integer iconRes) {
        this.message = message;
        this.type = type;
        this.dismissible = dismissible;
        this.iconRes = iconRes;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public LocationWarningType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Two items are equal when their types match, even if message or icon differ, so the adapter's
     * diff treats them as the same row and only rebinds it when content changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AlertItem alertItem = (AlertItem) o;
        return type == alertItem.type;
    }
}
