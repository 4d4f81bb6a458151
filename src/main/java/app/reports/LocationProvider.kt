package app.reports

import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import java.io.File

/**
 * Reads this process's CPU use from /proc/self/stat: CPU time spent (user + system) against the
 * time since the process started.
 */
internal object LocationProvider {

    /**
     * Null when /proc cannot be read or the process has no measurable age yet.
     */
    @JvmStatic
    fun getCpuUsage(): CpuUsage? {
        return try {
            val stat = File("/proc/self/stat").readText()
            // Fields after the command name, which is in parentheses and may hold spaces. The
            // first field after it is the state (field 3).
            val fields = stat.substring(stat.lastIndexOf(')') + 2).split(' ')
            val utime = fields[11].toLong()
            val stime = fields[12].toLong()
            val startTicks = fields[19].toLong()
            val clockSpeedHz = Os.sysconf(OsConstants._SC_CLK_TCK)
            val numCores = Runtime.getRuntime().availableProcessors().toLong()
            val uptimeSec = SystemClock.elapsedRealtime() / 1000.0
            val ageSec = uptimeSec - startTicks.toDouble() / clockSpeedHz
            if (clockSpeedHz <= 0 || ageSec <= 0) return null
            val processTimeSec = (utime + stime).toDouble() / clockSpeedHz
            val avgUsagePercent = processTimeSec / ageSec * 100
            CpuUsage(
                numCores = numCores,
                clockSpeedHz = clockSpeedHz,
                cpuTimeSec = ageSec.toLong(),
                processTimeSec = processTimeSec,
                avgUsagePercent = avgUsagePercent,
                relAvgUsagePercent = avgUsagePercent / numCores
            )
        } catch (e: Exception) {
            null
        }
    }
}
