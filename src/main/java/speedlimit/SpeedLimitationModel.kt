package speedlimit

/**
 * The speed shown against the limit, as a progress and its maximum.
 */
class SpeedLimitationModel(val progress: Int, val maxProgress: Int)
