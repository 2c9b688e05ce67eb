package network;

/**
 * A request the server refused as not authorized (HTTP 401).
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
