/*
 * Writes its stored string into a Bundle under the key "ms". accept casts its argument, so a
 * non-Bundle throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class MsBundleSetter implements BundleConsumer {
  public final String msValue;

  public MsBundleSetter(String msValue) {
    this.msValue = msValue;
  }

  @Override
  public final void accept(Object obj) {
    ((Bundle) obj).putString("ms", msValue);
  }
}
