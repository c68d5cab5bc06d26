// Stand-in for the ads SDK's module dependencies passed to AdConfigProvider; nothing reads its
// members.
package unnamed;

public class ModuleDeps {
}
