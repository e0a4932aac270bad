package com.branelia.callscreen.ioscallscreen.CallerId;

import content.BaseFileProvider;

public class CustomFileProvider extends BaseFileProvider {
}
