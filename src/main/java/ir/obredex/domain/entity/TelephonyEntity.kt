/*
 * Call state holder whose default is one shared instance with the Idle state.
 */
package ir.obredex.domain.entity

data class TelephonyEntity(
        val callState: CallState
) {

    enum class CallState {
        Idle,
        OnCall,
        Ringing
    }

    companion object {
        private val default_ = TelephonyEntity(CallState.Idle)

        fun getDefault(): TelephonyEntity = default_
    }
}
