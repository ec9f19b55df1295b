package util;

import privacy.FormManager;

/**
 * Stand-in for the consent SDK's clean-up task (not served here): a shown privacy options form is
 * let go.
 */
public final class KindRunnable implements Runnable {
    private final FormManager formManager;

    public KindRunnable(int kind, FormManager formManager) {
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.privacyForm.set(null);
    }
}
