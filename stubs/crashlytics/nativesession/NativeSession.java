// Stand-in for Firebase Crashlytics' NativeSessionFileProvider, not served on Maven Central.
package crashlytics.nativesession;

public interface NativeSession {
}
