/*
 * Callback for a received JSON object or a plain string.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReceived(JSONObject data);
    void onMessage(String data);
}
