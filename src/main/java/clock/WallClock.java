package clock;

/**
 * A source of the current time; UiHelpers.putCurrentTime takes one and reads the system clock.
 */
public interface WallClock {
}
