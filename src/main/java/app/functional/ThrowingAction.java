package app.functional;

/**
 * Functional interface, representing a runnable which may throw an Exception
 *
 */
@FunctionalInterface
public interface ThrowingAction {
    /**
     * Run this action
     */
    void run() throws Exception;
}
