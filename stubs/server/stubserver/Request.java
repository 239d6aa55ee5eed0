// Replacement for the app's backend server, used by the tests and the start command:
// one call as a handler sees it (form parameters and the DSESSION session).
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Request {

    private final Store store;
    private final Map<String, String> headers;
    private final Map<String, List<String>> params;

    Request(Store store, Map<String, String> headers, Map<String, List<String>> params) {
        this.store = store;
        this.headers = headers;
        this.params = params;
    }

    /** The first value of a form field, or null when it was not sent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    /** All values of a repeated form field such as "uids[]" (empty when not sent). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** The user of the DSESSION header; ApiError 403 when it is missing or unknown. */
    public Store.User user() {
        Store.User user = store.sessionUser(headers.get("dsession"));
        if (user == null)
            throw new ApiError(403, "请先登录");
        return user;
    }
}
