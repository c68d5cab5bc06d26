/*
 * Tests how listeners reach a measurement service: EventBridge hands a listener to a shared
 * EventManager, which keeps listener/stub pairs and registers the stub with the remote service.
 * When the service throws or is absent, the registration is queued on the executor instead.
 * Service records each registration and can be told to throw, while queued collects the executor's
 * tasks so a test can run them by hand. The last test checks that a replayed activity creation
 * reaches the lifecycle callbacks with its arguments.
 */
package com.calmevan.hidefile.fragments;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityCreatedDispatcher;
import unnamed.EventBridge;
import unnamed.EventListenerStub;
import unnamed.EventManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MeasurementFragmentsTest {
    /** A measurement service that records registrations, throwing after recording if told to. */
    static final class Service implements EventManager.RemoteService {
        final List<EventListenerStub> registered = new ArrayList<>();
        boolean fail;

        @Override
        public void registerOnMeasurementEventListener(EventListenerStub listener) throws RemoteException {
            // Recorded before the throw, so a failed attempt still shows up in registered.
            registered.add(listener);
            if (fail) {
                throw new RemoteException();
            }
        }

        @Override
        public void logEvent(String origin, String name, Object params, boolean fromApp) {
        }
    }

    /**
     * Executor target: tasks are collected here and do not run until a test calls them.
     */
    final List<Runnable> queued = new ArrayList<>();
    final Service service = new Service();
    final EventBridge.OnEventListener listener = new EventBridge.OnEventListener() { };

    @Test
    public void listenerAddedTwiceIsRegisteredOnce() {
        EventManager manager = new EventManager(queued::add, service);
        new EventBridge(manager).addListener(listener);
        // A second bridge over the same manager adds the same listener, yet one pair and one
        // registration remain and nothing is queued.
        new EventBridge(manager).addListener(listener);
        assertEquals(1, manager.listeners.size());
        assertSame(listener, manager.listeners.get(0).first);
        assertEquals(Arrays.asList(manager.listeners.get(0).second), service.registered);
        assertEquals(0, queued.size());
    }

    @Test
    public void failedRegistrationFallsBackToExecutor() {
        service.fail = true;
        EventManager manager = new EventManager(queued::add, service);
        new EventBridge(manager).addListener(listener);
        // The throw leaves the pair in place and queues exactly one task.
        assertEquals(1, queued.size());
        assertEquals(1, manager.listeners.size());
        service.fail = false;
        // Running the queued task registers the same stored stub again, now without a throw, which
        // gives the second recorded registration.
        queued.get(0).run();
        assertEquals(2, service.registered.size());
        assertSame(manager.listeners.get(0).second, service.registered.get(1));
    }

    @Test
    public void missingServiceRegistersThroughExecutor() {
        // With no service, registration goes straight to the executor.
        EventManager manager = new EventManager(queued::add, null);
        new EventBridge(manager).addListener(listener);
        assertEquals(1, queued.size());
    }

    @Test
    public void activityCreatedIsReplayedToCallbacks() {
        List<Object> calls = new ArrayList<>();
        // The dynamic proxy records each method name followed by its arguments, so the assertion
        // checks both which callback ran and with what.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.addAll(Arrays.asList(args));
                    return null;
                });
        Activity activity = new Activity();
        Bundle state = new Bundle();
        new ActivityCreatedDispatcher(activity, state).dispatch(callbacks);
        assertEquals(Arrays.asList("onActivityCreated", activity, state), calls);
    }
}
