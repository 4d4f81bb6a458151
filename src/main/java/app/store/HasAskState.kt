package app.store

import app.state2.AskStoreState

interface HasAskState {

    /**
     * AskStore replaces this whole value on every check action.
     */
    val askState: AskStoreState

}
