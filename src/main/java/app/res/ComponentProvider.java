/*
 * Exposes one AppComponent to callers through getComponent.
 */
package app.res;

public interface ComponentProvider {
    AppComponent getComponent();
}
