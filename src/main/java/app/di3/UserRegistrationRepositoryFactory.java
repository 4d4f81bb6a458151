/*
 * Exposes AskRepositoryImpl as UserRegistrationRepository by passing it to
 * ComponentBindings.asDevice. get() takes the implementation from sourceProvider and defers to the
 * static provide, where the bindings call and the null check live.
 */
package app.di3;

import app.data.repository.UserRegistrationRepository;
import app.repository.AskRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserRegistrationRepositoryFactory implements Factory<UserRegistrationRepository> {
  private final ComponentBindings bindings;

  private final Provider<AskRepositoryImpl> sourceProvider;

  private UserRegistrationRepositoryFactory(ComponentBindings bindings,
      Provider<AskRepositoryImpl> sourceProvider) {
    this.bindings = bindings;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UserRegistrationRepository get() {
    return provide(bindings, sourceProvider.get());
  }

  public static UserRegistrationRepositoryFactory create(ComponentBindings bindings,
      Provider<AskRepositoryImpl> sourceProvider) {
    return new UserRegistrationRepositoryFactory(bindings, sourceProvider);
  }

  public static UserRegistrationRepository provide(ComponentBindings bindings,
      AskRepositoryImpl source) {
    // Whatever asDevice returns becomes the binding; if it returns null, NullPointerException is
    // thrown here instead of handing null to dependents.
    return Preconditions.checkNotNullFromProvides(bindings.asDevice(source));
  }
}
