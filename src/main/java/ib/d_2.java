package ib;

/** An event PurePlayerView subscribes to on EventBus (its handler does nothing). */
public class d_2 {
}
