package com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Turns the player's video address into a Uri and a progressive media source. DefaultDataSource
 * reads http(s), file paths and android.resource URIs.
 */
public class MediaSourceBuilder {
    public final Context context;

    public MediaSourceBuilder(Context context) {
        this.context = context;
    }

    public Uri parseUri(String url) {
        return Uri.parse(url.trim());
    }

    public MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
