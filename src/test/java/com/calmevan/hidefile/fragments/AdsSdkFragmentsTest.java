/*
 * Checks ads Binder proxies by sending their calls to a local Binder, Remote, which checks the
 * interface token, records the transaction code and reads the arguments in the order a kinds
 * string names. The expect helper then compares that code and those arguments with what each test
 * expects. Further tests drive a response forwarder, a URI result callback, a thread pool factory
 * and a module provider through lambdas and anonymous listeners, and check what they pass on, in
 * which order, and what they throw.
 */
package com.calmevan.hidefile.fragments;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AdListenerDelegate;
import unnamed.AdResultWrapper;
import unnamed.AdsCallbacks;
import unnamed.AttributionInfoProxy;
import unnamed.FallbackScheduler;
import unnamed.ModuleHolder;
import unnamed.ModuleProvider;
import unnamed.NativeAdViewProxy;
import unnamed.PrimaryScheduler;
import unnamed.RemoteAdListener;
import unnamed.RemoteObject;
import unnamed.ResponseForwarder;
import unnamed.ThreadPoolFactory;
import unnamed.UriResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkFragmentsTest {
    /** A remote end: checks the token, records the code and reads the arguments as told. */
    static final class Remote extends Binder {
        /**
         * Interface descriptor the proxy must write first; enforceInterface rejects a mismatch, so
         * a proxy using the wrong token fails the transaction.
         */
        final String token;
        /**
         * One char per argument: 's' reads a string, 'i' an int, any other char a strong binder;
         * an empty string means the call carries no arguments.
         */
        String kinds = "";
        int code;
        final List<Object> args = new ArrayList<>();
        /**
         * Writes the result after the no-exception header; the default writes nothing, which suits
         * calls that return void.
         */
        Reply reply = r -> { };

        Remote(String token) {
            this.token = token;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(token);
            this.code = code;
            // Cleared on each transaction so a call that sends fewer arguments does not keep
            // values from the previous call.
            args.clear();
            for (char kind : kinds.toCharArray()) {
                args.add(kind == 's' ? data.readString() : kind == 'i' ? (Object) data.readInt() : data.readStrongBinder());
            }
            // A Binder reply starts with the exception header, and the result follows it.
            reply.writeNoException();
            this.reply.write(reply);
            return true;
        }
    }

    interface Reply {
        void write(Parcel reply);
    }

    /**
     * The read pattern is set before the call because onTransact consumes it; args must list the
     * values in the order the proxy writes them.
     */
    static void expect(Remote remote, int code, String kinds, Runnable call, Object... args) {
        remote.kinds = kinds;
        call.run();
        assertEquals(code, remote.code);
        assertEquals(Arrays.asList(args), remote.args);
    }

    @Test
    public void nativeAdViewProxyCodesAndArgumentOrder() {
        Remote remote = new Remote("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
        NativeAdViewProxy proxy = new NativeAdViewProxy(remote);
        IBinder view = new Binder();
        RemoteObject wrapper = () -> view;
        // Code 1 carries a string and then a binder; the wrapper goes over the wire as its
        // asBinder() result, here view.
        expect(remote, 1, "sb", () -> proxy.loadAdUrl("url", wrapper), "url", view);
        expect(remote, 3, "b", () -> proxy.setAd(wrapper), view);
        expect(remote, 4, "", proxy::destroy);
        expect(remote, 5, "bi", () -> proxy.sendAdViewInfo(wrapper, 7), view, 7);
        expect(remote, 6, "b", () -> proxy.recordClick(wrapper), view);
        expect(remote, 7, "b", () -> proxy.handleTouch(wrapper), view);
        expect(remote, 8, "b", () -> proxy.setVideoController(() -> view), view);
        expect(remote, 9, "b", () -> proxy.setOverlay(wrapper), view);
        IBinder adView = new Binder();
        // getAdView (code 2) returns a binder, so the reply carries adView and the proxy has to
        // wrap it back into a RemoteObject.
        remote.reply = reply -> reply.writeStrongBinder(adView);
        RemoteObject[] answer = new RemoteObject[1];
        expect(remote, 2, "s", () -> answer[0] = proxy.getAdView("name"), "name");
        assertSame(adView, answer[0].asBinder());
    }

    @Test
    public void attributionInfoProxyReadsReplies() {
        Remote remote = new Remote("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        AttributionInfoProxy proxy = new AttributionInfoProxy(remote);
        // Code 2 replies with a single string, and code 3 below replies with a list written by
        // writeList.
        remote.reply = reply -> reply.writeString("Ad");
        String[] text = new String[1];
        expect(remote, 2, "", () -> text[0] = proxy.getText());
        assertEquals("Ad", text[0]);
        remote.reply = reply -> reply.writeList(Arrays.asList("a", "b"));
        List<?>[] list = new List<?>[1];
        expect(remote, 3, "", () -> list[0] = proxy.getAttributions());
        assertEquals(Arrays.asList("a", "b"), list[0]);
    }

    @Test
    public void responseForwarderGoesOnAfterRemoteException() {
        List<Object> heard = new ArrayList<>();
        AdListenerDelegate local = response -> heard.add("local");
        RemoteAdListener remote = new RemoteAdListener() {
            @Override
            public void onResponse(zzvg response) throws RemoteException {
                heard.add("response");
                throw new RemoteException();
            }

            @Override
            public void onResponseData(Object data) {
                heard.add(data);
            }
        };
        zzvg response = new zzvg();
        response.b = "data";
        // Delivery order is the local delegate first, then onResponse, whose RemoteException must
        // not stop onResponseData from receiving response.b.
        new ResponseForwarder(local, remote).onAdResponse(response);
        assertEquals(Arrays.asList("local", "response", "data"), heard);
    }

    @Test
    public void uriResultCallbackReportsInternalError() {
        List<String> errors = new ArrayList<>();
        new UriResultCallback(new AdsCallbacks() {
            @Override
            public void onUrisResolved(List<Uri> uris) {
                fail();
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        }).onFailure(new IllegalStateException("timed out"));
        // A failure becomes an onError message prefixed with "Internal error: " and never reaches
        // onUrisResolved.
        assertEquals(Collections.singletonList("Internal error: timed out"), errors);
    }

    @Test
    public void threadPoolFactoryUsesPrimarySchedulerWhileFlagIsOff() {
        PrimaryScheduler primary = new PrimaryScheduler();
        Runnable[] ran = new Runnable[1];
        // Three suppliers: the primary scheduler, an executor lambda that stores what it is given,
        // and a fallback constructor; get() yields a wrapper holding the primary and that
        // executor.
        AdResultWrapper<?> wrapper = (AdResultWrapper<?>) new ThreadPoolFactory(() -> primary, () -> r -> ran[0] = r,
                FallbackScheduler::new).get();
        assertSame(primary, wrapper.value);
        Runnable task = () -> { };
        // The task reaches the second supplier's executor unchanged.
        wrapper.executor.execute(task);
        assertSame(task, ran[0]);
    }

    @Test
    public void moduleProviderRefusesNullModule() {
        try {
            // A holder with a null module makes get() throw NullPointerException with the
            // provider-method message instead of returning null.
            new ModuleProvider(new ModuleHolder(null)).get();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        }
    }
}
