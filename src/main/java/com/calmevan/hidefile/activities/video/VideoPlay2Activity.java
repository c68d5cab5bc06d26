/*
 * Plays a hidden video by copying it to a temporary file beside it, named with .mp4 appended, and
 * feeding that copy to an ExoPlayerImpl shown in the PlayerView. The copy is deleted in onDestroy
 * after the player is released.
 */
package com.calmevan.hidefile.activities.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.calmevan.hidefile.R;

import java.io.File;
import java.io.IOException;

import unnamed.BaseActivity;
import unnamed.FileCopier;
import unnamed.DataSourceFactory;
import unnamed.ExtractorsFactory;
import unnamed.ExoPlayerImpl;
import unnamed.LoadControl;
import unnamed.ProgressiveSource;
import unnamed.RenderersFactory;
import unnamed.TrackSelector;

public class VideoPlay2Activity extends BaseActivity {
    public PlayerView playerView;
    public String videoPath = "";
    /**
     * sourceFile is the hidden file named by the video_path extra, and tempFile is the same path
     * with .mp4 appended; for example, /x/clip becomes /x/clip.mp4.
     */
    public File sourceFile, tempFile;
    public ExoPlayerImpl player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play2);

        MediaController mediaController = new MediaController(this);
        playerView = findViewById(R.id.exo_player_container);

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");

        sourceFile = new File(videoPath);
        tempFile = new File(videoPath + ".mp4");

        // play from a temporary .mp4 copy, removed in onDestroy
        try {
            // A failed copy is only logged, and the player is still built on tempFile's path.
            FileCopier.copy(sourceFile, tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RenderersFactory renderersFactory = new RenderersFactory(this);
        TrackSelector trackSelector = new TrackSelector();
        LoadControl loadControl = new LoadControl();
        player = new ExoPlayerImpl(renderersFactory, trackSelector, loadControl);
        // The plain path is parsed with no scheme, so the Uri carries only the file path.
        Uri uri = Uri.parse(tempFile.getPath());
        ProgressiveSource mediaSource = new ProgressiveSource(uri, new DataSourceFactory(this, "My Exoplayer"),
                new ExtractorsFactory(), null, null);
        player.internalPlayer.prepare(mediaSource);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.internalPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onDestroy() {
        // The player is released before the copy is removed, so it no longer reads the file; the
        // result of delete is not checked.
        player.release();
        if (tempFile.exists()) {
            tempFile.delete();
        }
        super.onDestroy();
    }
}
