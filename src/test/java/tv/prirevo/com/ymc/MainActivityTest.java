/*
 * Robolectric tests that launch MainActivity, check which PlayerActivity Intent it starts, drive
 * that player to completion or error through its shadow VideoView, and pass the result back to see
 * what MainActivity starts next. Online, each start is the fixed stream; with no active network it
 * is a file from the sampletv folder, and nothing starts when that folder is empty or missing.
 */
package tv.prirevo.com.ymc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.VideoView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * localFiles refills this folder, and the offline test deletes it to cover a missing folder.
     */
    final File folder = new File("/storage/emulated/0/sampletv");

    ShadowActivity launch() {
        return shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    void localFiles(String... names) throws Exception {
        folder.mkdirs();
        // Empties the folder first so it holds exactly the given names.
        for (File file : folder.listFiles()) file.delete();
        for (String name : names) new File(folder, name).createNewFile();
    }

    void play(ShadowActivity main, Intent intent, int result) {
        Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) shadowOf(player).getContentView());
        assertEquals(intent.getDataString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Fires the registered listener directly, since the shadow does no real playback.
        if (result == Activity.RESULT_OK) video.getOnCompletionListener().onCompletion(null);
        else video.getOnErrorListener().onError(null, 1, 0);
        assertTrue(player.isFinishing());
        assertEquals(result, shadowOf(player).getResultCode());
        // Hands the player's result back to MainActivity so the test can check what it starts
        // next.
        main.receiveResult(intent, result, null);
    }

    Intent stream(ShadowActivity main) {
        Intent intent = main.getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://stream.example/sampletv/tv/playlist.m3u8", intent.getDataString());
        // The default 0 matches neither expected value, so a missing extra fails the check.
        assertEquals(2, intent.getIntExtra("content_type", 0));
        return intent;
    }

    Intent local(ShadowActivity main) {
        Intent intent = main.getNextStartedActivity();
        assertEquals(folder, new File(intent.getDataString()).getParentFile());
        assertEquals(3, intent.getIntExtra("content_type", 0));
        return intent;
    }

    @Test
    public void streamPlaysAgainAfterCompletion() {
        ShadowActivity main = launch();
        play(main, stream(main), Activity.RESULT_OK);
        stream(main);
    }

    @Test
    public void offlinePlaysRandomLocalFileAgainAfterErrorOrNothing() throws Exception {
        // A null active network makes MainActivity see no connection and pick a local file.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        localFiles("a", "b", "c");
        ShadowActivity main = launch();
        play(main, local(main), Activity.RESULT_CANCELED);
        local(main);
        // An empty folder, and then a deleted one, must each leave MainActivity starting nothing.
        localFiles();
        assertNull(launch().getNextStartedActivity());
        folder.delete();
        assertNull(launch().getNextStartedActivity());
    }
}
