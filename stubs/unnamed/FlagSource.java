// Stand-in for the measurement SDK's compiled flag set: each flag keeps the value it was built
// with. Only isEnabled is read (ValueSupplierHolder.checkEnabled, built as true); the other
// flags are off.
package unnamed;

public final class FlagSource implements Flaggable {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }
}
