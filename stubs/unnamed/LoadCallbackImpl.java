// Stand-in for the ads SDK's load callback: it keeps the request it reports to.
package unnamed;

public class LoadCallbackImpl {
    public final AdLoadRequest request;

    public LoadCallbackImpl(AdLoadRequest request) {
        this.request = request;
    }
}
