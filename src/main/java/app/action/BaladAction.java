package app.action;

/**
 * An action handed to the stores: a type name and the payload that goes with it.
 */
public class BaladAction<T> {

    private final String type;
    private final T payload;

    public BaladAction(String type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public T getPayload() {
        return payload;
    }

    public T getMetadata() {
        return payload;
    }

    public T getData() {
        return payload;
    }

}
