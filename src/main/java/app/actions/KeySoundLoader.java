package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.io.IOException;

/**
 * Loads all ten key sounds into the activity's player fields and yields a Boolean success flag.
 */
public final class KeySoundLoader extends s2.g_2 implements y2.p_2 {

    public final MainActivity activity;

    public KeySoundLoader(MainActivity activity, q2.c_2 completion) {

        super(2, completion);
        this.activity = activity;

    }

    @Override
    public final Object l(Object dataRaw) {

        MainActivity activity = this.activity;

        w1.a_2.z(dataRaw);

        boolean completed = false;
        try {

            // Loads run in this order; if one throws IOException, the fields before it already
            // hold new players and the later ones keep their old values.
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

        // True only when all ten loads succeeded.
        return completed;

    }

    @Override
    public final q2.c_2 i(Object value, q2.c_2 completion) {

        return new KeySoundLoader(activity, completion);

    }

    @Override
    public final Object f(Object invoke, Object invoke1) {

        // Every call builds a new instance through i and runs it with n2.g_2.a as input.
        return ((KeySoundLoader) i(((I2.u_2) invoke), ((q2.c_2) invoke1))).l(n2.g_2.a);

    }

}
