package unnamed;

public final class ProviderFactory implements ObjectFactory {
    public final ObjectSource<Module> moduleSource;
    public final ObjectSource<Registry> registrySource;
    public final ObjectSource<Manager> managerSource;

    public ProviderFactory(ObjectSource<Module> moduleSource, ObjectSource<Registry> registrySource, ObjectSource<Manager> managerSource) {
        this.moduleSource = moduleSource;
        this.registrySource = registrySource;
        this.managerSource = managerSource;
    }

    @Override
    public final Object get() {
        // Each call resolves all three sources in constructor order, so every get() returns a new
        // ModuleBundle.
        return new ModuleBundle(this.moduleSource.get(), this.registrySource.get(), this.managerSource.get());
    }
}
