package ib;

/** An event PurePlayerView subscribes to on EventBus (its handler does nothing). */
public class e_2 {
}
