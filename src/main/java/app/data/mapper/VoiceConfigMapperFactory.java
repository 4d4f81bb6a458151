/*
 * Dagger factory for VoiceConfigMapper: get() builds a new mapper through newInstance() on each
 * call, and getInstance() returns one factory that is created the first time it is requested.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class VoiceConfigMapperFactory implements Factory<VoiceConfigMapper> {
  @Override
  public VoiceConfigMapper get() {
    return newInstance();
  }

  public static VoiceConfigMapper newInstance() {
    return new VoiceConfigMapper();
  }

  public static VoiceConfigMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final VoiceConfigMapperFactory INSTANCE = new VoiceConfigMapperFactory();
  }
}
