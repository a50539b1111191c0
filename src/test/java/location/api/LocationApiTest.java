package location.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;

import auth.client.SignInClientBuilder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationApiTest {
  private static ActivityTransition transition(int type, int transition) {
    return new ActivityTransition.Builder().setActivityType(type).setActivityTransition(transition).build();
  }

  private static Task<LocationSettingsResponse> settings(Status status) {
    TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
    // Settles the task from a result with the given status and no response.
    new LocationSettingsResultHolder(source).setResult(new LocationSettingsResult(status, null));
    return source.getTask();
  }

  @Test
  public void comparatorsOrderByConfidenceThenType() {
    // DetectedActivity takes type, then confidence: higher confidence sorts first, and equal
    // confidence sorts by lower type.
    List<DetectedActivity> activities = Arrays.asList(
        new DetectedActivity(4, 40), new DetectedActivity(1, 80), new DetectedActivity(0, 80));
    activities.sort(new DetectedActivityComparator());
    assertEquals(Arrays.asList(new DetectedActivity(0, 80), new DetectedActivity(1, 80),
        new DetectedActivity(4, 40)), activities);
    List<ActivityTransition> transitions = Arrays.asList(transition(7, 1), transition(0, 1), transition(7, 0));
    // Transitions sort by activity type, then by transition type.
    transitions.sort(new TransitionComparator());
    assertEquals(Arrays.asList(transition(0, 1), transition(7, 0), transition(7, 1)), transitions);
  }

  @Test
  public void resultHoldersSettleTasksFromStatus() {
    TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
    new VoidResultHolder(failed).setResult(new Status(13));
    // A failing status becomes an exception whose message is the code and ": " with no status
    // text.
    assertEquals("13: ", failed.getTask().getException().getMessage());
    TaskCompletionSource<Void> ok = new TaskCompletionSource<>();
    new VoidResultHolder(ok).setResult(new Status(0));
    assertTrue(ok.getTask().isSuccessful());
    TaskCompletionSource<Void> pending = new TaskCompletionSource<>();
    // A null failure leaves the task pending instead of settling it.
    new VoidResultHolder(pending).setFailedResult(null);
    assertFalse(pending.getTask().isComplete());

    assertTrue(settings(new Status(0)).getResult() instanceof LocationSettingsResponse);
    PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
        new Intent(), PendingIntent.FLAG_IMMUTABLE);
    // A failing status with a resolution gives ResolvableApiException; without one, exactly
    // ApiException.
    assertTrue(settings(new Status(6, null, resolution)).getException() instanceof ResolvableApiException);
    assertEquals(ApiException.class, settings(new Status(8)).getException().getClass());
  }

  @Test
  public void signInBuilderImpliesNoScopesWithoutOptions() {
    // Null options imply no scopes and raise no exception.
    assertTrue(new SignInClientBuilder().getImpliedScopes(null).isEmpty());
  }
}
