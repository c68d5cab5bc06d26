// Stand-in for Play services' OnCompleteListener (not served here): told when a task finishes,
// success or failure.
package unnamed;

public interface FetchCompleteListener<T> {
    void onComplete(Task<T> task);
}
