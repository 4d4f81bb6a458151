package resources;

/**
 * Holds the id of the offline maps XML resource in R.xml.
 */
public final class PreferenceIds {
    public static int offlineMaps = ir.obredex.R.xml.offline_maps;
}
