package com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX;

import a4.a2_2;
import a4.b_2;
import a4.e_2;
import a4.g1_2;
import a4.h1_2;
import a4.i1_2;
import a4.j0_2;
import a4.j1_2;
import a4.m0_2;
import a4.n0_2;
import a4.s1_2;
import a4.t0_2;
import a4.t1_2;
import a4.v_2;
import a4.w0_2;
import a4.w1_2;
import a4.w_2;
import a4.z1_2;

import a5.b0_2;
import a5.k0_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b1.a_2;

import app.ui.events.i0_2;

import com.bumptech.glide.h_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.branelia.callscreen.ioscallscreen.R;

import ib.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import o5.f_2;
import o5.k_2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import q5.d0_2;
import q5.q_2;
import q5.s_2;

import qe.d_2;
import qe.l_2;
import qe.m;

import r5.h0_2;
import r5.j_2;
import r5.n_2;
import r5.o;

import s5.x;

import w3.r_2;

/**
 * Shows a URL ending in ".jpg" as a still image in maskView and anything else as video in
 * playerView. The player is built lazily by preparePlayer and torn down by releasePlayer, which
 * may then be followed by another preparePlayer.
 */
@SuppressLint("WrongConstant")
public class PurePlayerView extends FrameLayout implements j1_2.e_2 {
    public final Context context;
    public final c_2 uriConverter = new c_2();
    public ImageView maskView, thumbView;
    public ProgressBar progressBar;
    public PlayerView playerView;

    public s1_2 player;
    public f_2 mediaSourceFactory;
    public String videoUrl;
    public boolean playWhenReady = true, silent = false;
    public a_2 listener;

    static {
        ImageView.ScaleType matrix = ImageView.ScaleType.MATRIX;
        ImageView.ScaleType fitXy = ImageView.ScaleType.FIT_XY;
        ImageView.ScaleType fitStart = ImageView.ScaleType.FIT_START;
        ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;
        ImageView.ScaleType fitEnd = ImageView.ScaleType.FIT_END;
        ImageView.ScaleType center = ImageView.ScaleType.CENTER;
        ImageView.ScaleType centerCrop = ImageView.ScaleType.CENTER_CROP;
        ImageView.ScaleType centerInside = ImageView.ScaleType.CENTER_INSIDE;
    }

    public PurePlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, hb.a_2.v);
            a.getDrawable(0);
            a.getInt(1, -1);
            a.recycle();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_pure_player, this, true);
        maskView = findViewById(R.id.maskView);
        maskView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playerView = findViewById(R.id.exoPlayerView);
        progressBar = findViewById(R.id.pbar);
        thumbView = findViewById(R.id.ivthumb);
        listener = new a_2();
        b5.a_2 config = b5.a_2.g;
        Object tag = w1_2.c_2.r;
        // Assigned after inflation; preparePlayer builds the player from this field, not from
        // getContext().
        this.context = context;
    }

    public int getResizeMode() {
        return playerView.getResizeMode();
    }

    public void setResizeMode(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    public void setMaskViewScaleType(ImageView.ScaleType scaleType) {
        maskView.setScaleType(scaleType);
    }

    public void setMaskViewColor(int color) {
        maskView.setBackgroundColor(color);
    }

    /**
     * An empty or null URL is ignored and the previous videoUrl stays. The ".jpg" check is
     * case-sensitive, so "a.JPG" takes the video branch.
     */
    public void setVideoUrl(String videoUrl, boolean preloadThumb) {
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUrl = videoUrl;
            if (videoUrl.endsWith(".jpg")) {
                playerView.setVisibility(GONE);
                maskView.setVisibility(VISIBLE);
                // The mask's context must be an Activity, or this cast throws ClassCastException.
                loadThumbnail(preloadThumb, (Activity) maskView.getContext());
            } else {
                playerView.setVisibility(VISIBLE);
                maskView.setVisibility(GONE);
                // Before preparePlayer the URL is only stored; preparePlayer loads it later.
                if (player != null) {
                    player.g0(uriConverter.a(uriConverter.b(videoUrl)));
                }
            }
        }
    }

    public void loadThumbnail(boolean preloadThumb, Activity activity) {
        if (!TextUtils.isEmpty(videoUrl)) {
            // The catch covers only starting the thread, not failures inside the background work.
            if (preloadThumb) try {
                new Thread(new e6.p_2(this, activity, 4)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            else {
                ((h_2) com.bumptech.glide.b_2.e(maskView.getContext()).m(videoUrl).G(0.01f).b()).C(maskView);
            }
        }
    }

    /**
     * Stored so that a player built later by preparePlayer starts with the same setting: silent
     * gives 0, otherwise 1.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
        if (player != null) player.l0(silent ? 0 : 1);
    }

    /**
     * Stored for the same reason as silent; applied at once only if a player exists.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null) {
            player.e(playWhenReady);
        }
    }

    public final void preparePlayer(boolean preloadThumb) {
        // The player is built once; later calls only reload videoUrl into the existing player.
        if (player == null) {
            mediaSourceFactory = new f_2(context);
            s1_2.b_2 builder = new s1_2.b_2(context);
            // builder.s is checked to be false before each change and set true before building, so
            // one builder never produces a second player.
            r5.a_2.d(!builder.s);
            builder.d = mediaSourceFactory;
            r5.a_2.d(!builder.s);
            builder.s = true;
            player = new s1_2(builder);
            player.n0();
            player.d.y(1);
            // Applies values set through setPlayWhenReady and setSilent before the player existed.
            player.e(playWhenReady);
            player.l0(silent ? 0 : 1);
            // This view is passed as the j1_2.e_2 listener; a() and z() below are its callbacks.
            player.v(this);
            playerView.setPlayer(player);
        }
        // With no URL the player is built but nothing is loaded. The mask stays visible until the
        // callbacks switch views.
        if (!TextUtils.isEmpty(videoUrl)) {
            maskView.setVisibility(VISIBLE);
            Log.i("DevPurePlayer", " 1 : " + uriConverter.b(videoUrl));
            player.g0(uriConverter.a(uriConverter.b(videoUrl)));
        }

    }

    /**
     * The last path segment must be an integer: "raw/12345" gives 12345, and a trailing slash is
     * tolerated because split drops trailing empty strings. A non-numeric or empty path throws
     * NumberFormatException, which the outer catch swallows, so nothing plays.
     */
    public void playRawVideo(String path, Context context) {
        try {
            String str = path.trim();
            String[] string = str.split("/");
            int rawFile = Integer.parseInt(string[string.length - 1]);
            Log.i("VideoPathUriVVV", " Final : " + rawFile);

            q_2 dataSourceFactory = new q_2(context, "MyExoplayer",
                    null);
            g4.f_2 defaultExtractorsFactory = new g4.f_2();
            r_2 extractorsFactory = new r_2(defaultExtractorsFactory);
            f4.e_2 drmSessionManagerProvider = new f4.e_2();
            s_2 loadErrorPolicy = new s_2();
            Uri uri = d0_2.buildRawResourceUri(rawFile);
            int mediaItemConstant = t0_2.f;
            t0_2.c_2 itemBuilder = new t0_2.c_2();
            itemBuilder.b = uri;
            t0_2 mediaItem = itemBuilder.a();
            Objects.requireNonNull(mediaItem.b);
            t0_2.g_2 localConfiguration = mediaItem.b;
            Object tag = localConfiguration.h;
            Objects.requireNonNull(localConfiguration);
            t0_2.e_2 drmConfiguration = mediaItem.b.c;
            f4.o drmSessionManager;
            // A DRM session manager is taken from the provider only when a DRM configuration
            // exists and h0_2.a is at least 18; otherwise f4.o.a is used.
            if (drmConfiguration != null && h0_2.a >= 18) {
                synchronized (drmSessionManagerProvider.a) {
                    // Reuse the cached session manager while the configuration is unchanged
                    if (!h0_2.a(drmConfiguration, drmSessionManagerProvider.b)) {
                        drmSessionManagerProvider.b = drmConfiguration;
                        drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration);
                    }
                    drmSessionManager = drmSessionManagerProvider.c;
                    Objects.requireNonNull(drmSessionManager);
                }
            } else {
                drmSessionManager = f4.o.a;
            }
            b0_2 mediaSource = new b0_2(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager,
                    loadErrorPolicy, 1048576, null);

            // Without a prepared player the media source is built and then dropped.
            if (player != null) {
                player.g0(mediaSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is not read. Calling this with no player does nothing, so repeated calls are
     * harmless.
     */
    public final void releasePlayer(boolean ignored) {
        s1_2 exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.n0();
            // The audio track is released here only when h0_2.a is below 21.
            if (h0_2.a < 21) {
                AudioTrack audioTrack = exoPlayer.s;
                if (audioTrack != null) {
                    audioTrack.release();
                    exoPlayer.s = null;
                }
            }
            b_2 noisyManager = exoPlayer.m;
            noisyManager.a(false);
            t1_2 streamVolumeManager = exoPlayer.o_2;
            t1_2.c_2 volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    o.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            z1_2 wakeLockManager = exoPlayer.p;
            wakeLockManager.d = false;
            wakeLockManager.a();
            a2_2 wifiLockManager = exoPlayer.q;
            wifiLockManager.d = false;
            wifiLockManager.a();
            e_2 audioFocusManager = exoPlayer.n;
            audioFocusManager.c = null;
            audioFocusManager.a();
            j0_2 playerImpl = exoPlayer.d;
            Objects.requireNonNull(playerImpl);
            String hash = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = h0_2.e;
            HashSet<String> registeredModules = n0_2.a;
            String modules;
            synchronized (n0_2.class) {
                modules = n0_2.b;
            }
            Log.i("ExoPlayerImpl", "Release " + hash + " [" + "ExoPlayerLib/2.15.1" + "] [" + deviceInfo + "] ["
                    + modules + "]");
            m0_2 internalPlayer = playerImpl.h;
            boolean released;
            synchronized (internalPlayer) {
                // The release message is sent only if release has not already been reported and
                // the playback thread is still alive; otherwise release counts as done.
                if (!internalPlayer.T && internalPlayer.C.isAlive()) {
                    internalPlayer.B.c(7);
                    // Wait until the playback thread reports release or the timeout runs out
                    long remaining = internalPlayer.P;
                    long deadline = internalPlayer.K.a() + remaining;
                    boolean interrupted = false;
                    while (!internalPlayer.T && remaining > 0L) {
                        try {
                            internalPlayer.K.d();
                            internalPlayer.wait(remaining);
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                        // Recomputed from the fixed deadline, so spurious or early wakeups never
                        // extend the total wait beyond P.
                        remaining = deadline - internalPlayer.K.a();
                    }
                    // An interrupt during the wait is absorbed so the wait can go on until the
                    // deadline. It is then re-asserted so the caller still sees it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internalPlayer.T;
                } else {
                    released = true;
                }
            }
            // Only when the playback thread did not confirm release in time is event 11 sent to
            // listeners, before they are cleared below.
            if (!released) {
                n_2 playerListeners = playerImpl.i;
                playerListeners.b(11, v_2.v);
                playerListeners.a();
            }
            // Listeners are cleared only after the timeout event has been flushed, so that event
            // still reaches them.
            playerImpl.i.c();
            playerImpl.f.g(null);
            b4.h0_2 implCollector = playerImpl.o;
            if (implCollector != null) {
                playerImpl.q.f(implCollector);
            }
            h1_2 playbackInfo = playerImpl.D.f(1);
            playerImpl.D = playbackInfo;
            h1_2 resetInfo = playbackInfo.a(playbackInfo.b);
            playerImpl.D = resetInfo;
            resetInfo.q = resetInfo.s;
            playerImpl.D.r = 0L;
            // Event 1036 is stored under the same key and dispatched to the collector's listeners
            // before the final runnable is posted to its handler.
            b4.h0_2 collector = exoPlayer.l;
            i0_2.a_2 eventTime = collector.l0();
            collector.z.put(1036, eventTime);
            w_2 releasedEvent = new w_2(eventTime, 1);
            collector.z.put(1036, eventTime);
            n_2 collectorListeners = collector.A;
            collectorListeners.b(1036, releasedEvent);
            collectorListeners.a();
            j_2 handler = collector.C;
            r5.a_2.e(handler);
            handler.h(new b4.a_2(collector));
            exoPlayer.h0();
            // The surface is released only after the player has let go of it in the steps above.
            Surface surface = exoPlayer.u;
            if (surface != null) {
                surface.release();
                exoPlayer.u = null;
            }
            if (exoPlayer.J) {
                Objects.requireNonNull(null);
                throw null;
            }
            exoPlayer.G = Collections.emptyList();
            // Nulling these lets a later preparePlayer build a fresh player and makes further
            // releasePlayer calls no-ops.
            player = null;
            mediaSourceFactory = null;
        }
    }

    @Override
    public void a() {
        String url = videoUrl;
        if (url != null) {
            if (!url.endsWith(".jpg")) {
                playerView.setVisibility(VISIBLE);
                maskView.setVisibility(GONE);
                return;
            }
            playerView.setVisibility(GONE);
        }
        maskView.setVisibility(VISIBLE);
    }

    @Override
    public void z(int state) {
        if (state == 3) {
            Objects.requireNonNull(listener);
        }
        if (state == 4) {
            if (videoUrl == null || !videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_ENDED");
        } else if (state == 2) {
            // Unlike the idle and ended branches, buffering shows the thumbnail for a null or
            // ".jpg" URL and hides it for other URLs.
            if (videoUrl == null || videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_BUFFERING");
        } else if (state == 3) {
            // The progress bar is only ever hidden here, on ready; nothing in this class shows it.
            progressBar.setVisibility(GONE);
            thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_READY");
        } else if (state == 1) {
            if (videoUrl == null || !videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_IDLE");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregister this view from the event bus
        qe.b_2 eventBus = qe.b_2.b();
        synchronized (eventBus) {
            List subscribedTypes = eventBus.b_4.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            qe.n_2 subscription = (qe.n_2) subscriptions.get(i);
                            // Only subscriptions owned by this view are removed; other subscribers
                            // for the same event type stay.
                            if (subscription.a == this) {
                                subscription.c = false;
                                subscriptions.remove(i);
                                // Removing shifts later entries left, so the index and size step
                                // back to avoid skipping the next subscription.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                // The view is dropped from the subscriber map only after its subscriptions are
                // removed, so a later isAttachedToWindow can register it again.
                eventBus.b_4.remove(this);
            } else {
                // Detaching a view that was never registered only logs a warning.
                eventBus.p.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + getClass());
            }
        }
    }


    @Override
    public boolean isAttachedToWindow() {
        // Register this view on the event bus if it is not registered yet
        qe.b_2 eventBus = qe.b_2.b();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.b_4.containsKey(this);
        }
        if (!registered) {
            qe.b_2 bus = qe.b_2.b();
            if (y8.a_2.f()) {
                boolean componentsAvailable = false;
                try {
                    if (false) {
                        throw new ClassNotFoundException();
                    }
                    int componentsMarker = AndroidComponentsImpl.d;
                    componentsAvailable = true;
                } catch (ClassNotFoundException e) {
                }
                // When y8.a_2.f() is true and AndroidComponentsImpl cannot be loaded, registration
                // fails with this exception.
                if (!componentsAvailable) {
                    throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
                }
            }
            Class subscriberClass = getClass();
            m finder = bus.i;
            Objects.requireNonNull(finder);
            // Method lists are cached per class in m.a, so the lookup below runs once per class.
            List methods = (List) ((ConcurrentHashMap) m.a).get(subscriberClass);
            if (methods == null) {
                m.a_2 findState = finder.c();
                findState.e = subscriberClass;
                findState.f = false;
                findState.g = null;
                while (findState.e != null) {
                    se.a_2 previousInfo = findState.g;
                    se.a_2 info;
                    if (previousInfo != null && previousInfo.c() != null) {
                        info = findState.g.c();
                        // Info carried over from the previous round is used only if it belongs to
                        // the class now being scanned.
                        if (findState.e != info.b()) {
                            info = null;
                        }
                    } else {
                        info = null;
                    }
                    findState.g = info;
                    if (info != null) {
                        for (l_2 method : info.a()) {
                            if (findState.a(method.a, method.c)) {
                                findState.a.add(method);
                            }
                        }
                    } else {
                        finder.a(findState);
                    }
                    findState.c();
                }
                methods = finder.b(findState);
                // A class with no subscriber methods throws d_2, and that empty result is never
                // cached.
                if (((ArrayList) methods).isEmpty()) {
                    throw new d_2("Subscriber " + subscriberClass
                            + " and its super classes have no public methods with the @Subscribe annotation");
                }
                ((ConcurrentHashMap) m.a).put(subscriberClass, methods);
            }
            // Every method is registered while holding the bus lock, so an unregister cannot
            // interleave partway through.
            synchronized (bus) {
                for (l_2 method : (List<l_2>) methods) {
                    bus.j(this, method);
                }
            }
        }
        return super.isAttachedToWindow();
    }

    @qe.j_2(threadMode = ThreadMode.MAIN)
    public void onEvent(ib.d_2 events) {

    }

    @qe.j_2(threadMode = ThreadMode.MAIN)
    public void onEvent(ib.e_2 events) {

    }

    @Override
    public void A(boolean playWhenReady, int reason) {

    }

    @Override
    public void B(w1_2 timeline, int reason) {

    }

    @Override
    public void C(boolean value) {

    }

    @Override
    public void D(w0_2 metadata) {

    }

    @Override
    public void E(int width, int height) {

    }

    @Override
    public void F(g1_2 error) {

    }

    @Override
    public void G(s4.a_2 metadata) {

    }

    @Override
    public void H(i1_2 parameters) {

    }

    @Override
    public void I(j1_2 eventPlayer, j1_2.d_2 events) {

    }

    @Override
    public void J(int volume, boolean muted) {

    }

    @Override
    public void K(boolean value) {

    }

    @Override
    public void L(boolean value, int state) {

    }

    @Override
    public void M(boolean value) {

    }

    @Override
    public void N(int value) {

    }

    @Override
    public void P(int width, int height, int rotation, float ratio) {

    }

    @Override
    public void b(boolean value) {

    }

    @Override
    public void c(x videoSize) {

    }

    @Override
    public void f(int value) {

    }

    @Override
    public void h(j1_2.b_2 commands) {

    }

    @Override
    public void p(int value) {

    }

    @Override
    public void q(boolean value) {

    }

    @Override
    public void r(k0_2 trackGroups, k_2 trackSelections) {

    }

    @Override
    public void s() {

    }

    @Override
    public void t(j1_2.f_2 oldPosition, j1_2.f_2 newPosition, int reason) {

    }

    @Override
    public void v(t0_2 mediaItem, int reason) {

    }

    @Override
    public void x(float volume) {

    }
}
