package mediasession;

/** The player's media-session slot; the player keeps the field and nothing fills it. */
public class SessionController {
}
