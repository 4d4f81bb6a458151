/*
 * Wraps a nullable list of stories, where null is distinct from an empty list, and compares
 * instances by value.
 */
package app.di.navigation

import ir.obredex.domain.entity.evritra.NavigationStoryEntity

data class NavigationStoryViewState(val stories: List<NavigationStoryEntity>?)
