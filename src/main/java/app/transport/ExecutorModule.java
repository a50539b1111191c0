package app.transport;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Module that provides an Executor that catches and logs any exception thrown during execution. */
@Module
public abstract class ExecutorModule {

  @Provides
  public static Executor provideExecutor() {
    // A single thread runs tasks one at a time in submission order, and each task's exception is
    // logged.
    return new LoggingExecutor(Executors.newSingleThreadExecutor());
  }
}
