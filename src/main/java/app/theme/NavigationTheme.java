/*
 * Theme choices, saved by name in ContextStore, which defaults to AUTO.
 */
package app.theme;

public enum NavigationTheme {
    AUTO,LIGHT,DARK
}
