package app.transport;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

/** Executor that catches and logs any exception thrown during execution. */
public class LoggingExecutor implements Executor {

  public final Executor delegate;

  public LoggingExecutor(Executor delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable runnable) {
    // Each task is wrapped when submitted, so no exception from it reaches the delegate.
    delegate.execute(new ExceptionSafeRunnable(runnable));
  }

  public static class ExceptionSafeRunnable implements Runnable {
    public final Runnable delegate;

    public ExceptionSafeRunnable(Runnable delegate) {
      this.delegate = delegate;
    }

    @Override
    public void run() {
      // Only Exception is caught; an Error still propagates to the delegate's thread.
      try {
        delegate.run();
      } catch (Exception ex) {
        Logging.e("Executor", "Background execution failure.", ex);
      }
    }
  }
}
