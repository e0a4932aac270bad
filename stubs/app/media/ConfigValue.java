// Stand-in for a Google Mobile Ads internal configuration value (the SDK is not served on Maven Central).
package app.media;

public class ConfigValue {
}
