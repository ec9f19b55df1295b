package review;

import android.content.Context;

import playcore.Reporter;
import playcore.ServiceBinding;

/**
 * Stand-in for the Play review library's service client (not served here): the app's package name
 * and the connection to the Play Store, null without one.
 */
public final class ReviewService {
    public static final Reporter LOGGER = new Reporter("ReviewService");

    public final Context context;
    public final String packageName;
    public final ServiceBinding connection;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.connection = ServiceBinding.available ? new ServiceBinding() : null;
    }
}
