package app.actions;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.io.IOException;

public final class AssetSoundLoader extends s2.g_2 implements y2.p_2 {

    public final MainActivity activity;
    public final int soundIndex;

    public AssetSoundLoader(MainActivity activity, int soundIndex, q2.c_2 completion) {

        super(2, completion);
        this.activity = activity;
        this.soundIndex = soundIndex;

    }

    @Override
    public final Object l(Object dataRaw) {

        MainActivity activity = this.activity;
        int soundIndex = this.soundIndex;

        w1.a_2.z(dataRaw);

        boolean completed = false;
        try {

            // The asset name comes straight from the index: soundIndex 3 opens "3.ogg".
            AssetFileDescriptor assetFD = activity.getAssets().openFd(soundIndex + ".ogg");

            MediaPlayer player = new MediaPlayer();

            // songPlayer is set before setDataSource and prepare, so if either throws it holds an
            // unprepared player while the result is false.
            activity.songPlayer = player;
            player.setDataSource(assetFD.getFileDescriptor(),
                    assetFD.getStartOffset(),
                    assetFD.getLength()
            );
            player.prepare();
            // The completion listener is attached only after prepare succeeds.
            player.setOnCompletionListener(

                    new PlaybackCompletionListener(activity)

            );
            completed = true;

        } catch (IOException ignored) {}

        // False if any IOException occurred; the exception is dropped.
        return completed;

    }

    @Override
    public final q2.c_2 i(Object value, q2.c_2 completion) {

        return new AssetSoundLoader(activity, soundIndex, completion);

    }

    @Override
    public final Object f(Object invoke, Object invoke1) {

        return ((AssetSoundLoader) i(((I2.u_2) invoke), ((q2.c_2) invoke1))).l(n2.g_2.a);

    }
}
