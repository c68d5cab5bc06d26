/*
 * get delegates to the static provideModule, which reads the holder's module on each call instead
 * of keeping a copy.
 */
package unnamed;

import java.util.Objects;

/**
 * Supplies the module held by a ModuleHolder.
 */
public final class ModuleProvider implements ObjectFactory {
    public final ModuleHolder module;

    public ModuleProvider(ModuleHolder holder) {
        this.module = holder;
    }

    public static Module provideModule(ModuleHolder holder) {
        Module module = holder.module;
        // A null module throws NullPointerException with this message here rather than reaching
        // the caller as null.
        Objects.requireNonNull(module, "Cannot return null from a non-@Nullable @Provides method");
        return module;
    }

    @Override
    public final Object get() {
        return provideModule(this.module);
    }
}
