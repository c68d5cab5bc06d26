/*
 * Singleton that supplies Flaggable values from a FlagSource wrapped in MemoizingSupplier.
 * checkEnabled reports whether the supplied value is enabled.
 */
package unnamed;

public final class ValueSupplierHolder implements Supplier<Flaggable> {
  public static final ValueSupplierHolder INSTANCE = new ValueSupplierHolder();
  public final Supplier<Flaggable> delegate = Dagger.provider(new MemoizingSupplier<>(new FlagSource()));

  public static boolean checkEnabled() {
    return INSTANCE.get().isEnabled();
  }

  @Override
  public final Flaggable get() {
    return this.delegate.get();
  }
}
