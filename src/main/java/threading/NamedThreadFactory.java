package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each new thread after the given prefix and a running number ("prefix-1", "prefix-2" ...)
 * and starts it at the given thread priority.
 */
public class NamedThreadFactory implements ThreadFactory {
  private final String namePrefix;
  private final int priority;
  private final AtomicInteger threadNumber = new AtomicInteger(1);

  public NamedThreadFactory(String namePrefix, int priority) {
    this.namePrefix = namePrefix;
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
    thread.setPriority(priority);
    return thread;
  }
}
