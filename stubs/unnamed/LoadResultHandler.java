// Stand-in for the ads SDK's relay of a load's ad id: it keeps the request id it was made for.
package unnamed;

public class LoadResultHandler {
    public final int requestId;

    public LoadResultHandler(int requestId) {
        this.requestId = requestId;
    }
}
