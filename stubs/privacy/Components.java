package privacy;

import android.app.Application;
import android.content.Context;

import callbacks.KindCallback;

import util.Holder;

/**
 * Stand-in for the consent SDK's parts of one application (not served here): its consent
 * information, its form manager and the executor they share.
 */
public final class Components {
    private static Components current;

    public final Application app;
    public final Object application;
    public final Object executor = new SerialExecutor();
    public final Object networkRef = new LazyRef(null);
    public final Object sessionData;
    public final Object loaderRef = new LazyRef(null);
    public final Object formManager;
    public final Object consentState;

    private Components(Application app) {
        this.app = app;
        application = new KindCallback(0, app);
        sessionData = new Holder(app);
        FormManager manager = new FormManager(this);
        formManager = new LazyRef(manager);
        consentState = new LazyRef(new ConsentState(this, manager));
    }

    public static synchronized Components from(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (current == null || current.app != app) current = new Components(app);
        return current;
    }
}
