package crashlytics.nativesession;

import android.util.Log;

import androidx.activity.i;

import deferred.DeferredRegistry;

import java.util.concurrent.atomic.AtomicReference;

import providers.TaskDispatcher;

import session.SessionInfo;

import tasks.SessionCloseTask;
import tasks.SessionOpenTask;

/**
 * A delegating {@link NativeSessionBridge} that hands its work to the {@link DeferredRegistry}
 * and answers queries from the actual bridge once one is set.
 */
public final class DeferredNativeBridge implements NativeSessionBridge {
  /** A non-operational NativeSession handle to be used before an actual bridge is available. */
  public static final NativeSession noOpSession = new NoOpSession();

  /**
   * Stays null until a bridge is set. The query methods read it directly, while opens and closes
   * go through the provider.
   */
  public final AtomicReference<NativeSessionBridge> bridge = new AtomicReference<>(null);
  public final DeferredRegistry<NativeSessionBridge> bridgeProvider;

  public DeferredNativeBridge(DeferredRegistry<NativeSessionBridge> provider) {
    bridgeProvider = provider;
    ((TaskDispatcher) provider).runWhenAvailable(
        new SessionOpenTask(this, 2));
  }

  /**
   * Nothing reaches a bridge here; the open is queued on the provider. The log line appears only
   * when the tag allows VERBOSE (2).
   */
  @Override
  public void openSession(
      String sessionId, String sessionName, long timestamp, SessionInfo sessionInfo) {
    String message = i.b("Deferring native open session: ", sessionId);
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    ((TaskDispatcher) bridgeProvider).runWhenAvailable(
        new DeferredOpenSession(sessionId, sessionName, timestamp, sessionInfo));
  }

  @Override
  public void closeSession(String sessionId) {
    ((TaskDispatcher) bridgeProvider).runWhenAvailable(
        new SessionCloseTask(sessionId));
  }

  @Override
  public NativeSession getSession(String sessionId) {
    // Returns the shared no-op handle, not null, while no bridge is stored.
    NativeSessionBridge internalCrashlytics = bridge.get();
    return internalCrashlytics == null ? noOpSession : internalCrashlytics.getSession(sessionId);
  }

  @Override
  public boolean hasSession(String sessionId) {
    // Answered synchronously rather than deferred, so this is false until a bridge is stored.
    NativeSessionBridge innerBridge = bridge.get();
    return innerBridge != null && innerBridge.hasSession(sessionId);
  }

  public static final class NoOpSession implements NativeSession {}
}
