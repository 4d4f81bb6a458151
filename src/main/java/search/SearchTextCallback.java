package search;

/**
 * Told a new text: the navigation map tells the name of the road under the location.
 */
public interface SearchTextCallback {
    void onSearchText(String text);
}
