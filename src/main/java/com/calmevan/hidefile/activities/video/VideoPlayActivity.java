/*
 * Previews a video given by its path and offers to hide it. The player is built in onCreate and
 * starts playing at once. tv_done copies the file into an encrypted_videos folder on external
 * storage under its name without extension, picks a free numbered name when needed, then closes,
 * while tv_cancel just closes. The source file is left in place, and onDestroy releases the
 * player.
 */
package com.calmevan.hidefile.activities.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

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

public class VideoPlayActivity extends BaseActivity {
    public PlayerView playerView;
    public String videoPath = "";
    public String videoName = "";
    /**
     * Target folder under the external storage root; the done handler creates it, with any missing
     * parents, when it is absent.
     */
    public File encryptedDir = new File(Environment.getExternalStorageDirectory().toString() + "/encrypted_videos/");
    public TextView doneText, cancelText;
    public ExoPlayerImpl player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        MediaController mediaController = new MediaController(this);
        playerView = findViewById(R.id.exo_player_container);
        doneText = findViewById(R.id.tv_done);
        cancelText = findViewById(R.id.tv_cancel);
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");
        // Both extras are used as given; the done handler trims videoName in place.
        videoName = intent.getStringExtra("video_name");

        RenderersFactory renderersFactory = new RenderersFactory(this);
        TrackSelector trackSelector = new TrackSelector();
        LoadControl loadControl = new LoadControl();

        player = new ExoPlayerImpl(renderersFactory, trackSelector, loadControl);
        // The path is parsed as given, so a bare file path yields a Uri with no scheme.
        Uri uri = Uri.parse(videoPath);

        ProgressiveSource mediaSource = new ProgressiveSource(uri, new DataSourceFactory(this, "My Exoplayer"),
                new ExtractorsFactory(), null, null);
        player.internalPlayer.prepare(mediaSource);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        player.internalPlayer.setPlayWhenReady(true);

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copy the video into the encrypted_videos folder without its extension
                if (!encryptedDir.exists()) {
                    encryptedDir.mkdirs();
                }
                // This strips only the text after the last dot, so "a.b.mp4" becomes "a.b"; a name
                // with no dot is kept whole. The field is reassigned, so a second tap would strip
                // again.
                if (videoName.contains(".")) videoName = videoName.substring(0, videoName.lastIndexOf("."));
                File source = new File(videoPath);
                // dest starts as the plain trimmed name. The loop below rebuilds each candidate
                // from videoName with a rising counter, so tries run clip, clip (1), clip (2) and
                // never nest like clip (1) (1).
                File dest = new File(encryptedDir, videoName);
                // A name already hidden gets a numbered copy, e.g. "clip (1)"
                for (int copy = 1; dest.exists(); copy++) dest = new File(encryptedDir, videoName + " (" + copy + ")");
                try {
                    // A failed copy is only logged, and the activity still finishes.
                    FileCopier.copy(source, dest);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the player created in onCreate before the activity's own teardown.
        player.release();
        super.onDestroy();
    }
}
