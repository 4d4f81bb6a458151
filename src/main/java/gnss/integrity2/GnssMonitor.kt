/*
 * Contract for a monitor that gates timestamps, opens a per-location event sink and receives
 * health snapshots.
 */
package gnss.integrity2

public interface GnssMonitor {
  fun accepts(elapsedRealtimeMillis: Long): Boolean
  fun startFunnel(start: LocationFunnelStart): EventSink
  fun reportSpoofingHealth(health: SpoofingCheckHealth)
  fun reportMailboxHealth(health: MailboxHealth)
}
