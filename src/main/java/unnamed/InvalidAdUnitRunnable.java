/*
 * Runnable that reports a load failure to the owning task's loader listener, with an
 * INVALID_AD_UNIT_ID error and both extra error arguments null.
 */
package unnamed;

public final class InvalidAdUnitRunnable implements Runnable {
    public final AdLoadTask owner;

    public InvalidAdUnitRunnable(AdLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
       owner.loader.listener.onLoadFailed(AdHelpers.createAdError(AdErrorCode.INVALID_AD_UNIT_ID, null, null));
    }
}
