package app.transport;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingExecutorTest {
  @Test
  public void failingTaskIsLoggedAndTheNextOneRuns() {
    RuntimeException failure = new RuntimeException("boom");
    AtomicBoolean ran = new AtomicBoolean();
    // Runnable::run runs each task on the calling thread, so both have finished before execute
    // returns.
    LoggingExecutor executor = new LoggingExecutor(Runnable::run);
    executor.execute(() -> { throw failure; });
    executor.execute(() -> ran.set(true));
    assertTrue(ran.get());
    // The failure is logged with its own throwable instead of being rethrown.
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == failure));
  }
}
