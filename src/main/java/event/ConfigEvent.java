package event;

/**
 * Posted when the account's configuration (VIP state and the like) changed; carries no data.
 */
public class ConfigEvent {
}
