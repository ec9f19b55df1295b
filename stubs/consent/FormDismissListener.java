package consent;

import playcore.Reporter;

/**
 * Stand-in for the consent SDK's form-dismissed listener (not served here): the form error, or null.
 */
public interface FormDismissListener {
    void onDismissed(Reporter error);
}
