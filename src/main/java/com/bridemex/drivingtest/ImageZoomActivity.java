package com.bridemex.drivingtest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a question's image (extra "Image_Zoom", an asset path) on the whole screen; the image is
 * the shared element "image" of the test screen. A tap closes it.
 */
public class ImageZoomActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setTransitionName("image");
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(AppHelper.loadAssetBitmap(getIntent().getStringExtra("Image_Zoom")));
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
        setContentView(image);
    }
}
