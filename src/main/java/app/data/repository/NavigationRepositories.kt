package app.data.repository

/**
 * Combines four callback and listener interfaces so that one object can implement them all.
 */
interface NavigationRepositories : MapViewCallbacks, NavigationEventListener, AnalyticsTracker,
    NavigationListenerRegistry
