package app.data.repository

import app.store.CarEvent

interface MapEventHandler {
    /**
     * Receives one CarEvent per call and returns nothing.
     */
    fun handleEvent(event: CarEvent)
}
