/*
 * Collects seven navigation graph ids. They come from R.xml, so each names an XML resource. The
 * fields are not final, so each int is read from R when this class initializes rather than inlined
 * into callers.
 */
package app.res;

public final class NavGraphs {
    public static int mainGraph = ir.obredex.R.xml.main_graph;
    public static int voiceAssistantGraph = ir.obredex.R.xml.voice_assistant_graph;
    public static int selectVoiceAssistantGraph = ir.obredex.R.xml.select_voice_assistant_graph;
    public static int markerGraph = ir.obredex.R.xml.marker_graph;
    public static int mapGraph = ir.obredex.R.xml.map_graph;
    public static int offlineMapGraph = ir.obredex.R.xml.offline_map_graph;
    public static int restrictionsGraph = ir.obredex.R.xml.restrictions_graph;
}
