/*
 * Callback contract that receives one CallbackSource.Event per accept call.
 */
package app.rx.callbacks;

public interface ConsumerAction {

    void accept(CallbackSource.Event event);
}
