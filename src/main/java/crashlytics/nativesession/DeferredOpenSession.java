/*
 * Captures the four arguments of an openSession call and replays them on the bridge once the
 * Deferred supplies it, so a session opened before the bridge exists is still forwarded.
 */
package crashlytics.nativesession;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import session.SessionInfo;

/** A deferred listener for session opening. */
public final class DeferredOpenSession
    implements Deferred.DeferredHandler<NativeSessionBridge> {

  public final String sessionId;
  public final String sessionName;
  public final long timestamp;
  public final SessionInfo sessionInfo;

  public DeferredOpenSession(
      String sessionId, String sessionName, long timestamp, SessionInfo sessionInfo) {
    this.sessionId = sessionId;
    this.sessionName = sessionName;
    this.timestamp = timestamp;
    this.sessionInfo = sessionInfo;
  }

  @Override
  public void handle(Provider<NativeSessionBridge> handle) {
    // The bridge is fetched when the handler runs, not when it is constructed.
    NativeSessionBridge bridge = handle.get();
    bridge.openSession(sessionId, sessionName, timestamp, sessionInfo);
  }
}
