package provider

import java.util.UUID

/**
 * The id of the running navigation, sent with what the navigation screen reports; a new one for each navigation
 * screen.
 */
class NavigationIdProvider {
    private val id: String = UUID.randomUUID().toString()

    fun getId(): String = id
}
