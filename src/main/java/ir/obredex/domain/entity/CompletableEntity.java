/*
 * Carries the outcome of an operation that returns no value: a success flag and, optionally, the
 * error behind a failure.
 */
package ir.obredex.domain.entity;

import ir.obredex.domain.entity.exception.BaladException;

public class CompletableEntity {
  BaladException error;
  boolean isSuccessful;

  /**
   * Nothing here ties the two arguments together, so a caller may pass a success flag alongside a
   * non-null error.
   */
  public CompletableEntity(boolean isSuccessful, BaladException error) {
    this.isSuccessful = isSuccessful;
    this.error = error;
  }

  public BaladException getError() {
    return error;
  }

  public boolean isSuccessful() {
    return isSuccessful;
  }
}
