/*
 * Full-screen player for a bundled video asset named by VideoName, taken from restored state or
 * the intent. The MediaPlayer is created in onCreate. The file is opened, prepared and started
 * only in surfaceCreated, once the SurfaceView has a surface. surfaceDestroyed resets the player
 * and onDestroy releases it. The screen finishes when playback completes or the root view is
 * tapped.
 */
package com.bridemex.drivingtest;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bridemex.cdlusafreemium.R;

import java.io.IOException;

import app.database.QuestionRepository;
import app.main.SoundPlayer;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback
{

    String videoName;
    SurfaceView videoView;
    MediaPlayer mediaPlayer;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);


        if( savedInstanceState != null )
        {
            videoName = savedInstanceState.getString("VideoName");
        }
        else
        {
            // On a first launch the intent must carry a VideoName extra.
            videoName = getIntent( ).getExtras().getString("VideoName");
        }

        videoView = findViewById(R.id.video_view);
        rootView = findViewById(R.id.root_view);
        rootView.setOnClickListener(this);


        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

            @Override
            public void onCompletion(MediaPlayer mp)
            {
                finish();
            }

        });

        SurfaceHolder v = videoView.getHolder();
        v.addCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString( "VideoName", videoName );

        super.onSaveInstanceState(outState);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // surfaceCreated is the first point where the holder's surface exists to attach as the
        // display.
        mediaPlayer.setDisplay(holder);
        try
        {
            // The descriptor points into the packaged file, so the player needs the asset's start
            // offset and length to read only its bytes. It is closed after setDataSource and
            // before prepare.
            AssetFileDescriptor fd = getAssets().openFd( QuestionRepository.getVideoPath(videoName) );

            long offset = fd.getStartOffset();
            long length = fd.getLength();

            mediaPlayer.setDataSource (fd.getFileDescriptor(), offset, length);
            fd.close();
            // prepare is synchronous, so the video dimensions are known when updateVideoSize runs.
            mediaPlayer.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        updateVideoSize();
        mediaPlayer.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if( mediaPlayer != null )
        {
            mediaPlayer.reset();
        }
    }

    void updateVideoSize()
    {
        if( videoView == null || mediaPlayer == null )
        {
            return;
        }

        int w = rootView.getWidth();
        int h = rootView.getHeight();

        float vw = mediaPlayer.getVideoWidth();
        float vh = mediaPlayer.getVideoHeight();

        // Scales by the smaller ratio so the video fits inside the root, keeping its aspect ratio.
        // For example, a 1080x1920 root and a 640x360 video give dx 1.6875 and dy 5.33, so the
        // view becomes 1080x607.
        float dx = w / vw;
        float dy = h / vh;
        float d = Math.min( dx, dy );

        ViewGroup.LayoutParams params =  videoView.getLayoutParams();

        params.width = (int) (vw * d);
        params.height = (int) (vh * d);
        videoView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v)
    {
        SoundPlayer.play(R.raw.click, this);
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        if( mediaPlayer != null )
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
