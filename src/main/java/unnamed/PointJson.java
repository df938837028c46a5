/*
 * Copies the integer fields x, y and z of a JSONObject into this model as decimal strings; a
 * missing field, or one org.json cannot read as an int, throws JSONException.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PointJson extends KeyValueModel {
    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add("x");
        arrayList.add("y");
        arrayList.add("z");
    }

    public PointJson(JSONObject jsonObject) throws JSONException {
        put("x", Integer.valueOf(jsonObject.getInt("x")).toString());
        put("y", Integer.valueOf(jsonObject.getInt("y")).toString());
        put("z", Integer.valueOf(jsonObject.getInt("z")).toString());
    }

    public final void finish() {
    }
}
