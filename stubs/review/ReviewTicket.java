package review;

/**
 * Stand-in for the Play review library's review info (not served here).
 */
public abstract class ReviewTicket {
}
