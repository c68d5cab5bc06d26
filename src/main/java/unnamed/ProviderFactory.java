package unnamed;

public final class ProviderFactory implements ObjectFactory {
    public final ObjectSource<Module> firstProvider;
    public final ObjectSource<Registry> secondProvider;
    public final ObjectSource<Manager> thirdProvider;

    public ProviderFactory(ObjectSource<Module> first, ObjectSource<Registry> second, ObjectSource<Manager> third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final Object get() {
        // Each call resolves all three sources in constructor order, so every get() returns a new
        // Bundle2.
        return new Bundle2(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
