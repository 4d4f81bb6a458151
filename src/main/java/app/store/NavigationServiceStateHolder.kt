package app.store

/**
 * The navigation service store as the registry holds it.
 */
interface NavigationServiceStateHolder
