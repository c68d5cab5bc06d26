// Stand-in for the ads SDK's default scheduler ThreadPoolFactory pairs with an executor; nothing
// reads its members.
package unnamed;

public class PrimaryScheduler {
}
