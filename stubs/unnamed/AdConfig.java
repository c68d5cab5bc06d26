// Stand-in for the ads SDK's ad config a settings provider pairs with an executor; nothing reads
// its members.
package unnamed;

public class AdConfig {
}
