package app.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value set or posted here is delivered at most once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private final AtomicBoolean pending = new AtomicBoolean(false);
  private final Object lock = new Object();
  private T pendingValue;
  Handler handler;

  Runnable dispatchRunnable =
      () -> {
        dispatchPendingValue();
      };

  private void dispatchPendingValue() {
    setValue(pendingValue);
  }

  private void notifyIfPending(Observer<T> observer, T t) {
    // Only one wrapped observer can clear the flag, so only the first to run receives each value.
    if (pending.compareAndSet(true, false)) {
      observer.onChanged(t);
    }
  }

  /**
   * Registers an observer. Each value is delivered only once, so with several observers only
   * one of them receives it.
   *
   * @param owner The LifecycleOwner which controls the observer
   * @param observer The observer that will receive the events
   */
  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    if (hasActiveObservers()) {
      SentryLogcatAdapter.w(
          "SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
    }

    super.observe(
        owner,
        t -> {
          notifyIfPending((Observer<T>) observer, t);
        });
  }

  /**
   * Marks a value as pending and sets it.
   *
   * @param value The new value
   */
  @Override
  public void setValue(T value) {
    // The flag must be set before super.setValue runs, otherwise the wrapper would see false and drop the
    // value.
    pending.set(true);
    super.setValue(value);
  }

  /**
   * Marks a value as pending and posts it.
   *
   * @param value The new value
   */
  @Override
  public void postValue(T value) {
    pending.set(true);
    super.postValue(value);
  }

  /**
   * Posts a null value.
   */
  @Deprecated
  public void clearValue() {
    postValue(null);
  }

  public void postValueDelayed(T value, long delay) {
    // lazy init handler
    if (handler == null) {
      // The handler is created lazily with double-checked locking, bound to the main looper.
      synchronized (lock) {
        if (handler == null) {
          handler = new Handler(Looper.getMainLooper());
        }
      }
    }

    // Removing the pending callback means only the last value within the delay is dispatched.
    // Earlier values are overwritten and never delivered.
    this.pendingValue = value;
    handler.removeCallbacks(dispatchRunnable);
    handler.postDelayed(dispatchRunnable, delay);
  }
}
