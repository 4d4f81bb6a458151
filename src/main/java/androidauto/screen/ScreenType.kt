/*
 * Lists the screen types the factory registry can key on; only NAVIGATION exists.
 */
package androidauto.screen

enum class ScreenType {
    NAVIGATION,
}
