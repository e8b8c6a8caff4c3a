/*
 * Packs one of thirty small jobs into a single Runnable so that callers can hand any of them to an
 * executor, a handler or a listener registration. Each constructor fixes an integer kind and
 * stores its two arguments in the untyped slots first and second, sometimes in swapped order.
 * run() switches on kind, casts the slots back to the types that constructor accepted, and does
 * the job on whatever thread runs it. The jobs include reading the WebView user agent, finishing a
 * sign-in, framing or piping bytes, collecting a PNG creative, reporting media metadata, starting
 * mediation adapters from a settings response, and forwarding signals, strings and futures to
 * their consumers. All three fields are final, so a task never changes after construction, and
 * toString gives a custom description only for kind 25.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.k1_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.AccountHandle;
import account.AccountResolution;
import auth.SignInResponse;
import binder.WrappedObject;
import client.ApiSpec;
import connection.ConnectResult;
import core.ActiveViewUpdater;
import core.AdActionListener;
import core.AdExecutors;
import core.AdHost;
import core.AdOverlay;
import core.AdSignal;
import core.AdSourceConfig;
import core.AdWebViewClient;
import core.AdWebViewImpl;
import core.AdWebViewWrapper;
import core.AdapterCreationException;
import core.AdapterEvent;
import core.AdapterInitTask;
import core.AdapterInitializer;
import core.AllCompleteFuture;
import core.AsyncStep;
import core.AsyncTransform;
import core.BlobOutputStream;
import core.ByteBlob;
import core.ClientDelegate;
import core.ConfigRegistry;
import core.ConnectionRegistry;
import core.CrashReporter;
import core.CreativeCollector;
import core.CreativeReport;
import core.DelegateHolder;
import core.DelegatingExecutor;
import core.DescriptionBuilder;
import core.DispatchingSession;
import core.EventEmitter;
import core.EventPublisher;
import core.ExceptionTracker;
import core.ExoVideoView;
import core.FailureAware;
import core.Flag;
import core.Flags;
import core.ForwardingSession;
import core.FutureList;
import core.GmsgForwarder;
import core.GmsgHandlers;
import core.ImageEntry;
import core.InitCallback;
import core.InitSettingsReceiver;
import core.InitTimeoutListener;
import core.ListCursor;
import core.LoadController;
import core.LoadEvent;
import core.LockHolder;
import core.MediaPlayerView;
import core.MediationAdapter;
import core.MessageBuilder;
import core.MessageChannel;
import core.OverlayBinder;
import core.PendingResult;
import core.PlayerEventBridge;
import core.PlayerListener;
import core.PostTarget;
import core.RemoteAdListener;
import core.RemoteCallTask;
import core.RemoteTaskClient;
import core.ResultCallback;
import core.ResultFuture;
import core.SessionRef;
import core.SignalCollectors;
import core.StringForwarder;
import core.StringRelay;
import core.StringSink;
import core.TaskQueue;
import core.ValueNode;
import core.ViewabilityReporter;
import logging.AdLog;
import remote.ObjectHandle;
import runtime.AdRuntime;
import session.SignInConfig;
import session.SignInSession;
import signin.ApiClientManager;
import signin.SignInCallbacks;
import signin.SignInCoordinator;
import streams.StreamCopier;
import tasks.ForwardingTask;

/**
 * The class has no shared state of its own; any locking or ordering comes from the objects stored
 * in its two slots, such as the lock of the user-agent holder or of the creative collector.
 */
public final class DispatchTask implements Runnable {
    
    /**
     * Selects the branch in run() and in toString(); only the values 0 through 29 set by the
     * constructors do anything, and any other value makes run() return without effect because the
     * switch has no default.
     */
    public final int kind;
    /**
     * The constructor for each kind decides what this slot holds, and the cast in run() must match
     * that choice; for kind 0, for example, it holds the Context even though the constructor takes
     * the holder first.
     */
    public final Object first;
    /**
     * Holds the other operand; for some kinds, such as 14, it may be null, and run() treats that
     * null as meaningful rather than as an error.
     */
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The holder's monitor is held for the whole step, so a thread waiting on
                // target.lock is only woken after userAgent has been assigned, and notifyAll is
                // legal because it runs inside the synchronized block.
                UserAgentHolder target = (UserAgentHolder) second;
                synchronized (target.lock) {
                    String userAgent;
                    try {
                        // Building a WebView can fail in many ways, so any Throwable is caught and
                        // replaced with the holder's default user agent, and waiters are always
                        // released either way.
                        userAgent = new WebView((Context) first).getSettings().getUserAgentString();
                    } catch (Throwable t) {
                        userAgent = UserAgentHolder.defaultUserAgent();
                    }
                    ((UserAgentHolder) second).userAgent = userAgent;
                    ((UserAgentHolder) second).lock.notifyAll();
                }
                return;
            }

            case 1: {
                // Sign-in completes in two stages: the outer connection result, then the result of
                // resolving the account; the first stage that fails is the one reported through
                // reportFailure.
                SignInCoordinator manager = (SignInCoordinator) second;
                SignInResponse response = (SignInResponse) first;
                ApiSpec.ClientFactory<? extends SignInSession, SignInConfig> apiType = SignInCoordinator.CLIENT_FACTORY;
                Objects.requireNonNull(manager);
                // When the outer result fails, the resolve response is never read and its failure
                // is reported directly.
                ConnectResult connectionResult = response.connectionResult;
                if (connectionResult.isSuccess()) {
                    AccountResolution resolveResponse = response.resolveResponse;
                    connectionResult = resolveResponse.result;
                    if (connectionResult.isSuccess()) {
                        SignInCallbacks callbacks = manager.callbacks;
                        AccountHandle accountAccessor = resolveResponse.getAccountHandle();
                        Set<Scope> scopes = manager.scopes;
                        ApiClientManager.ClientCallbacks callback = (ApiClientManager.ClientCallbacks) callbacks;
                        Objects.requireNonNull(callback);
                        // Either value missing counts as a failure and is reported as a
                        // ConnectResult built with code 4, even though both stages succeeded.
                        if (accountAccessor == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callback.reportFailure(new ConnectResult(4));
                        } else {
                            callback.accountHandle = accountAccessor;
                            callback.grantedScopes = scopes;
                            // The handle and scopes are always stored on the callback, but the
                            // service request is only made now if the callback is already ready.
                            if (callback.ready) {
                                callback.client.requestService(accountAccessor, scopes);
                            }
                        }
                    } else {
                        String text = String.valueOf(connectionResult);
                        // The capacity of 48 matches the length of the fixed prefix, including its
                        // trailing space, so the message fits without growing the builder.
                        StringBuilder sb = new StringBuilder(text.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ").append(text);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((ApiClientManager.ClientCallbacks) manager.callbacks).reportFailure(connectionResult);
                    }
                } else {
                    ((ApiClientManager.ClientCallbacks) manager.callbacks).reportFailure(connectionResult);
                }
                // Reached on every path, success or failure, so the sign-in client is disconnected
                // once the outcome has been handed on.
                manager.signInClient.disconnect();
                return;
            }

            case 2: {
                ((MessageChannel) second).addHandler("/result", GmsgHandlers.RESULT);
                ((MessageChannel) second).finishSetup();
                return;
            }

            case 3: {
                // The handle is converted before the listener is called, and a RemoteException
                // from the remote listener is only logged, so the task never rethrows it.
                try {
                    ((RemoteAdListener) ((RemoteCallTask) second).listener).onResult(androidx.lifecycle.l0_2.d((ObjectHandle) first));
                } catch (RemoteException e) {
                    AdLog.logRemoteFailure("#007 Could not call remote method.", e);
                }
                return;
            }

            case 4: {
                // The payload is framed as a four-byte big-endian length followed by the bytes; a
                // 10-byte array, for example, produces 14 bytes: 00 00 00 0A and then the data.
                OutputStream out = (OutputStream) first;
                byte[] data = (byte[]) second;
                DataOutputStream dos = null;
                try {
                    dos = new DataOutputStream(out);
                    dos.writeInt(data.length);
                    dos.write(data);
                } catch (IOException e) {
                    // A write failure is logged and reported to the crash reporter under a fixed
                    // tag; the stream is still closed by the finally block.
                    AdLog.logError("Error transporting the ad response", e);
                    ExceptionTracker tracker = AdRuntime.INSTANCE.exceptionTracker;
                    CrashReporter.of(tracker.context, tracker.versionInfo).report(e, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // Closing the data stream also closes the target; close failures are ignored.
                    try {
                        if (dos != null) {
                            dos.close();
                        } else if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                }
                return;
            }

            case 5: {
                // Compression happens before the lock is taken, so the collector's lock only
                // covers the builder updates and not the PNG encoding.
                CreativeCollector helper = (CreativeCollector) first;
                Bitmap bitmap = (Bitmap) second;
                Objects.requireNonNull(helper);
                ByteBlob emptyBlob = ByteBlob.EMPTY;
                BlobOutputStream baos = new BlobOutputStream(128);
                // PNG is lossless and the Android encoder ignores the quality argument for it, so
                // 0 does not lower the quality; the buffer starts at 128 bytes and grows as
                // needed.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                synchronized (helper.lock) {
                    MessageBuilder reportBuilder = helper.reportBuilder;
                    MessageBuilder builder = ImageEntry.newBuilder();
                    ByteBlob bytes = baos.toBlob();
                    // Each setter is guarded the same way: if this builder has already been built,
                    // copyOnWrite runs and the flag is cleared, so later setters in this sequence
                    // skip the copy.
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    ImageEntry.setData((ImageEntry) builder.instance, bytes);
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    ImageEntry.markPresent((ImageEntry) builder.instance);
                    k1_2 creativeType = k1_2.TYPE_CREATIVE;
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    ImageEntry.setType((ImageEntry) builder.instance, creativeType);
                    // The finished image entry is appended to the collector's shared report
                    // builder, which is guarded by the same flag-and-copy rule before it is
                    // mutated.
                    ImageEntry built = (ImageEntry) builder.build();
                    if (reportBuilder.isBuilt) {
                        reportBuilder.copyOnWrite();
                        reportBuilder.isBuilt = false;
                    }
                    CreativeReport.addImage((CreativeReport) reportBuilder.instance, built);
                }
                return;
            }

            case 6: {
                MediaPlayerView wrapper = (MediaPlayerView) second;
                MediaPlayer mp = (MediaPlayer) first;
                Map<Integer, String> statusNames = MediaPlayerView.STATUS_NAMES;
                Flag<Boolean> enabled = Flags.REPORT_MEDIA_METADATA;
                // Metadata is gathered only when the flag is on, an event sink exists and a player
                // was given; the onPrepared call below happens in every case.
                if (ConfigRegistry.INSTANCE.flags.get(enabled).booleanValue() && wrapper.eventSink != null && mp != null) {
                    MediaPlayer.TrackInfo[] info = mp.getTrackInfo();
                    if (info != null) {
                        HashMap<String, String> map = new HashMap<>();
                        for (MediaPlayer.TrackInfo trackInfo : info) {
                            if (trackInfo != null) {
                                int type = trackInfo.getTrackType();
                                // Track type 1 is the platform's video track type and 2 its audio
                                // type; tracks of any other type are skipped, and a later track of
                                // the same type overwrites the keys of an earlier one.
                                if (type == 1) {
                                    MediaFormat fmt = trackInfo.getFormat();
                                    if (fmt != null) {
                                        if (fmt.containsKey("frame-rate")) {
                                            // The frame rate may be stored as a float or an
                                            // integer; reading it as a float throws
                                            // ClassCastException for an integer value, which falls
                                            // back to reading it as an integer.
                                            try {
                                                map.put("frameRate", String.valueOf(fmt.getFloat("frame-rate")));
                                            } catch (ClassCastException e) {
                                                map.put("frameRate", String.valueOf(fmt.getInteger("frame-rate")));
                                            }
                                        }
                                        if (fmt.containsKey("bitrate")) {
                                            Integer value = fmt.getInteger("bitrate");
                                            // The bitrate is kept on the view as well as being
                                            // reported in the event.
                                            wrapper.bitrate = value;
                                            map.put("bitRate", String.valueOf(value));
                                        }
                                        if (fmt.containsKey("width") && fmt.containsKey("height")) {
                                            int width = fmt.getInteger("width");
                                            int height = fmt.getInteger("height");
                                            // The capacity of 23 covers two ints of up to 11
                                            // characters each plus the "x"; a 1920 by 1080 track,
                                            // for example, yields "1920x1080".
                                            StringBuilder sb = new StringBuilder(23);
                                            sb.append(width).append("x").append(height);
                                            map.put("resolution", sb.toString());
                                        }
                                        if (fmt.containsKey("mime")) {
                                            String mime = fmt.getString("mime");
                                            map.put("videoMime", mime);
                                        }
                                        // The codecs-string key is only read on API 30 and later,
                                        // so on older devices videoCodec is never present.
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            if (fmt.containsKey("codecs-string")) {
                                                String codec = fmt.getString("codecs-string");
                                                map.put("videoCodec", codec);
                                            }
                                        }
                                    }
                                } else if (type == 2) {
                                    MediaFormat fmt = trackInfo.getFormat();
                                    if (fmt != null) {
                                        if (fmt.containsKey("mime")) {
                                            String mime = fmt.getString("mime");
                                            map.put("audioMime", mime);
                                        }
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            if (fmt.containsKey("codecs-string")) {
                                                String codec = fmt.getString("codecs-string");
                                                map.put("audioCodec", codec);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // An event is sent only if at least one value was found; a player whose
                        // tracks carry no known keys produces no metadata event.
                        if (!map.isEmpty()) {
                            wrapper.eventSink.dispatchEvent("onMetadataEvent", map);
                        }
                    }
                }

                // onPrepared is forwarded whether or not metadata was reported, and is skipped
                // only when no listener is attached.
                PlayerListener listener = ((MediaPlayerView) second).listener;
                if (listener != null) {
                    ((PlayerEventBridge) listener).onPrepared();
                }
                return;
            }

            case 7: {
                ExoVideoView wrapper = (ExoVideoView) first;
                String problem = (String) second;
                PlayerListener listener = wrapper.listener;
                if (listener != null) {
                    ((PlayerEventBridge) listener).emit("exception", "what", "ExoPlayerAdapter exception", "extra", problem);
                }
                return;
            }

            case 8: {
                GmsgForwarder forwarder = (GmsgForwarder) first;
                String url = (String) second;
                AdWebViewWrapper adWebView = forwarder.wrapper;
                // The URL is parsed before the web view client is checked; when no client is
                // attached, the message is dropped with only a warning.
                Uri uri = Uri.parse(url);
                AdWebViewClient client = ((AdWebViewImpl) adWebView.webView).webViewClient;
                if (client == null) {
                    AdLog.logWarning("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                } else {
                    client.handleGmsg(uri);
                }
                return;
            }

            case 9: {
                TaskQueue queue = (TaskQueue) first;
                Runnable runnable = (Runnable) second;
                ((DelegatingExecutor) AdExecutors.BACKGROUND).execute(new ForwardingTask(queue, runnable));
                return;
            }

            case 10: {
                ActiveViewUpdater adView = (ActiveViewUpdater) first;
                JSONObject json = (JSONObject) second;
                // The JSON is passed as the payload of the AFMA_updateActiveView event sent to the
                // ad web view.
                adView.adWebView.sendJsEvent("AFMA_updateActiveView", json);
                return;
            }

            case 11: {
                RemoteTaskClient client = (RemoteTaskClient) first;
                Runnable runnable = (Runnable) second;
                Objects.requireNonNull(client);
                try {
                    // The runnable is wrapped and offered to the remote service; if the service
                    // declines by returning false, or the binder call throws RemoteException, it
                    // runs here on the current thread instead.
                    if (!client.service.enqueue(new WrappedObject<>(runnable))) {
                        runnable.run();
                    }
                } catch (RemoteException e) {
                    runnable.run();
                }
                return;
            }

            case 12: {
                EventEmitter emitter = (EventEmitter) first;
                Object listener = second;
                // Every Throwable, Errors included, is tracked and logged rather than propagated,
                // so a failing listener does not escape into the executor thread running this
                // task.
                try {
                    emitter.deliver(listener);
                } catch (Throwable t) {
                    AdRuntime.INSTANCE.exceptionTracker.track(t, "EventEmitter.notify");
                    AdLog.logException("Event emitter exception.", t);
                }
                return;
            }

            case 13: {
                LoadController controller = (LoadController) first;
                LoadEvent event = (LoadEvent) second;
                controller.handle(event);
                return;
            }

            case 14: {
                ViewabilityReporter manager = (ViewabilityReporter) first;
                // Only whether a container was given matters here; the ViewGroup itself is not
                // used further.
                boolean hasContainer = (ViewGroup) second != null;
                if (manager.state.getView() != null) {
                    // Modes 1 and 2 are reported with their own number as a string, mode 6 is
                    // reported as "2" and then "1", and every other mode reports nothing; with no
                    // view attached nothing is reported at all.
                    if (manager.state.getMode() != 2 && manager.state.getMode() != 1) {
                        if (manager.state.getMode() == 6) {
                            manager.tracker.report(manager.config.adUnitId, "2", hasContainer);
                            manager.tracker.report(manager.config.adUnitId, "1", hasContainer);
                        }
                    } else {
                        manager.tracker.report(manager.config.adUnitId, String.valueOf(manager.state.getMode()), hasContainer);
                    }
                    return;
                }
                return;
            }

            case 15: {
                EventPublisher publisher = (EventPublisher) first;
                String reason = (String) second;
                ((StringSink) publisher.sink).accept(reason);
                return;
            }

            case 16: {
                AdapterInitializer controller = (AdapterInitializer) first;
                ResultFuture future = (ResultFuture) second;
                // The controller and the future are wrapped together and run on the controller's
                // callback executor rather than on the current thread.
                controller.callbackExecutor.execute(new ForwardingTask(controller, future));
                return;
            }

            case 17: {
                InitSettingsReceiver forwarder = (InitSettingsReceiver) first;
                String response = (String) second;
                AdapterInitializer controller = (AdapterInitializer) forwarder.initializer;
                try {
                    List<PendingResult> futures = new ArrayList<>();
                    // A response that is not a JSON object, or lacks initializer_settings.config,
                    // throws here before the loop and is logged below, so no adapter is started.
                    JSONObject json = new JSONObject(response);
                    JSONObject config = json.getJSONObject("initializer_settings").getJSONObject("config");
                    Iterator<String> keys = config.keys();
                    // Each key of config names one adapter, and each one gets its own future,
                    // timeout and init task; a config of {"a":{...},"b":{}}, for example, starts
                    // two adapters.
                    while (keys.hasNext()) {
                        String str = keys.next();
                        Object obj = new Object();
                        ResultFuture future = new ResultFuture();
                        Flag<Long> initWaitTime = Flags.ADAPTER_INIT_TIMEOUT;
                        // The raw future is wrapped with a timeout read from ADAPTER_INIT_TIMEOUT,
                        // in seconds, and scheduled on the controller's scheduler; it is the timed
                        // wrapper that is collected for the completion check below.
                        PendingResult timedFuture = com.google.android.gms.internal.ads.p0_2.v(future, ConfigRegistry.INSTANCE.flags.get(initWaitTime).longValue(), TimeUnit.SECONDS, controller.scheduler);
                        controller.statusTracker.markStarted(str);
                        controller.eventListener.onEvent(new AdapterEvent(str, 2));
                        long startTime = AdRuntime.INSTANCE.clock.currentTimeMillis();
                        // The timeout listener and the InitCallback share the same obj, future,
                        // name and start time, so both refer to one attempt and measure against
                        // one clock reading.
                        timedFuture.addListener(new InitTimeoutListener(controller, obj, future, str, startTime), controller.callbackExecutor);
                        futures.add(timedFuture);
                        InitCallback notifyListener = new InitCallback(controller, obj, str, startTime, future);
                        JSONObject opt = config.optJSONObject(str);
                        List<AdSourceConfig> listParamsList = new ArrayList<>();
                        if (opt != null) {
                            try {
                                // Each element of the adapter's "data" array becomes one ad
                                // source; for example, {"format":"banner","data":{"k":"v"}} gives
                                // the format "banner" and a Bundle holding k = "v".
                                JSONArray mediationList = opt.getJSONArray("data");
                                int i = 0;
                                while (true) {
                                    if (i >= mediationList.length()) {
                                        break;
                                    }

                                    JSONObject entry = mediationList.getJSONObject(i);
                                    // A missing format becomes the empty string, and every
                                    // parameter value is stored as a string, so a number such as 5
                                    // is put into the Bundle as "5".
                                    String format = entry.optString("format", "");
                                    JSONObject adSourceParamsJson = entry.optJSONObject("data");
                                    Bundle adSourceParams = new Bundle();
                                    if (adSourceParamsJson != null) {
                                        for (Iterator<String> paramKeys = adSourceParamsJson.keys(); paramKeys.hasNext(); ) {
                                            String key = paramKeys.next();
                                            adSourceParams.putString(key, adSourceParamsJson.optString(key, ""));
                                        }
                                    }
                                    listParamsList.add(new AdSourceConfig(format, adSourceParams));
                                    i++;
                                }
                            } catch (JSONException e) {
                                // Reading stops here; the ad sources read so far are kept.
                            }
                        }

                        // The adapter is marked as not yet ready before creation is attempted, so
                        // its status exists even if creation fails.
                        controller.updateStatus(str, false, "", 0);
                        try {
                            MediationAdapter ad = controller.adapterFactory.create(str, new JSONObject());
                            // A created adapter is initialized on initExecutor together with its
                            // ad source list; a creation failure is reported through the same
                            // callback with a fixed message.
                            controller.initExecutor.execute(new AdapterInitTask(controller, ad, notifyListener, listParamsList, str));
                        } catch (AdapterCreationException e) {
                            try {
                                notifyListener.onInitFailed("Failed to create Adapter.");
                            } catch (RemoteException e2) {
                                AdLog.logError("", e2);
                            }
                        }
                    }
                    ListCursor<Object> emptyCursor = FutureList.EMPTY_CURSOR;
                    // All timed futures are combined into one list and handed, with the completion
                    // callback and the callback executor, to AllCompleteFuture; an empty config
                    // produces an empty list.
                    FutureList combinedFuture = FutureList.copyOf(futures);
                    InitCompleteCallback listener = new InitCompleteCallback(controller);
                    Executor executor = controller.callbackExecutor;
                    new AllCompleteFuture(combinedFuture, false, executor, listener);
                } catch (JSONException e) {
                    AdLog.logException("Malformed CLD response", e);
                }
                return;
            }

            case 18: {
                OverlayBinder factory = (OverlayBinder) first;
                AdHost host = (AdHost) second;
                Objects.requireNonNull(factory);
                // The host is prepared before its overlay is requested; the action listener is
                // attached only when both the listener and the overlay exist.
                host.prepare();
                AdOverlay overlay = host.getOverlay();
                AdActionListener actionListener = factory.options.actionListener;
                if (actionListener != null && overlay != null) {
                    overlay.attachListener(actionListener);
                    return;
                }
                return;
            }

            case 19: {
                DelegateHolder holder = (DelegateHolder) first;
                AdSignal signal = (AdSignal) second;
                ((DispatchingSession) holder.delegate).events.post(signal);
                return;
            }

            case 20: {
                SessionRef ref = (SessionRef) first;
                AdSignal signal = (AdSignal) second;
                ((ForwardingSession) ref.session).events.post(signal);
                return;
            }

            case 21: {
                InputStream in = (InputStream) first;
                ParcelFileDescriptor fd = (ParcelFileDescriptor) second;
                // Both streams are closed in any case; I/O failures are ignored.
                try (InputStream source = in;
                     OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(fd)) {
                    // Data is copied in chunks of 1024 bytes; closing the auto-close stream also
                    // closes the file descriptor, so the reading side sees end of stream when the
                    // copy finishes.
                    StreamCopier.copy(source, outputStream, false, 1024);
                } catch (IOException e) {
                }
                return;
            }

            case 22: {
                StringRelay holder = (StringRelay) first;
                String str = (String) second;
                // The string is handed unchanged to the relay's target.
                holder.target.handle(str);
                return;
            }

            case 23: {
                StringForwarder holder = (StringForwarder) first;
                String str = (String) second;
                // The string is handed unchanged to the forwarder's target.
                holder.target.handle(str);
                return;
            }

            case 24: {
                // The constructor stores the step in first and the transform in second, so the
                // casts here follow that swapped order.
                AsyncTransform.runStep((AsyncTransform) second, (AsyncStep) first);
                return;
            }

            case 25: {
                Future<?> future = (Future<?>) first;
                ResultCallback callback = (ResultCallback) second;
                // A future that already exposes its failure is reported without calling get.
                Throwable cause;
                // A future that reports a failure cause sends it to onFailure right away, without
                // waiting for its value.
                if (future instanceof FailureAware && (cause = ((FailureAware) future).failureCause()) != null) {
                    callback.onFailure(cause);
                    return;
                }
                Object result;
                try {
                    // RuntimeExceptions and Errors from obtaining the value go to onFailure
                    // unchanged, while an ExecutionException is unwrapped so the callback receives
                    // its cause; only a value obtained without any exception reaches onSuccess.
                    result = com.google.android.gms.internal.ads.p0_2.B((Future<?>) first);
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                }
                callback.onSuccess(result);
                return;
            }

            case 26: {
                try {
                    // Any Exception from signal collection is passed to the error logger with
                    // fixed arguments, so it does not leave the task.
                    SignalCollectors.COLLECTOR.collect((Context) first, (View) second, null);
                } catch (Exception e) {
                    SignalCollectors.ERROR_LOGGER.log(2020, -1L, e);
                }
                return;
            }

            case 27: {
                // This kind has nothing to run.
                return;
            }

            case 28: {
                LockHolder lock = (LockHolder) first;
                synchronized (lock) {
                    // Only acquires and releases the lock.
                }
                return;
            }

            case 29: {
                ConnectionRegistry manager = (ConnectionRegistry) second;
                if (((ClientDelegate) ((DelegateHolder) first).delegate) != null) {
                    ((DelegateHolder) first).delegate = null;
                }
                // The delegate, when present, is cleared first; then every connection the registry
                // holds at this moment is released, with the size read once before the loop.
                int size = manager.connections.size();
                for (int i = 0; i < size; i++) {
                    manager.connections.valueAt(i).release();
                }
                return;
            }

        }
    }
    @Override
    public String toString() {
        // Only kind 25 gets a custom description, naming the class and the callback; every other
        // kind falls back to Object's default toString.
        switch (kind) {
            case 25: {
                ResultCallback callback = (ResultCallback)second;
                DescriptionBuilder helper = new DescriptionBuilder(DispatchTask.class.getSimpleName());
                ValueNode valueHolder = new ValueNode(25);
                ((ValueNode)helper.tail).next = valueHolder;
                helper.tail = valueHolder;
                valueHolder.value = callback;
                return helper.toString();
            }
        }
        return super.toString();
    }

    /**
     * The context is stored in first and the holder in second, the reverse of the argument order.
     */
    public DispatchTask(UserAgentHolder target, Context context) {
        this.kind = 0;
        second = target;
        first = context;
    }

    /**
     * The response is stored in first and the coordinator in second, the reverse of the argument
     * order.
     */
    public DispatchTask(SignInCoordinator manager, SignInResponse response) {
        this.kind = 1;
        second = manager;
        first = response;
    }

    public DispatchTask(InitSettingsReceiver forwarder, MessageChannel response) {
        this.kind = 2;
        first = forwarder;
        second = response;
    }

    /**
     * The handle is stored in first and the task in second, the reverse of the argument order.
     */
    public DispatchTask(RemoteCallTask task, ObjectHandle handle) {
        this.kind = 3;
        second = task;
        first = handle;
    }

    public DispatchTask(OutputStream out, byte[] data) {
        this.kind = 4;
        first = out;
        second = data;
    }

    public DispatchTask(CreativeCollector helper, Bitmap bitmap) {
        this.kind = 5;
        first = helper;
        second = bitmap;
    }

    /**
     * The media player is stored in first and the view in second, the reverse of the argument
     * order; run() accepts a null player.
     */
    public DispatchTask(MediaPlayerView wrapper, MediaPlayer mediaPlayer) {
        this.kind = 6;
        second = wrapper;
        first = mediaPlayer;
    }

    public DispatchTask(ExoVideoView wrapper, String problem) {
        this.kind = 7;
        first = wrapper;
        second = problem;
    }

    public DispatchTask(GmsgForwarder forwarder, String url) {
        this.kind = 8;
        first = forwarder;
        second = url;
    }

    public DispatchTask(TaskQueue queue, Runnable runnable) {
        this.kind = 9;
        first = queue;
        second = runnable;
    }

    public DispatchTask(ActiveViewUpdater adView, JSONObject json) {
        this.kind = 10;
        first = adView;
        second = json;
    }

    public DispatchTask(RemoteTaskClient client, Runnable runnable) {
        this.kind = 11;
        first = client;
        second = runnable;
    }

    public DispatchTask(EventEmitter emitter, Object listener) {
        this.kind = 12;
        first = emitter;
        second = listener;
    }

    public DispatchTask(LoadController controller, LoadEvent event) {
        this.kind = 13;
        first = controller;
        second = event;
    }

    public DispatchTask(ViewabilityReporter reporter, ViewGroup viewGroup) {
        this.kind = 14;
        first = reporter;
        second = viewGroup;
    }

    public DispatchTask(EventPublisher publisher, String reason) {
        this.kind = 15;
        first = publisher;
        second = reason;
    }

    public DispatchTask(AdapterInitializer controller, ResultFuture future) {
        this.kind = 16;
        first = controller;
        second = future;
    }

    public DispatchTask(InitSettingsReceiver forwarder, String response) {
        this.kind = 17;
        first = forwarder;
        second = response;
    }

    public DispatchTask(OverlayBinder binder, AdHost host) {
        this.kind = 18;
        first = binder;
        second = host;
    }

    public DispatchTask(DelegateHolder holder, AdSignal signal) {
        this.kind = 19;
        first = holder;
        second = signal;
    }

    public DispatchTask(SessionRef ref, AdSignal signal) {
        this.kind = 20;
        first = ref;
        second = signal;
    }

    public DispatchTask(InputStream in, ParcelFileDescriptor fd) {
        this.kind = 21;
        first = in;
        second = fd;
    }

    public DispatchTask(StringRelay holder, String msg) {
        this.kind = 22;
        first = holder;
        second = msg;
    }

    public DispatchTask(StringForwarder holder, String msg) {
        this.kind = 23;
        first = holder;
        second = msg;
    }

    public DispatchTask(AsyncTransform transform, AsyncStep step) {
        this.kind = 24;
        second = transform;
        first = step;
    }

    /**
     * The future goes in first and the callback in second; toString describes only the callback.
     */
    public DispatchTask(Future future, ResultCallback callback) {
        this.kind = 25;
        first = future;
        second = callback;
    }

    public DispatchTask(Context context, View view) {
        this.kind = 26;
        first = context;
        second = view;
    }

    /**
     * The URL is stored in first and the target in second.
     */
    public DispatchTask(PostTarget target, String redirectUrl) {
        this.kind = 27;
        second = target;
        first = redirectUrl;
    }

    /**
     * The lock holder is stored in first; it is the only value run() uses for this kind.
     */
    public DispatchTask(PostTarget target, LockHolder lock) {
        this.kind = 28;
        second = target;
        first = lock;
    }

    /**
     * The proxy is stored in first and the registry in second, the reverse of the argument order.
     */
    public DispatchTask(ConnectionRegistry manager, DelegateHolder proxy) {
        this.kind = 29;
        first = proxy;
        second = manager;
    }
}
