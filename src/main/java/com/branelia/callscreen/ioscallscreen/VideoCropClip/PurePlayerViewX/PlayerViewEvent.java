package com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX;

/** An event PurePlayerView subscribes to on EventBus (its handler does nothing). */
public class PlayerViewEvent {
}
