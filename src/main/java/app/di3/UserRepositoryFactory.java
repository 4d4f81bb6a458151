/*
 * Dagger factory that exposes UserRepository by passing a UserRepositoryImpl from its provider to
 * ComponentBindings.bindUserRepository. create stores the module and provider, and get runs the
 * static call with a freshly fetched implementation.
 */
package app.di3;

import app.data.repository.UserRepository;
import app.repository.UserRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final ComponentBindings module;

  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  private UserRepositoryFactory(ComponentBindings module,
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static UserRepository provideUserRepository(ComponentBindings instance,
      UserRepositoryImpl userRepository) {
    // checkNotNullFromProvides throws NullPointerException if the binding returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindUserRepository(userRepository));
  }

  public static UserRepositoryFactory create(ComponentBindings module,
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    return new UserRepositoryFactory(module, userRepositoryProvider);
  }

  @Override
  public UserRepository get() {
    // The provider is consulted on every call; nothing is cached here.
    return provideUserRepository(module, userRepositoryProvider.get());
  }
}
