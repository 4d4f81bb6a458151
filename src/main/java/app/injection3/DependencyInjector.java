/*
 * Assigns the given navigation repositories to the target's repositories field.
 */
package app.injection3;

import app.data.repository.NavigationRepositories;

public final class DependencyInjector {
  public static void injectDependency(InjectionTarget injectionTarget,
      NavigationRepositories navigationRepositories) {
    injectionTarget.repositories = navigationRepositories;
  }
}
