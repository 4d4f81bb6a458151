package app.store;

import actions.StoreAction;
import app.data.repository.ActionDispatcher;

public abstract class BaseRequest {

    private final int code;
    private final ActionDispatcher dispatcher;

    public BaseRequest(ActionDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    protected abstract void run(StoreAction request) throws ErrorCodeException;

    /**
     * Runs this request with the given {@link StoreAction}.
     *
     * @param request {@link StoreAction}
     */
    public void execute(StoreAction request) throws ErrorCodeException {
        // Adds nothing around run, so an ErrorCodeException thrown there reaches the caller
        // unchanged.
        run(request);
    }

    public int getCode() {
        return code;
    }

    /**
     * Sends this request's code with error code 0.
     */
    @Deprecated
    public void sendDefault() {
        sendWithCode(0);
    }

    /**
     * Sends this request's code together with the given error code to the dispatcher.
     *
     * @param errorCode int
     */
    public void sendWithCode(int errorCode) {
        // Emits the pair (request code, error code). sendDefault routes through here with error
        // code 0.
        dispatcher.emitStoreChanged(new IntPair(code, errorCode));
    }
}
