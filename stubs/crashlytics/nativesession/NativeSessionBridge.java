// Stand-in for Firebase Crashlytics' native component interface (CrashlyticsNativeComponent), not served on Maven Central.
package crashlytics.nativesession;

import session.SessionInfo;

public interface NativeSessionBridge {
    void openSession(String sessionId, String sessionName, long timestamp, SessionInfo sessionInfo);

    void closeSession(String sessionId);

    NativeSession getSession(String sessionId);

    boolean hasSession(String sessionId);
}
