package app.store;

import app.action.BaladAction;
import app.data.repository.ActionDispatcher;

public abstract class BaseRequest {

    private final int code;
    private final ActionDispatcher dispatcher;

    public BaseRequest(ActionDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    protected abstract void run(BaladAction<?> request) throws ErrorCodeException;

    /**
     * Runs this request with the given {@link BaladAction}.
     *
     * @param request {@link BaladAction}
     */
    public void execute(BaladAction<?> request) throws ErrorCodeException {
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
