/*
 * A FileProvider subclass that adds no behaviour of its own and inherits every method from
 * androidx FileProvider.
 */
package com.branelia.callscreen.ioscallscreen.CallerId;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
