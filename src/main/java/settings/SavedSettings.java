package settings;

/**
 * The stored settings as one value: the melody number and the repeat flag.
 */
public final class SavedSettings {
    public final int count;
    public final boolean primaryEnabled;

    public SavedSettings(int count, boolean primaryEnabled) {
        this.count = count;
        this.primaryEnabled = primaryEnabled;
    }
}
