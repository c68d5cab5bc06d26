// Stand-in for the ads SDK's async function (Guava's AsyncFunction): turns an input into a
// pending result.
package unnamed;

public interface AsyncTransform {
    PendingResult apply(Object input) throws Exception;
}
