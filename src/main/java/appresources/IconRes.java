/*
 * Gathers four drawable resource IDs as static fields: three voice-state icons and a recenter
 * icon.
 */
package appresources;

public final class IconRes {
    public static int voiceEnabledIcon = ir.obredex.R.drawable.voice_enabled_icon;
    public static int voiceAlertsOnlyIcon = ir.obredex.R.drawable.voice_alerts_only_icon;
    public static int voiceDisabledIcon = ir.obredex.R.drawable.voice_disabled_icon;
    public static int recenterIcon = ir.obredex.R.drawable.recenter_icon;
}
