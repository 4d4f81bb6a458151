/*
 * Bundles three startup results into one value: whether purging invalid cache succeeded, plus the
 * app config and the voice config, each paired with a Throwable. The constructor only stores the
 * three references, and the getters return them as stored, so callers read each pair's slots
 * themselves.
 */
package ir.obredex.domain.entity.splash;

import android.util.Pair;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;

public class AppInitializerModel {
    /**
     * A boxed Boolean, so it can hold null, and unboxing a null would throw.
     */
    Boolean purgeInvalidCacheSuccess;
    Pair<AppConfigEntity, Throwable> appConfigPair;
    Pair<VoiceConfigEntity, Throwable> voiceConfigPair;

    public AppInitializerModel(Boolean purgeInvalidCacheSuccess, Pair<AppConfigEntity, Throwable> appConfigPair, Pair<VoiceConfigEntity, Throwable> voiceConfigPair) {
        this.purgeInvalidCacheSuccess = purgeInvalidCacheSuccess;
        this.appConfigPair = appConfigPair;
        this.voiceConfigPair = voiceConfigPair;
    }

    public Pair<AppConfigEntity, Throwable> getAppConfigPair() {
        return appConfigPair;
    }

    public Boolean getPurgeInvalidCacheSuccess() {
        return purgeInvalidCacheSuccess;
    }

    public Pair<VoiceConfigEntity, Throwable> getVoiceConfigPair() {
        return voiceConfigPair;
    }
}
