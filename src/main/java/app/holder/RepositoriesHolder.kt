package app.holder

import app.data.repository.NavigationRepositories

/**
 * Keeps the app's NavigationRepositories for the code that is handed this holder.
 */
class RepositoriesHolder(val navigationRepositories: NavigationRepositories)
