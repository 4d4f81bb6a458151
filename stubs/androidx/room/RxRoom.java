// Stand-in for Room's RxJava 2 helpers (androidx.room:room-rxjava2 2.7 is not served on Maven Central):
// runs a DAO's connection block on Room's blocking path when the stream is subscribed, and for a
// Flowable again each time one of its tables is invalidated.
package androidx.room;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

public final class RxRoom {
  private RxRoom() {
  }

  public static <T> Single<T> createSingle(final RoomDatabase db, final boolean isReadOnly,
      final boolean inTransaction, final Function1<SQLiteConnection, T> block) {
    return Single.fromCallable(() -> {
      T result = DBUtil.performBlocking(db, isReadOnly, inTransaction, block);
      if (result == null) {
        throw new EmptyResultSetException("The query returned no row.");
      }
      return result;
    });
  }

  public static <T> Maybe<T> createMaybe(final RoomDatabase db, final boolean isReadOnly,
      final boolean inTransaction, final Function1<SQLiteConnection, T> block) {
    return Maybe.fromCallable(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
  }

  public static Completable createCompletable(final RoomDatabase db, final boolean isReadOnly,
      final boolean inTransaction, final Function1<SQLiteConnection, ?> block) {
    return Completable.fromAction(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
  }

  public static <T> Flowable<T> createFlowable(final RoomDatabase db, final boolean inTransaction,
      final String[] tableNames, final Function1<SQLiteConnection, T> block) {
    Flowable<Object> changes = Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          emitter.onNext(tables);
        }
      };
      db.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> db.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(tableNames);
    }, BackpressureStrategy.LATEST);
    // The query runs on whatever thread emits: the subscriber's at first, then the invalidating
    // one. Room's own Flowable moves it onto a scheduler built from its query executor.
    return changes.concatMapMaybe(ignored -> Maybe.fromCallable(
        () -> DBUtil.performBlocking(db, true, inTransaction, block)));
  }
}
