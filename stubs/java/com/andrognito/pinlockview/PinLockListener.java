/* Stand-in for the unserved pinlockview library: the listener told about PIN entry. */
package com.andrognito.pinlockview;

/**
 * Told by {@link PinLockView} as digits are entered and deleted.
 */
public interface PinLockListener {

    /**
     * Called when the PIN has reached its full length.
     *
     * @param pin the entered PIN
     */
    void onComplete(String pin);

    /**
     * Called when the last digit has been deleted.
     */
    void onEmpty();

    /**
     * Called when a digit is added or deleted and the PIN is neither full nor empty.
     *
     * @param pinLength the current length
     * @param intermediatePin the digits entered so far
     */
    void onPinChange(int pinLength, String intermediatePin);
}
