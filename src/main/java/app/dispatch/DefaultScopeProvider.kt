/*
 * Gives out coroutine scopes bound to the provider's main dispatcher.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob


class DefaultScopeProvider(
    private val dispatcherProvider: DispatcherProvider,
) : ScopeProvider {
    /**
     * Each read builds a fresh scope whose SupervisorJob keeps one failing child from cancelling
     * the others.
     */
    override val scope: CoroutineScope
        get() = CoroutineScope(SupervisorJob() + dispatcherProvider.main())
}
