/*
 * Plays the URI from its launching Intent in a full-screen VideoView and finishes with RESULT_OK
 * on completion, or with RESULT_CANCELED on any playback error.
 */
package tv.prirevo.com.ymc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(mp -> end(RESULT_OK));
        videoView.setOnErrorListener((mp, what, extra) -> end(RESULT_CANCELED));
        videoView.setVideoURI(getIntent().getData());
        videoView.start();
    }

    /**
     * Returns true so the error listener reports the error as handled.
     */
    private boolean end(int resultCode) {
        setResult(resultCode);
        finish();
        return true;
    }
}
