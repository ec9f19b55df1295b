/*
 * Loads the ten key and tuts sounds into MediaPlayer fields on the activity through
 * MainActivity.loadSound, written as a coroutine body started by invoke. invokeSuspend returns
 * true when all ten load. At the first IOException it prints the stack trace and returns false.
 */
package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class KeySoundLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public KeySoundLoader(MainActivity activity, Continuation completion) {

        super(2, completion);
        this.activity = activity;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        MainActivity activity = this.activity;

        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(result);

        boolean completed = false;
        try {

            // The loads run in this order and the first IOException stops the sequence, so fields
            // before the failing one hold new players and later ones keep their old values.
            activity.keyDoPlayer = MainActivity.loadSound(activity, "key_do.ogg");
            activity.keyRePlayer = MainActivity.loadSound(activity, "key_re.ogg");
            activity.keyMiPlayer = MainActivity.loadSound(activity, "key_mi.ogg");
            activity.keyFaPlayer = MainActivity.loadSound(activity, "key_fa.ogg");
            activity.keySolPlayer = MainActivity.loadSound(activity, "key_sol.ogg");
            activity.keyLaPlayer = MainActivity.loadSound(activity, "key_la.ogg");
            activity.tuts1Player = MainActivity.loadSound(activity, "tuts_1.ogg");
            activity.tuts2Player = MainActivity.loadSound(activity, "tuts_2.ogg");
            activity.tuts3Player = MainActivity.loadSound(activity, "tuts_3.ogg");
            activity.tuts4Player = MainActivity.loadSound(activity, "tuts_4.ogg");
            completed = true;

        } catch (IOException exception) {

            exception.printStackTrace();
            completed = false;

        }

        // Boxed to a Boolean as the coroutine's result.
        return completed;

    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        // The value argument is not used; only the activity is carried over.
        return new KeySoundLoader(activity, completion);

    }

    @Override
    public final Object invoke(Object scope, Object completion) {

        // Every call builds a new instance through create and runs it with Unit as input.
        return ((KeySoundLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

    }

}
