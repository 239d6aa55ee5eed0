// Replacement for the app's backend server, used by the tests and the start command:
// the error a handler throws; StubServer puts the message in the status line (UTF-8), as HttpUtil reads it.
package stubserver;

public class ApiError extends RuntimeException {

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
