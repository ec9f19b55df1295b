/*
 * Looks up every view of activity_main by id once, when inflate builds the binding, and keeps them
 * in final fields for the main screen. getRoot returns the inflated LinearLayout, which the caller
 * attaches. Each lookup searches the whole inflated tree, so an id missing from the layout leaves
 * its field null instead of failing here.
 */
package teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R;

/**
 * View binding of activity_main, written by hand because the Maven build has no binding generator.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout clHeader;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final ImageView cvPlay;
    public final View vGapAction;
    public final ImageView cvRepeat;
    public final TextView tvMusicNumber;
    public final View vGapMusicNumber;
    public final Button cvUp;
    public final Button cvDown;
    public final LinearLayout clPianica;
    public final View vPipe;
    public final FrameLayout vBody;
    public final View vGapKeys;
    public final FrameLayout clKeys;
    public final TextView keyDo;
    public final TextView keyRe;
    public final TextView keyMi;
    public final TextView keyFa;
    public final TextView keySol;
    public final TextView keyLa;
    public final View keyTuts1;
    public final View keyTuts2;
    public final View keyTuts3;
    public final View keyTuts4;
    /**
     * This bar stays visible while the keys are not ready; tests wait for it to become GONE.
     */
    public final ProgressBar progressBar;
    /**
     * This is the banner container: a banner view becomes its first child once consent allows ads,
     * and it stays empty otherwise.
     */
    public final FrameLayout bannerAds;

    /**
     * The constructor is private, so only inflate builds a binding and all lookups run right after
     * inflation.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and all its descendants; an id that is not in the layout
        // gives null.
        clHeader = rootView.findViewById(R.id.clHeader);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        cvPlay = rootView.findViewById(R.id.cvPlay);
        vGapAction = rootView.findViewById(R.id.vGapAction);
        cvRepeat = rootView.findViewById(R.id.cvRepeat);
        tvMusicNumber = rootView.findViewById(R.id.tvMusicNumber);
        vGapMusicNumber = rootView.findViewById(R.id.vGapMusicNumber);
        cvUp = rootView.findViewById(R.id.cvUp);
        cvDown = rootView.findViewById(R.id.cvDown);
        clPianica = rootView.findViewById(R.id.clPianica);
        vPipe = rootView.findViewById(R.id.vPipe);
        vBody = rootView.findViewById(R.id.vBody);
        vGapKeys = rootView.findViewById(R.id.vGapKeys);
        clKeys = rootView.findViewById(R.id.clKeys);
        keyDo = rootView.findViewById(R.id.keyDo);
        keyRe = rootView.findViewById(R.id.keyRe);
        keyMi = rootView.findViewById(R.id.keyMi);
        keyFa = rootView.findViewById(R.id.keyFa);
        keySol = rootView.findViewById(R.id.keySol);
        keyLa = rootView.findViewById(R.id.keyLa);
        keyTuts1 = rootView.findViewById(R.id.keyTuts1);
        keyTuts2 = rootView.findViewById(R.id.keyTuts2);
        keyTuts3 = rootView.findViewById(R.id.keyTuts3);
        keyTuts4 = rootView.findViewById(R.id.keyTuts4);
        progressBar = rootView.findViewById(R.id.progressBar);
        bannerAds = rootView.findViewById(R.id.bannerAds);
    }

    /**
     * This is the view to pass to setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent and not attached, so the caller has to attach the root
     * itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
