/*
 * Binds LocationServiceClient to a LocationServiceHost through Robolectric's bindService shadow
 * and checks each remote call end to end. The calls cover availability, current location with
 * cancellation, updates to callbacks, listeners and pending intents, removal, flush, geofences,
 * settings checks and activity recognition. Operations complete into a TaskCompletionSource or
 * report a Status, and the main looper is drained after each step so queued work finishes before
 * asserting. host.setLocation drives location changes, and host.failNext makes the next service
 * call fail with the given status code. The last test covers CompactList's sub-list view and
 * iterator.
 */
package app.location.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.zza;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.location.internal.LocationServiceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import api.ApiClient;
import apiinternal.ClientOperation;
import apiinternal.ListenerHandle;
import common.BaseServiceClient;

@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * High accuracy with a 1000 ms interval, shared by the update tests.
     */
    private final LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build();
    private LocationServiceHost host;
    private LocationServiceClient client;

    /** The device's Play services: its location service, bound through the start action. */
    private void bind(BaseServiceClient serviceClient) {
        // Robolectric answers a bindService for exactly this intent, the start action limited to
        // the Play services package as BaseServiceClient.connect builds it, by connecting to host.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LocationServiceClient.START_ACTION).setPackage(BaseServiceClient.GMS_PACKAGE),
                new ComponentName(BaseServiceClient.GMS_PACKAGE, "LocationService"), host);
        // connect only asks for the bind; idling delivers onServiceConnected, after which
        // getService no longer throws.
        serviceClient.connect();
        idle();
    }

    @Before
    public void connect() {
        // A fresh host and client for each test, so no location, failure or registration carries
        // over.
        host = new LocationServiceHost(app);
        client = new LocationServiceClient(app);
        bind(client);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Invokes the operation on the given client with a new completion source, drains the looper
     * and returns the task, which may still be pending.
     */
    private <T> Task<T> run(ClientOperation operation, Object onClient) {
        TaskCompletionSource<T> completion = new TaskCompletionSource<>();
        operation.invoke(onClient, completion);
        idle();
        return completion.getTask();
    }

    private <T> Task<T> run(ClientOperation operation) {
        return run(operation, client);
    }

    @Test
    public void availabilityFollowsTheDevicesLocationAndAFailingServiceFailsTheTask() {
        // No location has been set yet, so the location is reported unavailable.
        assertFalse(((LocationAvailability) run(GetAllRemoteCall.INSTANCE).getResult()).isLocationAvailable());
        host.setLocation(at(48.1, 11.6));
        assertTrue(((LocationAvailability) run(GetAllRemoteCall.INSTANCE).getResult()).isLocationAvailable());
        // failNext makes the next call fail; the task then fails with an ApiException carrying
        // that status.
        host.failNext(CommonStatusCodes.ERROR);
        Task<Object> failed = run(GetAllRemoteCall.INSTANCE);
        assertEquals(CommonStatusCodes.ERROR, ((ApiException) failed.getException()).getStatusCode());
    }

    @Test
    public void theCurrentLocationArrivesOnceKnownUnlessCancelled() {
        CurrentLocationRequest current = new CurrentLocationRequest.Builder().build();
        // Without a cancellation token, the request waits until a location is known.
        Task<Location> waiting = run(new CurrentLocationRemoteCall(current, null));
        CancellationTokenSource cancel = new CancellationTokenSource();
        Task<Location> cancelled = run(new CurrentLocationRemoteCall(current, cancel.getToken()));
        // Cancelled before any location exists.
        cancel.cancel();
        idle();
        // Still pending, because no location is known yet.
        assertFalse(waiting.isComplete());
        host.setLocation(at(52.5, 13.4));
        idle();
        // Setting a location completes the waiting request with that position.
        assertEquals(52.5, waiting.getResult().getLatitude(), 0);
        // The cancelled request never completes, even after a location arrives.
        assertFalse(cancelled.isComplete());
    }

    @Test
    public void updatesReachALocationCallbackUntilRemoved() {
        List<Object> heard = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                heard.add(result.getLastLocation().getLatitude());
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                heard.add(availability.isLocationAvailable());
            }
        };
        // The handle ties the callback to the main looper, so its callbacks run when that looper
        // is drained.
        ListenerHandle handle = new ListenerHandle(Looper.getMainLooper(), callback);
        RequestLocationUpdatesWithCallbackRemoteCall call = new RequestLocationUpdatesWithCallbackRemoteCall(
                new FusedLocationApiCalls(), new ApiClient(), handle, request);
        // The old-style call reports through getStatus instead of a task.
        call.execute(client);
        idle();
        assertTrue(call.getStatus().isSuccess());
        host.setLocation(at(1, 2));
        idle();
        // Registration first reports availability false, then the update brings latitude 1.0;
        // nothing else is heard in between.
        assertEquals(Arrays.asList(false, 1.0), heard);

        TaskCompletionSource<Void> removed = new TaskCompletionSource<>();
        // Removal goes through the same handle that was used to register.
        client.removeLocationUpdates(handle, removed);
        idle();
        assertTrue(removed.getTask().isSuccessful());
        host.setLocation(at(3, 4));
        idle();
        // The location set after removal reaches nobody.
        assertEquals(2, heard.size());
        // The host keeps no registered receivers once the callback is removed.
        assertEquals(0, host.registeredReceivers());
    }

    @Test
    public void aRefusedRegistrationIsNotKeptSoRemovalEndsTheAcceptedOne() {
        // Each round registers one handle twice, failing the first attempt with failNext, then
        // removes it; after eight rounds the host must hold no receivers, so refused attempts
        // leave nothing behind.
        for (int i = 0; i < 8; i++) {
            ListenerHandle handle = new ListenerHandle(Looper.getMainLooper(), new LocationCallback() { });
            host.failNext(CommonStatusCodes.ERROR);
            RequestLocationUpdatesWithCallbackRemoteCall refused = new RequestLocationUpdatesWithCallbackRemoteCall(
                    new FusedLocationApiCalls(), new ApiClient(), handle, request);
            refused.execute(client);
            // The same handle is registered again, and this time it is accepted.
            new RequestLocationUpdatesWithCallbackRemoteCall(new FusedLocationApiCalls(), new ApiClient(), handle, request).execute(client);
            client.removeLocationUpdates(handle, new TaskCompletionSource<>());
            idle();
            // The refused call reports a failed status.
            assertFalse(refused.getStatus().isSuccess());
        }
        assertEquals(0, host.registeredReceivers());
    }

    @Test
    public void updatesReachALocationListener() {
        List<Location> heard = new ArrayList<>();
        // The cast makes LocationListener the target type of the method reference.
        ListenerHandle handle = new ListenerHandle(Looper.getMainLooper(), (com.google.android.gms.location.LocationListener) heard::add);
        // ListenerHolderAdapter lets the request call deliver updates to the handle.
        assertTrue(run(new LocationRequestRemoteCall(new ListenerHolderAdapter(handle), request)).isSuccessful());
        host.setLocation(at(5, 6));
        idle();
        // The first location heard carries latitude 5.
        assertEquals(5, heard.get(0).getLatitude(), 0);
    }

    @Test
    public void updatesGoToAPendingIntent() {
        // FLAG_MUTABLE lets the location be added as an extra when the intent is sent.
        PendingIntent intent = PendingIntent.getBroadcast(app, 0, new Intent("LOCATION"), PendingIntent.FLAG_MUTABLE);
        assertTrue(run(new PendingIntentLocationRemoteCall(intent, request)).isSuccessful());
        host.setLocation(at(7, 8));
        // The update is broadcast with the location under KEY_LOCATION_CHANGED.
        Location sent = shadowOf(app).getBroadcastIntents().get(0).getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        assertEquals(7, sent.getLatitude(), 0);
    }

    @Test
    public void aFlushCompletesTheOldStyleCall() {
        GetBlockingRemoteCall flush = new GetBlockingRemoteCall(new FusedLocationApiCalls(), new ApiClient());
        flush.execute(client);
        idle();
        // The flush call finishes with a successful status.
        assertTrue(flush.getStatus().isSuccess());
    }

    @Test
    public void geofencesAreAddedAndRemovedByIdsAndByPendingIntent() {
        PendingIntent intent = PendingIntent.getBroadcast(app, 1, new Intent("FENCE"), PendingIntent.FLAG_IMMUTABLE);
        GeofencingRequest fences = new GeofencingRequest.Builder()
                .addGeofence(fence("home")).addGeofence(fence("work")).addGeofence(fence("gym")).build();
        assertTrue(run(new GeofenceRemoteCall(fences, intent)).isSuccessful());
        // The host keeps the fences in insertion order, keyed by request id.
        assertEquals(Arrays.asList("home", "work", "gym"), new ArrayList<>(host.geofences.keySet()));
        assertTrue(run(new ActivityListRemoteCall(Arrays.asList("work"))).isSuccessful());
        // Removing by id drops only "work".
        assertEquals(Arrays.asList("home", "gym"), new ArrayList<>(host.geofences.keySet()));
        assertTrue(run(new PendingIntentRemoteCall(intent)).isSuccessful());
        // Removing by pending intent clears every fence that was added with it.
        assertTrue(host.geofences.isEmpty());
    }

    private static Geofence fence(String id) {
        // A 100 m circle that never expires and fires on entry.
        return new Geofence.Builder().setRequestId(id).setCircularRegion(48.1, 11.6, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
    }

    @Test
    public void settingsAreCheckedAgainstTheDevicesProviders() {
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationSettingsRemoteCall off = new LocationSettingsRemoteCall(new SettingsApiImpl(), new ApiClient(), settings, "check");
        off.execute(client);
        // With both GPS and network providers off, the check asks for resolution.
        assertEquals(CommonStatusCodes.RESOLUTION_REQUIRED, off.getResult().getStatus().getStatusCode());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationSettingsRemoteCall on = new LocationSettingsRemoteCall(new SettingsApiImpl(), new ApiClient(), settings, "check");
        on.execute(client);
        assertTrue(on.getResult().getStatus().isSuccess());
        // With GPS enabled, the check succeeds and reports GPS as usable.
        assertTrue(on.getResult().getLocationSettingsStates().isGpsUsable());
    }

    @Test
    public void activityRecognitionUpdatesAreRequested() {
        // A separate client is bound to the same host through its own start action.
        ActivityRecognitionServiceClient recognition = new ActivityRecognitionServiceClient(app);
        bind(recognition);
        PendingIntent intent = PendingIntent.getBroadcast(app, 2, new Intent("ACTIVITY"), PendingIntent.FLAG_IMMUTABLE);
        // Run against the recognition client instead of the location client.
        Task<Void> task = run(new ActivityRecognitionRemoteCall(new zza().zza(5000).zzb(), intent), recognition);
        assertTrue(task.isSuccessful());
        // The host recorded exactly this pending intent as its only activity-recognition request.
        assertEquals(Arrays.asList(intent), host.activityRecognition);
    }

    /**
     * CompactList needs only get and size; the test checks the sub-list and iterator behaviour
     * built on them.
     */
    @Test
    public void theCompactListsSubListIsAViewAndItsIteratorWalksFromTheIndex() {
        List<String> items = Arrays.asList("a", "b", "c", "d", "e");
        CompactList list = new CompactList() {
            @Override
            public Object get(int index) {
                return items.get(index);
            }

            @Override
            public int size() {
                return items.size();
            }
        };
        // subList(1, 4) is a view of b, c and d at offset 1.
        CompactList middle = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), middle);
        assertTrue(middle.isPartialView());
        assertEquals(1, middle.getOffset());
        // A nested sub-list indexes from the view's start, so (1, 2) gives c.
        assertEquals(Arrays.asList("c"), middle.subList(1, 2));
        // The iterator starts at view index 1, which is c.
        ListIterator<Object> it = middle.listIterator(1);
        assertEquals("c", it.next());
        assertEquals("d", it.next());
        assertFalse(it.hasNext());
        // After two next() calls, previous() returns the last element handed out.
        assertEquals("d", it.previous());
        // The view holds three elements, so index 3 is out of bounds even though the backing list
        // has more.
        org.junit.Assert.assertThrows(IndexOutOfBoundsException.class, () -> middle.get(3));
    }
}
