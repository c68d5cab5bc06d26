/*
 * Full-screen viewer that reads the file path from the image_path extra set by PhotoActivity and
 * loads that path into the PhotoView through GlideProvider's retriever, with pinch zoom provided
 * by the PhotoView widget.
 */
package com.calmevan.hidefile.activities.photo;

import android.content.Intent;
import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;
import com.calmevan.hidefile.R;

import unnamed.BaseActivity;
import unnamed.GlideProvider;

public class PhotoPlayActivity extends BaseActivity {
    public PhotoView photoView;
    public Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_play);
        intent = getIntent();
        photoView = findViewById(R.id.photo_view);
        String imagePath = intent.getStringExtra("image_path");
        GlideProvider.with(this).retriever.get(this).load(imagePath).into(photoView);
    }
}
