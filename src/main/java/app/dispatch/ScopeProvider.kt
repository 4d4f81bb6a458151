package app.dispatch

import qc.K_2

interface ScopeProvider {
    /**
     * Implementations may return a different value on each read.
     */
    val scope: K_2
}
