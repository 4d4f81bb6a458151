/*
 * Adds nothing to BaladAction; type and payload pass straight to it.
 */
package app.action;

public class Action<T> extends BaladAction<T> {

    public Action(String type, T payload) {
        super(type, payload);
    }
}
