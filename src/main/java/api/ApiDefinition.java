package api;

/** An API of the location client: the key its operations name the client by, and its connection. */
public abstract class ApiDefinition {
    /** Names the client an operation runs on. */
    public static final class ClientId {
    }

    /** A client connected to the service, which operations execute on. */
    public interface Connection {
    }
}
