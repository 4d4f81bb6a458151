/*
 * A closed set of navigation sheet row kinds. Each kind holds final values that are set once in
 * its constructor.
 */
package sheet;

/**
 * A row of the navigation sheet: a stop action, an option, or the exit row.
 */
public abstract class SheetItem {
    /**
     * The private constructor means only the three nested classes can extend SheetItem.
     * SheetItemAdapter depends on this, because it treats every row that is not an Action or an
     * Option as an Exit.
     */
    private SheetItem() {}

    public static final class Action extends SheetItem {
        private final String stopId;
        /**
         * The stop's position as the caller gives it. It is stored without any checks.
         */
        private final int position;
        private final String title;

        public Action(String stopId, int position, String title) {
            this.stopId = stopId;
            this.position = position;
            this.title = title;
        }

        public String getStopId() { return stopId; }

        public int getPosition() { return position; }

        public String getTitle() { return title; }
    }

    public static final class Option extends SheetItem {
        private final String id;
        private final String title;

        public Option(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() { return id; }

        public String getTitle() { return title; }
    }

    public static final class Exit extends SheetItem {
        private final String title;

        public Exit(String title) { this.title = title; }

        public String getTitle() { return title; }
    }
}
