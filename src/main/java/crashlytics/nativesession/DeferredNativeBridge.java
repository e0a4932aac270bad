package crashlytics.nativesession;

import android.util.Log;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

import session.SessionInfo;

/**
 * A delegating {@link NativeSessionBridge} that hands its work to the {@link Deferred}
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
  public final Deferred<NativeSessionBridge> bridgeProvider;

  public DeferredNativeBridge(Deferred<NativeSessionBridge> provider) {
    bridgeProvider = provider;
    provider.whenAvailable(
        handle -> bridge.set(handle.get()));
  }

  /**
   * Nothing reaches a bridge here; the open is queued on the provider. The log line appears only
   * when the tag allows VERBOSE (2).
   */
  @Override
  public void openSession(
      String sessionId, String sessionName, long timestamp, SessionInfo sessionInfo) {
    String message = "Deferring native open session: " + sessionId;
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    bridgeProvider.whenAvailable(
        new DeferredOpenSession(sessionId, sessionName, timestamp, sessionInfo));
  }

  @Override
  public void closeSession(String sessionId) {
    bridgeProvider.whenAvailable(
        handle -> handle.get().closeSession(sessionId));
  }

  @Override
  public NativeSession getSession(String sessionId) {
    // Returns the shared no-op handle, not null, while no bridge is stored.
    NativeSessionBridge innerBridge = bridge.get();
    return innerBridge == null ? noOpSession : innerBridge.getSession(sessionId);
  }

  @Override
  public boolean hasSession(String sessionId) {
    // Answered synchronously rather than deferred, so this is false until a bridge is stored.
    NativeSessionBridge innerBridge = bridge.get();
    return innerBridge != null && innerBridge.hasSession(sessionId);
  }

  public static final class NoOpSession implements NativeSession {}
}
