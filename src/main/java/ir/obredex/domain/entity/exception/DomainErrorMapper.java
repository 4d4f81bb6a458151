/*
 * Turns any thrown error into a BaladException: existing ones pass through unchanged, and others
 * are sent to Crashlytics first.
 */
package ir.obredex.domain.entity.exception;

import com.crashlytics.android.Crashlytics;

public class DomainErrorMapper {

  public BaladException getBaladException(Throwable cause) {
    if (cause instanceof BaladException) {
      return (BaladException) cause;
    } else {
      Crashlytics.logException(cause);
      return new BaladException(null, null);
    }
  }
}
