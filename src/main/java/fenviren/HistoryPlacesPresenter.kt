/*
 * Runs history repository operations on the io scheduler and dispatches the resulting place list
 * on the main thread. Each method that changes history chains the repository call with
 * getHistoryPlaces through andThen, so the list is read only after the change completes. The
 * result then goes to a shared observer that dispatches ACTION_HISTORY_RECEIVED. Query terms that
 * are empty or whitespace only are rejected before a save or update is attempted.
 */
package fenviren

import app.data.repository.ActionDispatcher
import app.data.repository.HistoryRepository
import app.reports.AppLogger
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.action.BaseActionCreator
import app.action.AppAction
import timber.log.Timber

class HistoryPlacesPresenter(dispatcher: ActionDispatcher,
                             private val historyPlacesRepository: HistoryRepository,
                             private val baladLogger: AppLogger) :
        BaseActionCreator(dispatcher) {

    /**
     * Builds a new observer per call. On success the whole list is dispatched as the payload. On
     * error the throwable is only logged and nothing is dispatched, so listeners keep whatever
     * list they last received.
     */
    private fun createHistoryObserver(): SingleObserver<List<HistoryPlaceEntity>> {
        return object : SingleObserver<List<HistoryPlaceEntity>> {
            override fun onSuccess(historyPlaces: List<HistoryPlaceEntity>) {
                dispatch(AppAction("ACTION_HISTORY_RECEIVED", historyPlaces))
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }

            override fun onSubscribe(d: Disposable) {

            }

        }
    }

    /**
     * Only a QueryTerm.DataEntity can be rejected: a term of "  " logs a warning and returns true.
     * Every other entity type returns false without logging.
     */
    private fun isBlankQueryTerm(entity: HistoryPlaceDataEntity): Boolean {
        return if (entity is HistoryPlaceEntity.QueryTerm.DataEntity && entity.term.isBlank()) {
            baladLogger.logWarning("We are adding a blank query term in history? How is it possible?")
            true
        } else false
    }

    /**
     * Re-reading the full list after the save means the dispatched list already contains the new
     * entry.
     */
    fun addPlaceData(historyPlaceData: HistoryPlaceDataEntity) {
        if (isBlankQueryTerm(historyPlaceData)) return
        historyPlacesRepository.saveHistoryPlaceData(historyPlaceData)
                .andThen(historyPlacesRepository.getHistoryPlaces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * The caller supplies the timestamp, so entries are ordered by whatever clock the caller used.
     */
    fun addLocationPlace(location: LatLngEntity, timestamp: Long) {
        historyPlacesRepository.addHistoryPlace(location, timestamp)
                .andThen(historyPlacesRepository.getHistoryPlaces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * Wipes stored history first. toSingle turns the completion into a value so map and flatMap
     * can follow. The dispatch of ACTION_HISTORY_CLEARED in map runs on the main thread because of
     * the observeOn before it, and it happens before the reloaded list is dispatched.
     */
    fun loadHistory() {
        historyPlacesRepository.clearHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle { Unit }
                .map { dispatch(AppAction("ACTION_HISTORY_CLEARED", Any())) }
                .flatMap { historyPlacesRepository.getHistoryPlaces() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * Reads and dispatches the current list without changing storage.
     */
    fun refreshHistory() {
        historyPlacesRepository.getHistoryPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * Dispatches synchronously on the caller's thread and never touches the repository.
     */
    fun openHistory() {
        dispatch(AppAction("ACTION_HISTORY_OPEN", Any()))
    }

    fun deletePlace(historyPlaceEntity: HistoryPlaceEntity) {
        historyPlacesRepository.removeHistoryPlace(historyPlaceEntity)
                .andThen(historyPlacesRepository.getHistoryPlaces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * Goes through updateHistoryPlaceData, not a remove call, and applies the same blank-term
     * guard as addPlaceData.
     */
    fun removePlaceData(historyPlaceData: HistoryPlaceDataEntity) {
        if (isBlankQueryTerm(historyPlaceData)) return
        historyPlacesRepository.updateHistoryPlaceData(historyPlaceData)
                .andThen(historyPlacesRepository.getHistoryPlaces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

    /**
     * Same clear as loadHistory, but without dispatching ACTION_HISTORY_CLEARED before the
     * reloaded list.
     */
    fun clearHistory() {
        historyPlacesRepository.clearHistory()
                .andThen(historyPlacesRepository.getHistoryPlaces())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createHistoryObserver())
    }

}
