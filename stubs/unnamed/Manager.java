// Stand-in for the ads SDK's injected manager ProviderFactory bundles; nothing reads its members.
package unnamed;

public class Manager {
}
