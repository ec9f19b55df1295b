package adload;

/**
 * Stand-in for the Mobile Ads SDK's internal request builder (not served here).
 */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
