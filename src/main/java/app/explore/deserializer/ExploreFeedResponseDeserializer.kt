/*
 * Deserializes the explore feed response. Title and region identifier are read as required
 * strings, and the forum config and submit-post button are optional objects. The holder list is
 * delegated to ExploreFeedHoldersDeserializer with the same context.
 */
package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import ir.obredex.domain.entity.discover.explore.ExploreLinkButtonEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ForumConfig
import java.lang.reflect.Type

class ExploreFeedResponseDeserializer : JsonDeserializer<ExploreFeedResponseEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ExploreFeedResponseEntity {
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val regionIdentifier = json.asJsonObject.getAsJsonPrimitive("region_identifier").asString
        // An absent key and an explicit JSON null both give a null config; any other value must be
        // an object for the cast to succeed.
        val forumConfig: ForumConfig? =
            json.asJsonObject.takeIf { it.has("forum_config") }?.get("forum_config")
                ?.takeIf { !it.isJsonNull }?.let {
                    context.deserialize(it as JsonObject, ForumConfig::class.java)
                }
        // Follows the same rule as the forum config, reached through get, which returns null for a
        // missing key.
        val submitPostButton: ExploreLinkButtonEntity? =
            json.asJsonObject.get("submit_post_button")?.takeIf { it !is JsonNull }?.let {
                context.deserialize(it as JsonObject, ExploreLinkButtonEntity::class.java)
            }

        val holders = ExploreFeedHoldersDeserializer.parseHolders(json.asJsonObject, context)

        return ExploreFeedResponseEntity(
            title,
            regionIdentifier,
            holders,
            submitPostButton,
            forumConfig
        )
    }

}
