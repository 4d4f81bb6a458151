package app.store

import app.state2.AskStoreState

interface HasTelviLinState {

    /**
     * TelviLinStore replaces this whole value on every check action.
     */
    val telviLinState: AskStoreState

}
