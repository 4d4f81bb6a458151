// Stand-in for the Metrix attribution SDK's core (an ad attribution service that is not rebuilt
// here): it keeps the ids it is given and sends nothing.
package ir.metrix

object Metrix {

    private var userIdListener: OnUserIdReceived? = null

    var userCustomId: String? = null
        private set

    fun interface OnUserIdReceived {
        fun onUserIdReceived(userId: String)
    }

    @JvmStatic
    fun setUserIdListener(listener: OnUserIdReceived) {
        userIdListener = listener
    }

    @JvmStatic
    fun setUserCustomId(customId: String) {
        userCustomId = customId
    }

    @JvmStatic
    fun deleteUserCustomId() {
        userCustomId = null
    }
}
