package app.actions;

import androidx.lifecycle.f0_2;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.util.Objects;

public final class MainDependencies extends z2.i implements y2.a_2 {

    public final int mode;
    public final MainActivity activity;
    public MainDependencies(MainActivity activity, int mode) {

        super(0);
        this.mode = mode;
        this.activity = activity;

    }

    @Override
	public final Object a() {

        c.m_2 activity = this.activity;
        // mode 0 builds a view model factory, mode 1 returns activity.e(), and any other mode
        // returns activity.a().
        switch (mode) {

            case 0: {

                // Builds the Hilt view model factory for the single view model key "d2.v".
                f0_2 defaultFactory = (f0_2) activity.z.a();
                W1.e_2 component = (W1.e_2) L1.b_2.w(activity, i2.a_2.class);

                // Alternating key/value entries: one pair, so the count passed below is 1.
                Object[] keyEntries = {"d2.v", Boolean.TRUE};
                // The value in each pair must not be null.
                Objects.requireNonNull(keyEntries[1]);
                U1.k_2 keyMap = new U1.k_2(null, keyEntries, 1);
                m2.b_2 keySet = new m2.b_2(keyMap);

                A0.m_2 componentBuilder = new A0.m_2(component.a, component.b);

                return new i2.e_2(keySet, Objects.requireNonNull(defaultFactory), componentBuilder);

            }
            case 1: return activity.e();
            default: return activity.a();

        }

    }

}
