/*
 * Defines the row models the adapter shows: one title type, one spacer, and seven POI or question
 * rows that all implement Selectable. Each Selectable row carries a string id and a mutable
 * isSelected flag. The diff callback uses that flag for identity, and the adapter flips it in
 * place.
 */
package contribute

import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class PoiListItem {

    /**
     * isSelected is a var, so a row can be selected without building a new object; for diffing,
     * identity combines it with id.
     */
    interface Selectable {
        val id: String
        var isSelected: Boolean
    }

    /**
     * These row classes are plain classes without their own equals, so two instances compare equal
     * only when they are the same object.
     */
    class DistanceItem(
        override val id: String,
        val title: String,
        val description: String?,
        val distance: Float,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class ContributePoiItem(
        override val id: String,
        val title: String,
        val description: String?,
        val primaryText: String?,
        val secondaryText: String?,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class PoiItem(
        override val id: String,
        val title: String,
        val description: String?,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class PoiCompactItem(
        override val id: String,
        val title: String,
        val description: String?,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class PoiBadgeItem(
        override val id: String,
        val title: String,
        val description: String?,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class QuestionItem(
        override val id: String,
        val title: String,
        val description: String?,
        val question: ContributeQuestionEntity,
        private val poi: PoiEntity.Preview?,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class TextQuestionItem(
        override val id: String,
        val title: String,
        val description: String?,
        val questionText: String,
        val poi: PoiEntity.Preview,
        override var isSelected: Boolean = false,
        val isEnabled: Boolean = true
    ) : PoiListItem(), Selectable

    class TitleItem protected constructor() : PoiListItem() {
        var position: Int = 0
            private set
        var label: String? = null
            private set
        var count: Int = 0
            private set
        /**
         * Two separately built titles with equal position, label and count are equal, which lets
         * the diff treat an unchanged title as unchanged content.
         */
        override fun equals(that: Any?): Boolean {
            return that is TitleItem
                    && this.position == that.position
                    && this.label == that.label
                    && this.count == that.count
        }
    }

    /**
     * A single shared instance, so every spacer row in any list is the same object.
     */
    object SpacerItem : PoiListItem()
}
