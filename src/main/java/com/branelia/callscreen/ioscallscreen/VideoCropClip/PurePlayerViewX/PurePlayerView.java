/*
 * Wraps an ExoPlayer PlayerView, a mask ImageView, a progress bar and a thumbnail view in one
 * FrameLayout: a URL ending in ".jpg" is shown as a still in the mask, and any other URL is
 * prepared as a video. The player is built lazily by preparePlayer and freed by releasePlayer, so
 * setVideoUrl must run first for preparePlayer to have a URL to prepare. The silent and
 * playWhenReady fields are applied when the player is built. The player's callbacks then hand the
 * screen from the mask to the video and toggle the thumbnail.
 */
package com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.branelia.callscreen.ioscallscreen.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("WrongConstant")
public class PurePlayerView extends FrameLayout implements Player.Listener {
    /**
     * Kept from the constructor so preparePlayer can build the track selector and player later.
     */
    public final Context context;
    public final MediaSourceBuilder uriConverter;
    public ImageView maskView, thumbView;
    public ProgressBar progressBar;
    public PlayerView playerView;

    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public String videoUrl;
    /**
     * These are read when preparePlayer builds the player, so values set before the player exists
     * still take effect.
     */
    public boolean playWhenReady = true, silent = false;

    static {
        ImageView.ScaleType matrix = ImageView.ScaleType.MATRIX;
        ImageView.ScaleType fitXy = ImageView.ScaleType.FIT_XY;
        ImageView.ScaleType fitStart = ImageView.ScaleType.FIT_START;
        ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;
        ImageView.ScaleType fitEnd = ImageView.ScaleType.FIT_END;
        ImageView.ScaleType center = ImageView.ScaleType.CENTER;
        ImageView.ScaleType centerCrop = ImageView.ScaleType.CENTER_CROP;
        ImageView.ScaleType centerInside = ImageView.ScaleType.CENTER_INSIDE;
    }

    public PurePlayerView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.PurePlayerView);
            attributes.getDrawable(0);
            attributes.getInt(1, -1);
            attributes.recycle();
        }
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pure_player, this, true);
        maskView = findViewById(R.id.maskView);
        maskView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playerView = findViewById(R.id.exoPlayerView);
        progressBar = findViewById(R.id.pbar);
        thumbView = findViewById(R.id.ivthumb);
        this.context = context;
        uriConverter = new MediaSourceBuilder(context);
    }

    public int getResizeMode() {
        return playerView.getResizeMode();
    }

    /**
     * Passed straight to the PlayerView, so the value is one of ExoPlayer's resize mode constants.
     */
    public void setResizeMode(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    public void setMaskViewScaleType(ImageView.ScaleType scaleType) {
        maskView.setScaleType(scaleType);
    }

    public void setMaskViewColor(int color) {
        maskView.setBackgroundColor(color);
    }

    /**
     * A null or empty URL changes nothing, and the previous videoUrl stays. For "a.jpg" the player
     * view is hidden and the still is loaded into the mask. For "clip.mp4" the player view is
     * shown, and the clip is prepared only if a player already exists; otherwise it waits for
     * preparePlayer.
     */
    public void setVideoUrl(String videoUrl, boolean preloadThumb) {
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUrl = videoUrl;
            if (videoUrl.endsWith(".jpg")) {
                playerView.setVisibility(GONE);
                maskView.setVisibility(VISIBLE);
                // The mask's context must be an Activity, or this cast throws ClassCastException.
                loadThumbnail(preloadThumb, (Activity) maskView.getContext());
            } else {
                playerView.setVisibility(VISIBLE);
                maskView.setVisibility(GONE);
                if (player != null) {
                    player.prepare(uriConverter.buildMediaSource(uriConverter.parseUri(videoUrl)));
                }
            }
        }
    }

    /**
     * With preloadThumb true, a loader built from this view, the activity and 4 runs on a new
     * thread. With false, Glide first shows a 1%-size request of the URL, then the full image,
     * center-cropped into the mask.
     */
    public void loadThumbnail(boolean preloadThumb, Activity activity) {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (preloadThumb) try {
                new Thread(new BlurredThumbnailLoader(this, activity, 4)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            else {
                Glide.with(maskView.getContext()).load(videoUrl).thumbnail(0.01f).centerCrop().into(maskView);
            }
        }
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
        // Volume 0 mutes and 1 is full volume; the field keeps the choice for a player built
        // later.
        if (player != null) player.setVolume(silent ? 0 : 1);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /** Loops the clip, as preparePlayer sets it, or plays it once. */
    public void setLooping(boolean looping) {
        if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /** Shows the clip or still at url and starts it. */
    public void play(String url, boolean preloadThumb) {
        setVideoUrl(url, preloadThumb);
        preparePlayer(preloadThumb);
    }

    /** As play, with the blurred still loaded through the activity until the clip shows. */
    public void playWithListener(String url, Activity activity) {
        play(url, false);
        // For a ".jpg" URL, play has already run the Glide load; this call starts the threaded
        // loader whatever the URL.
        loadThumbnail(true, activity);
    }

    public final void preparePlayer(boolean preloadThumb) {
        // The player is built only once; later calls reuse it and only prepare the current URL
        // again.
        if (player == null) {
            trackSelector = new DefaultTrackSelector(context);
            player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
            // New players loop by default; setLooping can change this afterwards.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setPlayWhenReady(playWhenReady);
            player.setVolume(silent ? 0 : 1);
            // This view is passed as the Player.Listener; onRenderedFirstFrame and
            // onPlaybackStateChanged below are its callbacks.
            player.addListener(this);
            playerView.setPlayer(player);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The mask covers the view from here until onRenderedFirstFrame hides it for a video.
            maskView.setVisibility(VISIBLE);
            Log.i("DevPurePlayer", " 1 : " + uriConverter.parseUri(videoUrl));
            player.prepare(uriConverter.buildMediaSource(uriConverter.parseUri(videoUrl)));
        }

    }

    /**
     * The last "/" segment of the path is read as a raw resource id, so "res/raw/123" gives 123. A
     * non-numeric segment throws NumberFormatException, which is caught and printed, and nothing
     * is prepared. Without a player, the source is built but never played.
     */
    public void playRawVideo(String path, Context context) {
        try {
            String trimmedPath = path.trim();
            String[] segments = trimmedPath.split("/");
            int rawFile = Integer.parseInt(segments[segments.length - 1]);
            Log.i("VideoPathUriVVV", " Final : " + rawFile);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "MyExoplayer",
                    null);
            Uri uri = RawResourceDataSource.buildRawResourceUri(rawFile);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));

            if (player != null) {
                player.prepare(mediaSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer(boolean ignored) {
        // Nulling the fields lets the next preparePlayer build a fresh player and stops the
        // setters from reaching the released one.
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        String url = videoUrl;
        if (url != null) {
            if (!url.endsWith(".jpg")) {
                playerView.setVisibility(VISIBLE);
                maskView.setVisibility(GONE);
                return;
            }
            playerView.setVisibility(GONE);
        }
        maskView.setVisibility(VISIBLE);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            if (videoUrl == null || !videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_ENDED");
        } else if (state == Player.STATE_BUFFERING) {
            if (videoUrl == null || videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_BUFFERING");
        } else if (state == Player.STATE_READY) {
            progressBar.setVisibility(GONE);
            thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_READY");
        } else if (state == Player.STATE_IDLE) {
            if (videoUrl == null || !videoUrl.endsWith(".jpg")) thumbView.setVisibility(VISIBLE);
            else thumbView.setVisibility(GONE);
            Log.i("PurePlayerViewSet", " : STATE_IDLE");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregister this view from the event bus; a view that was never registered only logs a
        // warning.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Registration happens on the first call to this method from any caller; onDetachedFromWindow
     * undoes it.
     */
    @Override
    public boolean isAttachedToWindow() {
        // Register this view on the event bus if it is not registered yet
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.isAttachedToWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerViewEvent events) {

    }
}
