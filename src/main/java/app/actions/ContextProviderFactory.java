package app.actions;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import com.selmedex.basurilite.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

import checks.Require;

public final class ContextProviderFactory implements Function0 {

    public final MainActivity activity;

    public ContextProviderFactory(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new AdManagerAdView for the activity, then passes the activity to
     * Require.notNull with "Context cannot be null".
     */
    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        AdManagerAdView adView = new AdManagerAdView(activity);
        Require.notNull(activity, "Context cannot be null");
        return adView;
    }
}
