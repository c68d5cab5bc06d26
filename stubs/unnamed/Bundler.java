// Stand-in for the ads SDK's value ProviderHolder supplies; nothing reads its members.
package unnamed;

public class Bundler {
}
