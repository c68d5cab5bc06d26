/*
 * Callback that reports an ad impression to the holder's ad listener when it succeeds, without
 * looking at the success value.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class AdImpressionCallback implements ResultCallback {
    public final AdListenerHolder listener;

    public AdImpressionCallback(AdListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Throwable paramThrowable) {
    }

    @Override
    public final void onSuccess(@NullableDecl Object ignored) {
        listener.adListener.onAdImpression();
    }
}
