package privacy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's form manager (not served here): the consent form's data, the
 * form being loaded, the loaded privacy options form and the factory that builds forms.
 */
public final class FormManager {
    public final AtomicReference<Object> formSource = new AtomicReference<>();
    public final AtomicReference<Object> pendingForm = new AtomicReference<>();
    public final AtomicReference<Object> privacyForm = new AtomicReference<>();
    public final AtomicReference<Object> factoryRef = new AtomicReference<>();
    public final SerialExecutor executor;

    FormManager(Components components) {
        executor = (SerialExecutor) components.executor;
        factoryRef.set(new FormFactory(components));
    }
}
