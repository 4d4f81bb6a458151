/*
 * Runs a phone-registration eligibility check for the ask feature as a single in-flight attempt,
 * and reports its progress through started, succeeded and failed actions. Each call to
 * ensureEligibilityChecked launches a coroutine that first tries to claim the attempt under a
 * mutex on the main dispatcher; a call that arrives while an attempt is running only flags a
 * retry. The owner queries the repository with the current location, records the result and
 * decides whether to loop. The shared pendingAttempt and retryPending flags are cleared by
 * whichever path ends the owning coroutine, guided by a per-call ownership flag.
 */
package app.ask

import app.action.BaseActionCreator
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.UserRegistrationRepository
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import app.store.HasAskState
import app.store.NavigationLocationSource
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AskActor(
    dispatcher: ActionDispatcher,
    private val scope: ScopeProvider,
    private val askRepository: UserRegistrationRepository,
    private val locationStore: NavigationLocationSource,
    private val askStore: HasAskState,
    private val dispatcherProvider: DispatcherProvider
) : BaseActionCreator(dispatcher) {

    /**
     * Marks whether this launched coroutine currently owns the attempt; cleanup touches shared
     * state only while it is still set.
     */
    private class AttemptFlag {
        var flag: Boolean = false
    }

    private val mutex = Mutex()
    /**
     * True while some coroutine owns the attempt; guarded by mutex.
     */
    private var pendingAttempt: Boolean = false
    /**
     * Set by a call that arrives during an in-flight attempt; it causes a rerun only if that
     * attempt fails.
     */
    private var retryPending: Boolean = false

    fun ensureEligibilityChecked() {
        scope.scope.launch {
            val attemptFlag = AttemptFlag()
            try {
                if (!beginOrMarkPending(attemptFlag)) {
                    return@launch
                }

                var retry = true
                var singleAttemptLocation = snapshotLocation()
                while (retry) {
                    // With no known location, null is passed instead of a formatted location.
                    val result = askRepository.isPhoneRegistered(
                        singleAttemptLocation?.formattedLocation
                    )

                    // If cancelled during the request, this stops before any state change; the
                    // ownership flag stays set so the finally block resets it.
                    currentCoroutineContext().ensureActive()

                    retry = completeAttempt(
                        attemptFlag,
                        result
                    )

                    if (retry) {
                        // Each rerun uses a fresh location snapshot.
                        singleAttemptLocation = snapshotLocation()
                    }
                }
            } finally {
                cleanUpInterruptedAttempt(attemptFlag)
            }
        }
    }

    private suspend fun beginOrMarkPending(attemptFlag: AttemptFlag): Boolean =
        withContext(dispatcherProvider.main()) {
            mutex.withLock {
                return@withLock when {
                    // An already known availability means no check is needed.
                    askStore.askState.availability != null -> false
                    // Another coroutine is checking, so this call asks it to rerun on failure
                    // instead of sending a second request.
                    pendingAttempt -> {
                        retryPending = true
                        false
                    }

                    !askStore.askState.isIdle -> false
                    else -> {
                        pendingAttempt = true
                        retryPending = false
                        attemptFlag.flag = true
                        notifyCheckStarted()
                        true
                    }
                }
            }
        }

    // Non-cancellable so the attempt state is reset even when the job was cancelled.
    private suspend fun cleanUpInterruptedAttempt(attemptFlag: AttemptFlag) {
        withContext(NonCancellable + dispatcherProvider.main()) {
            mutex.withLock {
                // The flag is still set only when the owner left without completeAttempt clearing
                // it, for example on a repository exception or cancellation.
                if (attemptFlag.flag) {
                    try {
                        // Failure is reported only if the store still shows loading, so the
                        // started state does not linger.
                        if (askStore.askState.isLoading) {
                            dispatch(BaladAction("ACTION_ASK_ENABLE_CHECK_FAILED", null))
                        }
                    } finally {
                        retryPending = false
                        pendingAttempt = false
                        attemptFlag.flag = false
                    }
                }
            }
        }
    }

    private suspend fun completeAttempt(
        attemptFlag: AttemptFlag,
        result: Result<@JvmSuppressWildcards Boolean>
    ): Boolean = withContext(dispatcherProvider.main()) {
        mutex.withLock {
            // On cancellation no result is dispatched and the ownership flag is left for cleanup.
            currentCoroutineContext().ensureActive()
            when (result) {
                is Result.Success -> dispatch(
                    BaladAction("ACTION_ASK_ENABLE_CHECK_SUCCEEDED", result.data)
                )

                is Result.Failed -> dispatch(
                    BaladAction("ACTION_ASK_ENABLE_CHECK_FAILED", result.exception)
                )
            }

            // Example: attempt A fails while call B, arriving mid-request, set retryPending; if
            // the store is idle after the failure dispatch, A dispatches STARTED again and loops.
            // A success never retries.
            val hasRetry = result is Result.Failed && retryPending && askStore.askState.isIdle
            // Cleared either way, so a retry request does not carry over to a later attempt.
            retryPending = false
            if (hasRetry) {
                notifyCheckStarted()
            } else {
                pendingAttempt = false
                attemptFlag.flag = false
            }
            hasRetry
        }
    }

    private fun notifyCheckStarted() {
        dispatch(BaladAction("ACTION_ASK_ENABLE_CHECK_STARTED", null))
    }

    /**
     * Copies latitude and longitude on the main dispatcher, returning null when the location store
     * has no location.
     */
    private suspend fun snapshotLocation(): LatLngEntity? = withContext(dispatcherProvider.main()) {
        locationStore.location?.let { LatLngEntity(it.latitude, it.longitude) }
    }
}
