/*
 * Voice setting built from an id and an alerts-only flag: ids up to 2 count as machine voices,
 * even ids as short and odd ids as long.
 */
package com.graphhopper.instruction;

public class VoiceType {
  private int voiceId;
  private boolean alertsOnly;

  public VoiceType(int voiceId, boolean alertsOnly) {
    this.voiceId = voiceId;
    this.alertsOnly = alertsOnly;
  }

  public boolean isAlertsOnly() {
    return alertsOnly;
  }

  public boolean isLong() {
    return !isShort();
  }

  public boolean isMachine() {
    return voiceId <= 2;
  }

  public boolean isShort() {
    return voiceId % 2 == 0;
  }
}
