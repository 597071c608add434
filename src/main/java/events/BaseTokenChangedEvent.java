package events;

/**
 * EventBus event posted after the user's base token was changed, so the screens that show values
 * in the base token refresh them.
 */
public class BaseTokenChangedEvent {
}
