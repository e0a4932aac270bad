package utils;

/**
 * Its class object is the lock that ICallApplication takes and releases at start.
 */
public class ProUpgradeCallback {
}
