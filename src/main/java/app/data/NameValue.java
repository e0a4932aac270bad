/*
 * Serializable mutable pair of two strings, first and second.
 */
package app.data;

import java.io.Serializable;

public class NameValue implements Serializable {

    public String first, second;

    public NameValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
