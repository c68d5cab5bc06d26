// Stand-in for the ads SDK's injected registry ProviderFactory bundles; nothing reads its members.
package unnamed;

public class Registry {
}
