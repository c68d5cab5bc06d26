// Stand-in for the ads SDK's module dependencies passed to ProviderFactory2; nothing reads its
// members.
package unnamed;

public class ModuleDeps {
}
