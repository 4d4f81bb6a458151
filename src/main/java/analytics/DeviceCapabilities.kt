package analytics

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.File
import java.io.IOException

/**
 * Device capability checks and the session-replay sampling decision.
 */
object DeviceCapabilities {

    fun isDebugBuild(): Boolean = false

    /**
     * True for the "phoenix" and "stageTest" environments; otherwise only when [isDebugBuild]
     * is set and [environment] is not "productionApp".
     */
    fun isSessionReplayEnabled(environment: String, isDebugBuild: Boolean): Boolean = when (environment) {
        "phoenix", "stageTest" -> true
        else -> isDebugBuild && environment != "productionApp"
    }

    /**
     * Returns false when the activity service is unavailable.
     */
    fun isHighEndDevice(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return false
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)
        // Every check must pass: at least 3 * 1024^3 = 3,221,225,472 bytes of memory, 8 cores, and
        // a peak of 2,000,000 kHz (2 GHz). An unreadable frequency gives null, which counts as not
        // high end.
        return meetsHighEndCriteria(
            lowRamDevice = am.isLowRamDevice,
            totalMemBytes = memoryInfo.totalMem,
            availableProcessors = Runtime.getRuntime().availableProcessors(),
            maxCpuFreqKHz = readMaxCpuFreq()
        )
    }

    /** Pure threshold decision; every condition must hold. */
    fun meetsHighEndCriteria(
        lowRamDevice: Boolean,
        totalMemBytes: Long,
        availableProcessors: Int,
        maxCpuFreqKHz: Int?
    ): Boolean = !lowRamDevice &&
        totalMemBytes >= 3L * 1024 * 1024 * 1024 &&
        availableProcessors >= 8 &&
        maxCpuFreqKHz != null &&
        maxCpuFreqKHz >= 2_000_000

    /**
     * matches() needs the whole name, so cpu0 or cpu12 qualify but cpufreq and cpuidle do not.
     */
    private val CPU_DIR_PATTERN = Regex("""cpu\d+""")

    /**
     * Returns the highest max frequency across cores. It returns null when the directory cannot be
     * listed or no core gives a readable number. A failing core is skipped rather than failing the
     * whole read.
     */
    fun readMaxCpuFreq(cpuRoot: File = File("/sys/devices/system/cpu")): Int? {
        val cpuDirs = cpuRoot.listFiles { file ->
            file.isDirectory && CPU_DIR_PATTERN.matches(file.name)
        } ?: return null
        return cpuDirs.mapNotNull { dir ->
            val freqFile = File(dir, "cpufreq/cpuinfo_max_freq")
            if (freqFile.canRead()) {
                try {
                    // trim drops the trailing newline of the sysfs value. Non-numeric text becomes
                    // null.
                    freqFile.readText().trim().toIntOrNull()
                } catch (e: IOException) {
                    null
                }
            } else {
                null
            }
        }.maxOrNull()
    }

    /**
     * Computes the session-replay sample rate for [marketFlavor], given the runtime SDK,
     * remote rate, high-end probe and debug override.
     *
     * Rules:
     * - API < 26: the rate is 0.0.
     * - [isProductionApp]: 1.0 when [isReplayDebugEnabled] is true; otherwise 0.0.
     * - The "play" market: 0.0.
     * - Devices that are not high end: 0.0.
     * - Else [remoteSampleRate] when positive, clamped to 1.0.
     */
    fun computeReplaySampleRate(
        marketFlavor: String,
        sdkInt: Int,
        remoteSampleRate: Double,
        isHighEndDevice: () -> Boolean,
        isReplayDebugEnabled: Boolean,
        isProductionApp: Boolean,
    ): Double {
        // This check comes first, so not even the debug override enables replay below API 26.
        if (sdkInt < Build.VERSION_CODES.O) return 0.0
        // For the production app only the override counts; market, device class and remote rate
        // are ignored.
        if (isProductionApp) return if (isReplayDebugEnabled) 1.0 else 0.0

        if (marketFlavor == "play") return 0.0
        // The probe is a lambda, so the memory and sysfs reads happen only when the earlier checks
        // pass.
        if (!isHighEndDevice()) return 0.0

        // For example, 0.25 stays 0.25, 3.0 becomes 1.0, and 0 or a negative rate gives 0.0.
        if (remoteSampleRate <= 0) return 0.0
        return remoteSampleRate.coerceAtMost(1.0)
    }
}
