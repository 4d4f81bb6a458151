/*
 * Single shared entry for the ask shortcut, carrying no data.
 */
package shortcut

object ShortcutAskItem : ShortcutItem() {
}
