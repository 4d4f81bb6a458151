package app.location

/**
 * The location engine types a filtered engine is built for: the app's own fused engine or the
 * platform/Play-services providers. The numbers are this build's own.
 */
class LocationSource private constructor() {
    object COMPANION {
        const val fusedSource = 1
        const val gmsSource = 2
    }

    companion object {
        @JvmStatic
        fun isSameSource(engineType: Int, source: Int): Boolean = engineType == source
    }
}
