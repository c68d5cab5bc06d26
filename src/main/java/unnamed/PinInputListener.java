package unnamed;

/**
 * Told by PinLockView as the PIN is typed.
 */
public interface PinInputListener {
    /**
     * A digit completed the PIN.
     */
    void onPinChanged(String pin);

    /**
     * A digit or delete left between 1 and length - 1 digits.
     */
    void onPinStep(int step, String pin);

    /**
     * Delete removed the last digit.
     */
    void onPinCleared();
}
