/*
 * Stand-in for the ad SDK's JSON object, backed by org.json; a missing key gives null.
 */
package unnamed;

import org.json.JSONObject;

public class JsonObject
{
    private JSONObject object;

    JsonObject(JSONObject object)
    {
        this.object = object;
    }

    public Object get(String key)
    {
        return object.opt(key);
    }
}
