/*
 * Fetches previews for a list of saved places in one bulk request and returns them keyed by
 * preview id. The work runs inside BaseRepository.execute, which wraps the outcome in a Result
 * built with the error mapper and dispatcher provider.
 */
package app.repository

import android.text.TextUtils
import app.api.PoiGuideApi
import app.data.mapper.DataErrorMapper
import app.data.repository.PoiPreviewRepository
import app.dispatch.DispatcherProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlacePoiRepositoryImpl(
    dataErrorMapper: DataErrorMapper,
    dispatcherProvider: DispatcherProvider,
    private val poiDataSource: PoiGuideApi
) : BaseRepository(dataErrorMapper, dispatcherProvider), PoiPreviewRepository {

    override suspend fun getSavedPlacesPreviews(savedPlaceList: List<SavedPlaceEntity>): Result<Map<String, PoiSearchPreviewEntity>> {
        return execute {
            // Places whose token is null are skipped; for example, tokens "a", null and "b" become
            // the ids "a,b".
            val idList = mutableListOf<String>()
            savedPlaceList.forEach {
                it.token?.let { token ->
                    idList.add(token)
                }
            }
            val ids = TextUtils.join(",", idList)
            // If two previews share an id, the later one replaces the earlier one in the map.
            poiDataSource.getPreviewBulk(ids).result.associateByTo(
                destination = mutableMapOf(),
                keySelector = { it.id },
                valueTransform = { it })
        }
    }
}
