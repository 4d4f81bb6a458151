/*
 * Builds an ExploreFeedResponseEntity from a feed JSON object. The title and region identifier are
 * read as required strings. The optional forum config and submit-post button are deserialized
 * through the Gson context. The holders list is delegated to ExploreFeedHoldersParser.parseHolders
 * on the same root object.
 */
package app.deserializers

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
        val forumConfig: ForumConfig?
        if (json.asJsonObject.has("forum_config") && !json.asJsonObject.get("forum_config").isJsonNull)
            forumConfig = context.deserialize(
                json.asJsonObject.get("forum_config") as JsonObject,
                ForumConfig::class.java
            )
        else
            forumConfig = null

        val submitPostButton: ExploreLinkButtonEntity?
        val jsonSubmitPostButton = json.asJsonObject["submit_post_button"]
        // An explicit JSON null gives a null button; any other value is cast to JsonObject before
        // it is deserialized.
        submitPostButton = if (jsonSubmitPostButton is JsonNull) null
        else context.deserialize(
            jsonSubmitPostButton as JsonObject,
            ExploreLinkButtonEntity::class.java
        )
        val holders = ExploreFeedHoldersParser.parseHolders(json.asJsonObject, context)
        return ExploreFeedResponseEntity(
            pageTitle = title,
            regionIdentifier = regionIdentifier,
            holders = holders,
            submitPostButton = submitPostButton,
            forumConfig = forumConfig
        )
    }

}
