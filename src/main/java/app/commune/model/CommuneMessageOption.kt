/*
 * Models the extra options a chat message can carry as a sealed set of four variants. Each variant
 * maps its fields to Gson names and has a type tag that defaults to the matching OptionType name,
 * so every variant carries its own tag when serialized. OptionType lists those tags so that
 * fromName can turn a raw tag string into an enum value.
 */
package app.commune.model

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity

sealed class CommuneMessageOption {

  data class PoiList(
    @SerializedName("poi_list") val poiList: List<PoiEntity.Preview>,
    @SerializedName("type") val type: String = "POI_LIST"
  ) : CommuneMessageOption()

  data class TextSuggestions(
    @SerializedName("text_suggestion_list") val textSuggestionList: List<String>,
    @SerializedName("type") val type: String = "TEXT_SUGGESTIONS"
  ) : CommuneMessageOption()

  data class Keyboard(
    @SerializedName("keyboard_disable") val keyboardDisable: Boolean,
    @SerializedName("type") val type: String = "KEYBOARD"
  ) : CommuneMessageOption()

  data class NotSupported(
    @SerializedName("place_holder") val placeHolder: String,
    @SerializedName("type") val type: String = "NOT_SUPPORTED"
  ) : CommuneMessageOption()

  enum class OptionType {
    POI_LIST,
    TEXT_SUGGESTIONS,
    KEYBOARD,
    NOT_SUPPORTED,
    ;

    companion object {
      /**
       * Only an exact, case-sensitive match on the enum name succeeds; any other string throws
       * IllegalStateException instead of returning null.
       */
      fun fromName(name: String): OptionType {
        return values().firstOrNull { it.name == name }
          ?: throw IllegalStateException("$name is not valid to parse")
      }
    }
  }
}
