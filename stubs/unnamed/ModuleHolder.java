// Stand-in for the ads SDK's injection module that holds a Module.
package unnamed;

public class ModuleHolder {
    public final Module module;

    public ModuleHolder(Module module) {
        this.module = module;
    }
}
