package settings;

/**
 * The stored settings as one value: the melody number and the repeat flag.
 */
public final class SavedSettings {
    public final int musicNumber;
    public final boolean repeat;

    public SavedSettings(int musicNumber, boolean repeat) {
        this.musicNumber = musicNumber;
        this.repeat = repeat;
    }
}
