package app.ui.events;

/** Appends the given parts, in order, to a path being built. */
public final class PathUtils {
    public static void buildPath(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
