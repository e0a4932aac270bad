/*
 * Wraps one TemplateSource, fixed at construction.
 */
package app.media;

public final class TemplateHolder {
    public final TemplateSource inner;

    public TemplateHolder(TemplateSource templateSource) {
        this.inner = templateSource;
    }
}
