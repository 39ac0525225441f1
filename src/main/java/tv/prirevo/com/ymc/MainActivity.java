/*
 * Starts playback as soon as the screen is created and keeps it going after each return from
 * PlayerActivity. If InternetConnectivityUtil reports a connection, it plays a network HLS
 * playlist with content_type 2. Otherwise it plays a random file from a local directory with
 * content_type 3.
 */
package tv.prirevo.com.ymc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Random;

public class MainActivity extends Activity implements InternetConnectivityUtil.ConnectivityReceiverListener{

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the player returning.
     */
    static final int PLAYER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // calling method to check internet connection

        checkConnection();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    public static boolean isConnected(Context context){
        //get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network, getActiveNetworkInfo returns null, so this method
        // returns false.
        NetworkInfo networkInfo=cm.getActiveNetworkInfo();
        boolean isConnected;
        if(networkInfo!=null)
        {
            /*network is connected*/
            isConnected = networkInfo.isConnected();
        }
        else
        {
            isConnected=false;
        }
        return isConnected;
    }

    private void checkConnection() {
        boolean isConnected = InternetConnectivityUtil.isConnected();
        startPlayback(isConnected);
    }

    private void startPlayback(boolean isConnected) {
        if (isConnected) {
            Intent mpdIntent = new Intent(this, PlayerActivity.class)
                    .setData(Uri.parse("http://stream.example/sampletv/tv/playlist.m3u8"))
                    .putExtra("content_id","sampletv")
                    .putExtra("content_type",2)
                    .putExtra("provider","");
            // The player's result decides what plays next (see onActivityResult).
            startActivityForResult(mpdIntent, PLAYER_REQUEST);
        } else {
            PlayOfflineContent();
        }
    }
    private void PlayOfflineContent()
    {
        try {
            String path = "/storage/emulated/0/sampletv";
            File f = new File(path);
            // If the directory is missing or unreadable, listFiles returns null; the exception on
            // the next line is caught below and nothing starts.
            File file[] = f.listFiles();
            if (file.length != 0) {
                // pick a random local file to play
                Random r = new Random();
                int Low = 0;
                int High = file.length;
                // With Low 0 this yields an index from 0 to length-1; for example, 3 files give 0,
                // 1 or 2.
                int Result = r.nextInt(High - Low) + Low;
                Intent mpdIntent = new Intent(this, PlayerActivity.class)
                        .setData(Uri.parse(file[Result].getAbsolutePath()))
                        .putExtra("content_id","sampletv")
                        .putExtra("content_type",3)
                        .putExtra("provider","");
                startActivityForResult(mpdIntent, PLAYER_REQUEST);
            }
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAYER_REQUEST) {
            // RESULT_OK re-checks connectivity, so the next item may be the stream or a local
            // file; any other result goes straight to another local file.
            if (resultCode == Activity.RESULT_OK) {
                checkConnection();
            } else {
                PlayOfflineContent();
            }
        }
    }
}
