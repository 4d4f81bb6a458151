package app.dispatch

import qc.K_2
import qc.L_2
import qc.q0_2

class DefaultScopeProvider(
    private val dispatcherProvider: DispatcherProvider,
) : ScopeProvider {
    /**
     * A getter, so every read builds a new scope on the main dispatcher.
     */
    override val scope: K_2
        get() = L_2.a(q0_2.a.O().N0(dispatcherProvider.main()))
}
