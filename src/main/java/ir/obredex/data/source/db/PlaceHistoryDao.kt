package ir.obredex.data.source.db

import io.reactivex.h_2
import io.reactivex.y_2
import voiceconfig.NavigationFilesInfo

/**
 * observeAll and flowAll expose the same NavigationFilesInfo list through different stream types.
 */
interface PlaceHistoryDao {


    fun insertAll(vararg placeHistoryEntity: NavigationFilesInfo): Array<Long>

    fun observeAll(): y_2<List<NavigationFilesInfo>>

    fun flowAll(): h_2<List<NavigationFilesInfo>>
}
