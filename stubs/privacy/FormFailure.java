package privacy;

import playcore.Reporter;

/**
 * Stand-in for the consent SDK's form failure (not served here): its message and code as a form error.
 */
public final class FormFailure {
    private final String message;
    private final int code;

    public FormFailure(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public Reporter toError() {
        return new Reporter(code, message);
    }
}
