// Stand-in for Room's EmptyResultSetException (androidx.room:room-rxjava2 2.7 is not served on Maven
// Central): thrown by RxRoom.createSingle when a query gives no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
