/*
 * Stand-in for the ad SDK's JSON reader; the parsing is handed on to org.json.
 */
package unnamed;

import org.json.JSONObject;

public class JsonParser
{
    private String text;

    public JsonParser(String text)
    {
        this.text = text;
    }

    public Object parse()
    {
        return new JsonObject(new JSONObject(text));
    }
}
