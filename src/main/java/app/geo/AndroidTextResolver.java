/*
 * Turns resource ids, exceptions and voice settings into display text, reading strings through the
 * application Context kept since construction. errorMessage prefers an exception's own message,
 * then maps known exception types to fixed resources, then falls back to a generic text.
 * voiceSubtitle wraps the title from voiceTitle, and resolveString maps integer codes to fixed
 * literals without reading resources.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import ir.obredex.domain.entity.R;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.exception.NearOriginDestinationException;
import ir.obredex.domain.entity.exception.NetworkException;
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible;
import ir.obredex.domain.entity.exception.ServerException;

public class AndroidTextResolver implements StringResolver {
    /**
     * Set from getApplicationContext, so the resolver never holds the shorter-lived context passed
     * in, such as an Activity.
     */
    private final Context context;

    public AndroidTextResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String formatString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    @Override
    public String errorMessage(Exception e) {
        if (e == null) {
            return resolveResource(R.string.unknown_error);
        }
        // A non-empty message wins over every type mapping below, so a ServerException with
        // message "timeout" yields "timeout", not the server-error text.
        if (!TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        // Only BaladException subtypes get specific text; other exceptions with a null or empty
        // message reach the generic fallback.
        if (e instanceof BaladException) {
            if (e instanceof ServerException) {
                return resolveResource(R.string.server_error);
            }
            if (e instanceof NetworkException) {
                return resolveResource(R.string.network_error);
            }
            if (e instanceof NearOriginDestinationException) {
                return resolveResource(R.string.origin_dest_same);
            }
            if (e instanceof OfflineRoutingImpossible) {
                // Other problem codes fall through to the generic error below.
                switch (((OfflineRoutingImpossible)e).getProblem()) {
                    case 1:
                        return getString(R.string.origin_is_not_downloaded);
                    case 2:
                        return getString(R.string.destination_is_out_of_origin_province);
                    // Problem 3 reuses the network-error text.
                    case 3:
                        return getString(R.string.network_error);
                }
            }
        }
        return resolveResource(R.string.unknown_error);
    }

    @Override
    public String voiceTitle(VoiceConfigEntity voiceConfig) {
        // Human voices show the language alone, and other voices lead with the streets label; a
        // SHORT length appends the short label, giving streets - language - short.
        if (voiceConfig.getType() == VoiceConfigEntity.VoiceType.HUMAN ) {
            if (voiceConfig.getLength() == VoiceConfigEntity.VoiceLength.SHORT) {
                return voiceConfig.getLanguage() + " - " + getString(R.string.voice_Length_short);
            } else {
                return voiceConfig.getLanguage();
            }
        } else {
            if (voiceConfig.getLength() == VoiceConfigEntity.VoiceLength.SHORT) {
                return getString(R.string.voice_with_streets) + " - " + voiceConfig.getLanguage() + " - " +
                        getString(R.string.voice_Length_short);
            } else {
                return getString(R.string.voice_with_streets) + " - " + voiceConfig.getLanguage();
            }
        }
    }

    @Override
    public String voiceSubtitle(VoiceConfigEntity voiceConfig) {
        // The full-name holder resource takes the voice name and its title as format arguments.
        return formatString(R.string.holder_voice_full_name, voiceConfig.getName(), voiceTitle(voiceConfig));
    }

    @Override
    public String resolveString(int code) {
        // Codes 1 through 10 each return their own literal; 0, negatives and codes above 10 all
        // share the default literal.
        switch (code) {
            case 1:
                return "پژو ۲۰۶";
            case 2:
                return "پژو ۴۰۵";
            case 3:
                return "دنا";
            case 4:
                return "تندر ۹۰";
            case 5:
                return "وانت نیسان";
            case 6:
                return "پیکان";
            case 7:
                return "پراید";
            case 8:
                return "سمند";
            case 9:
                return "تیبا";
            case 10:
                return "ژیان";
            default:
                return  "فلش";
        }
    }

    @Override
    public String getString(int resId) {
        // getText may return styled text; toString keeps only the characters.
        return context.getText(resId).toString();
    }

    @Override
    @Deprecated
    public String resolveResource(int resId) {
        // Same lookup as getString; errorMessage still uses this variant outside its problem-code
        // branch.
        return context.getText(resId).toString();
    }
}
