/*
 * Loads one numbered .ogg asset into a new MediaPlayer and stores it as the activity's song
 * player, written as a two-argument coroutine body. invoke calls create to get a fresh instance
 * with the same activity and index, then runs invokeSuspend directly with Unit. invokeSuspend
 * opens the asset, prepares the player and attaches a completion listener. It returns true when
 * all of that succeeds and false on any IOException.
 */
package app.actions;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AssetSoundLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final int soundIndex;

    public AssetSoundLoader(MainActivity activity, int soundIndex, Continuation completion) {

        super(2, completion);
        this.activity = activity;
        this.soundIndex = soundIndex;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        MainActivity activity = this.activity;
        int soundIndex = this.soundIndex;

        // Rethrows if the resumed value carries a failure; otherwise the value is not used.
        ResultKt.throwOnFailure(result);

        boolean completed = false;
        try {

            // The asset name is the index followed by .ogg, so soundIndex 3 opens "3.ogg"; if this
            // throws, songPlayer keeps its earlier value.
            AssetFileDescriptor assetFD = activity.getAssets().openFd(soundIndex + ".ogg");

            MediaPlayer player = new MediaPlayer();

            // The player is stored before setDataSource and prepare, so an IOException from either
            // leaves songPlayer holding an unprepared player while the method returns false.
            activity.songPlayer = player;
            player.setDataSource(assetFD.getFileDescriptor(),
                    assetFD.getStartOffset(),
                    assetFD.getLength()
            );
            // The player keeps its own copy of the descriptor, so this one is closed at once.
            assetFD.close();
            // prepare is the blocking form and runs on the calling thread.
            player.prepare();
            player.setOnCompletionListener(

                    new PlaybackCompletionListener(activity)

            );
            completed = true;

        } catch (IOException ignored) {}

        return completed;

    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new AssetSoundLoader(activity, soundIndex, completion);

    }

    @Override
    public final Object invoke(Object scope, Object completion) {

        return ((AssetSoundLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

    }
}
