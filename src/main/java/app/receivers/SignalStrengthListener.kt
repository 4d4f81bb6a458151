/*
 * Holds the last GSM signal strength in dBm for get(), or null before any update.
 */
package app.receivers

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import app.localdata.IntValueSupplier

class SignalStrengthListener : PhoneStateListener(), IntValueSupplier {

    private var signalDbm: Int? = null

    override fun get(): Int? {
        return signalDbm
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        signalStrength?.let {
            // Android reports 99 as unknown; otherwise dBm = 2 × ASU − 113, so an ASU of 20 gives
            // −73.
            signalDbm = if (it.gsmSignalStrength == 99) null else (2 * it.gsmSignalStrength) - 113
        }
    }
}
