package app.actions;

import ads.AdLoadSetup;

import com.selmedex.basurilite.ui.main.MainActivity;

import functions.Provider;

import preconditions.Require;

public final class ContextProviderFactory implements Provider {

    public final MainActivity activity;

    public ContextProviderFactory(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new AdLoadSetup for the activity, then passes the activity to
     * Require.notNull with "Context cannot be null".
     */
    @Override
    public final Object provide() {
        MainActivity activity = this.activity;
        int marker = MainActivity.marker;
        AdLoadSetup interstitialAdLoadCallback = new AdLoadSetup(activity);
        Require.notNull(activity, "Context cannot be null");
        return interstitialAdLoadCallback;
    }
}
