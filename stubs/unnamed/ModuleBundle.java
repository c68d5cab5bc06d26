// Stand-in for the ads SDK's object ProviderFactory builds from its three dependencies.
package unnamed;

public class ModuleBundle {
    public final Module module;
    public final Registry registry;
    public final Manager manager;

    public ModuleBundle(Module module, Registry registry, Manager manager) {
        this.module = module;
        this.registry = registry;
        this.manager = manager;
    }
}
