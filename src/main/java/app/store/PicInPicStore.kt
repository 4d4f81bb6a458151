package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationPicInPicStoreState

/**
 * Tracks only whether navigation is in picture-in-picture mode.
 */
class PicInPicStore(dispatcher: ActionDispatcher) : BaseRequest(
    dispatcher, 8600
), PicInPicStateHolder {

    private var picInPicState: NavigationPicInPicStoreState = NavigationPicInPicStoreState()

    override fun getState(): NavigationPicInPicStoreState {
        return picInPicState
    }

    /**
     * basic reacte function, which you should implemnt for getting most updated actions
     *
     * @param action, action provided by BaladAction
     */
    override fun run(action: BaladAction<*>) {
        // Any other action is ignored and nothing is emitted. The mode-change payload must be a
        // Boolean.
        when (action.type) {
            "ACTION_NAVIGATION_PIC_IN_PIC_MODE_CHANGE" -> {
                picInPicState = picInPicState.copy(picInPicMode = action.payload as Boolean)
                sendWithCode(1)
            }
        }
    }
}
