/*
 * Runs submitted tasks one at a time, in submission order, on a delegate Executor. execute queues
 * each command wrapped in a SerialTask, and a finishing task's run starts the next one. Every read
 * and write of the queue and active happens under lock.
 */
package app.util.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements androidx.work.impl.utils.taskexecutor.SerialExecutor {
  private final Executor delegate;

  private final ArrayDeque<SerialExecutor.SerialTask> tasks;

  final Object lock;

  private Runnable active;

  public SerialExecutor(Executor executor) {
    delegate = executor;
    tasks = new ArrayDeque<>();
    lock = new Object();
  }

  /**
   * Caller must hold lock; on an empty queue this sets active to null, which lets the next execute
   * start work at once.
   */
  void scheduleNext() {
    if ((active = tasks.poll()) != null) {
      delegate.execute(active);
    }
  }

  @Override
  public void execute(final Runnable command) {
    synchronized (lock) {
      tasks.add(new SerialTask(this, command));
      if (active == null) {
        scheduleNext();
      }
    }
  }

  @Override
  public boolean hasPendingTasks() {
    synchronized (lock) {
      return !tasks.isEmpty();
    }
  }

  static class SerialTask implements Runnable {
    final SerialExecutor owner;

    final Runnable runnable;

    SerialTask(SerialExecutor owner, Runnable runnable) {
      this.owner = owner;
      this.runnable = runnable;
    }

    @Override
    public void run() {
      try {
        runnable.run();
      } finally {
        synchronized (owner.lock) {
          owner.scheduleNext();
        }
      }
    }
  }
}
