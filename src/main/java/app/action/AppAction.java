/*
 * Adds no behavior to BaladAction; type and payload pass straight up.
 */
package app.action;

public class AppAction<T> extends BaladAction<T> {

    public AppAction(String type, T payload) {
        super(type, payload);
    }
}
