package app.lifecycle;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LifecycleTest {
  static class Recorder implements LifecycleListener {
    final List<String> events = new ArrayList<>();

    @Override public void onStart() { events.add("start"); }
    @Override public void onStop() { events.add("stop"); }
    @Override public void onDestroy() { events.add("destroy"); }
  }

  @Test
  public void listenerLifecycleBringsEachListenerToTheCurrentState() {
    ListenerLifecycle lifecycle = new ListenerLifecycle();
    Recorder early = new Recorder(), started = new Recorder(), late = new Recorder();
    // Added before start, it is told to stop at once, then follows start and destroy.
    lifecycle.addListener(early);
    lifecycle.start();
    lifecycle.addListener(started);
    lifecycle.destroy();
    // Added after destroy, it only receives destroy.
    lifecycle.addListener(late);
    assertEquals(Arrays.asList("stop", "start", "destroy"), early.events);
    assertEquals(Arrays.asList("start", "destroy"), started.events);
    assertEquals(Arrays.asList("destroy"), late.events);
  }

  @Test
  public void immediateLifecycleStartsListenersAtOnce() {
    Recorder recorder = new Recorder();
    // Adding a listener starts it immediately.
    new ImmediateStartLifecycle().addListener(recorder);
    assertEquals(Arrays.asList("start"), recorder.events);
  }
}
