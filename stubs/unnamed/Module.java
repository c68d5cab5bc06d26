// Stand-in for the ads SDK's injected module ModuleProvider and ProviderFactory supply; nothing
// reads its members.
package unnamed;

public class Module {
}
