/*
 * Pairs a row with its divider position; the item can be replaced.
 */
package app.settings

import decoration2.DividerInfoProvider.DividerPosition

data class SettingItemInfo(
    val arrangementInGroup:DividerPosition,
    var item: SettingItem)
