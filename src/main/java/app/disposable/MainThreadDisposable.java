package app.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A {@link Disposable} implementation that calls {@link #onDispose()}
 * exactly once, on the main thread, when {@link #dispose()} is called.
 */
public abstract class MainThreadDisposable implements Disposable {
  private final AtomicBoolean disposed = new AtomicBoolean();


  @Override
  public final void dispose() {
    // compareAndSet lets only the first dispose() call through, so onDispose() runs at most once,
    // even when calls race on several threads.
    if (disposed.compareAndSet(false, true)) {

      // In both branches the flag is already set, so isDisposed() returns true before onDispose()
      // has run.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        onDispose();
      } else {
        // Not on the main thread: run the disposal there instead.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
          @Override
          public void run() {
            onDispose();
          }
        });
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }

  protected abstract void onDispose();
}
