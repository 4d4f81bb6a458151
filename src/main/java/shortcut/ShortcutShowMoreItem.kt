/*
 * Single shared entry standing for the show-more shortcut.
 */
package shortcut

object ShortcutShowMoreItem : ShortcutItem()
