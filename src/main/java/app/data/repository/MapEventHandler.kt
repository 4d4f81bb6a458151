package app.data.repository

import app.store.IntPair

interface MapEventHandler {
    /**
     * Receives one IntPair per call and returns nothing.
     */
    fun handleEvent(event: IntPair)
}
