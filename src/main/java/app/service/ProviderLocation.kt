package app.service

import app.lanrato.NavigationReportActor

/**
 * What ProviderLocationFactory (its only mention; nothing calls the factory) builds from the report actor: only the
 * constructor it calls. The report pull starts from the navigation view model's new route.
 */
class ProviderLocation(private val navigationReportActor: NavigationReportActor)
