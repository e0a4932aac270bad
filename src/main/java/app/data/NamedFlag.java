/*
 * Serializable name with a selection flag; the constructor always overrides the false default.
 */
package app.data;

import java.io.Serializable;

public class NamedFlag implements Serializable {
    public String name;
    public boolean selected = false;

    public NamedFlag(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
