/*
 * Plays one video from a URL passed in the launching intent. startViewActivity stores the URL
 * under the STRING_URL extra, and onCreate reads it back through getUri. It then hands the parsed
 * Uri to setVideoView, which starts playback with a media controller and hides the progress bar
 * once the first frame renders. onResume reapplies the app language and reports the screen to
 * analytics each time the activity returns to the foreground.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.talmero.emerald.R;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.LanguageHelper;

public class VideoActivity extends BaseActivity {

    /**
     * Extra key written by startViewActivity and read by getUri, so both sides must use this same
     * constant.
     */
    private static final String STRING_URL = "STRING_URL";
    private ProgressBar mProgress;
    private String mUrl;

    public static void startViewActivity(Activity parentActivity, String url) {
        Intent intent = new Intent(parentActivity, VideoActivity.class);
        intent.putExtra(STRING_URL, url);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in onCreate, so a language change made elsewhere
        // is applied when the user comes back to this screen.
        LanguageHelper.initLanguage(getBaseContext());
        AnalyticsHelper.sendScreen(VideoActivity.this, AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Video_Library), "VideoActivity");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        mProgress = findViewById(R.id.AV_progress);
        // mProgress must be looked up before setVideoView, because the info listener set there
        // hides it.
        setVideoView(getUri());
    }

    /**
     * Copies the URL from the intent extras into mUrl before parsing, so the field keeps the value
     * for the rest of the activity's life.
     */
    private Uri getUri(){
        Bundle bundle = this.getIntent().getExtras();
        if(bundle !=null){
            mUrl = bundle.getString(STRING_URL);
        }
        return Uri.parse(mUrl);
    }

    private void setVideoView(Uri uri) {
        VideoView mVideoView = findViewById(R.id.AV_video_view);
        mVideoView.setVideoURI(uri);

        MediaController mediaController = new MediaController(this);
        mediaController.setBackgroundColor(getResources().getColor(R.color.white));
        // Anchoring places the controller's playback controls over the video view.
        mediaController.setAnchorView(mVideoView);

        mVideoView.setMediaController(mediaController);
        mVideoView.start();
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the rendering-start event hides the spinner, and other info codes such as
                // buffering leave it as is. Returning false reports the event as not handled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mProgress.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }
}
