/*
 * Dependency-free Dagger factory for SettingsSerializer; the factory itself is a lazily created
 * singleton, but each get still constructs a new serializer.
 */
package app.store;

import dagger.internal.Factory;

public final class SettingsSerializerFactory implements Factory<SettingsSerializer> {
  @Override
  public SettingsSerializer get() {
    return newInstance();
  }

  public static SettingsSerializerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsSerializer newInstance() {
    return new SettingsSerializer();
  }

  /**
   * Holder class initialization creates INSTANCE once, on the first getInstance call.
   */
  private static final class InstanceHolder {
    static final SettingsSerializerFactory INSTANCE = new SettingsSerializerFactory();
  }
}
