package app.data.mapper

/**
 * Handed to SearchRepositoryImpl2 by its factory; the repository maps favorites itself through
 * SavedPlaceModel.toEntity, so no member is called.
 */
class FavoriteDataMapper
