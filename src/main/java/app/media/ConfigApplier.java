/*
 * Guava Function that writes its fixed key and value into the ConfigTarget it receives and returns
 * that same target.
 */
package app.media;

import com.google.common.base.Function;

public final class ConfigApplier implements Function {
    public final String key;
    public final ConfigValue value;

    public ConfigApplier(String string, ConfigValue configValue) {
        this.key = string;
        this.value = configValue;
    }

    @Override
    public final Object apply(Object object) {
        ConfigTarget target = (ConfigTarget) object;
        target.putValue(this.key, this.value);
        return target;
    }
}
