package app.auth

/**
 * The navigation view's name for util.LanguageResolver, which the navigation view model names.
 */
typealias LanguageResolver = util.LanguageResolver
