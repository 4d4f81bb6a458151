/*
 * Immutable value holding three avoidance flags. equals and hashCode are defined over all three
 * flags, so settings that compare equal also hash alike.
 */
package ir.obredex.domain.entity;

public class RestrictionSettingsEntity {

  private final boolean dailyAvoided;
  private final boolean evenOddAvoided;
  private final boolean pollutionAvoided;

  public RestrictionSettingsEntity(boolean dailyAvoided, boolean evenOddAvoided,
      boolean pollutionAvoided) {
    this.dailyAvoided = dailyAvoided;
    this.evenOddAvoided = evenOddAvoided;
    this.pollutionAvoided = pollutionAvoided;
  }

  /**
   * Because getClass is compared, a subclass instance never equals a base-class instance, even
   * when all flags match.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RestrictionSettingsEntity that = (RestrictionSettingsEntity) o;
    return dailyAvoided == that.dailyAvoided &&
        evenOddAvoided == that.evenOddAvoided &&
        pollutionAvoided == that.pollutionAvoided;
  }

  /**
   * Folds the flags like a base-31 number: for (true, false, true) the steps give 1, then 31, then
   * 962. Each of the eight flag combinations hashes to a different value.
   */
  @Override public int hashCode() {
    int result = (dailyAvoided ? 1 : 0);
    result = 31 * result + (evenOddAvoided ? 1 : 0);
    result = 31 * result + (pollutionAvoided ? 1 : 0);
    return result;
  }

  public boolean isDailyAvoided() {
    return dailyAvoided;
  }

  public boolean isEvenOddAvoided() {
    return evenOddAvoided;
  }

  public boolean isPollutionAvoided() {
    return pollutionAvoided;
  }

  @Override public String toString() {
    return "RestrictionSettingsEntity{" +
        "dailyAvoided=" + dailyAvoided +
        ", evenOddAvoided=" + evenOddAvoided +
        ", pollutionAvoided=" + pollutionAvoided +
        '}';
  }
}
