// Stand-in for the ads SDK's fallback scheduler ThreadPoolFactory pairs with an executor when its
// flag is on; nothing reads its members.
package unnamed;

public class FallbackScheduler {
}
