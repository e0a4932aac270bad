// Stand-in for Firebase Crashlytics' StaticSessionData (the app, OS and device facts of a session), not served on Maven Central.
package session;

public class SessionInfo {
}
