/*
 * Stand-in for the AndExoPlayerView video player view, which no registry here serves: a
 * FrameLayout that plays a url through the platform MediaPlayer on a SurfaceView.
 */
package com.potyvideo.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class AndExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    private final MediaPlayer player = new MediaPlayer();

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(MediaPlayer::start);
    }

    /** Plays the media at url from its start. */
    public void setSource(String url) {
        player.reset();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            throw new IllegalArgumentException(url, e);
        }
        player.prepareAsync();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }
}
