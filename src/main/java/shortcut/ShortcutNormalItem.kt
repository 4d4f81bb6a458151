/*
 * Wraps a bundle shortcut for the list and exposes its display name and icon strings. equals and
 * hashCode use only the wrapped entity, so the adapter's diff rebinds an entry only when that
 * entity changes.
 */
package shortcut

import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class ShortcutNormalItem(val bundleShortcutEntity: BundleShortcutEntity) : ShortcutItem() {


	fun getDisplayName(): String {
		return bundleShortcutEntity.displayName
	}

	fun getIcon(): String {
		return bundleShortcutEntity.icon
	}

	fun getSymbolIcon(): String {
		return bundleShortcutEntity.symbolIcon
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ShortcutNormalItem) return false

		if (bundleShortcutEntity != other.bundleShortcutEntity) return false

		return true
	}

	override fun hashCode(): Int {
		return bundleShortcutEntity.hashCode()
	}

	override fun toString(): String {
		return "ShortcutNormalItem(bundleShortcutEntity=$bundleShortcutEntity)"
	}
}
