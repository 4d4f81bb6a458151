/*
 * Sealed base of list entries, keeping the adapter's when exhaustive.
 */
package shortcut

sealed class ShortcutItem {

}
