/*
 * Holds one ActionDispatcher and passes each action given to execute straight to its dispatch
 * method.
 */
package app.action;

import app.data.repository.ActionDispatcher;

public abstract class UseCase {

    private  ActionDispatcher repository;

    public UseCase(ActionDispatcher repository) {
        this.repository = repository;
    }

    public void execute(BaladAction<?> action) {
        repository.dispatch(action);
    }
}
