/*
 * Closed set of option kinds a message can carry: text suggestions, POI previews, a
 * keyboard-disable flag, or a placeholder; an exhaustive `when` needs no else.
 */
package ir.obredex.domain.entity.commune

import ir.obredex.domain.entity.poi.PoiEntity

sealed class CommuneOptionEntity {
    data class TextSuggestions(
        val textSuggestionList: List<String>
    ) : CommuneOptionEntity()

    data class PoiList(
        val pois: List<PoiEntity.Preview>
    ) : CommuneOptionEntity()

    data class Keyboard(
        val keyboardDisable: Boolean
    ) : CommuneOptionEntity()

    data class NotSupported(
        val placeHolder: String
    ) : CommuneOptionEntity()

}
