package cn.zenbedex.android.collect;

import org.json.JSONObject;

/**
 * One data source of SystemInfo: its name and what it collected
 */
public class ReportData {
    public String name;
    public JSONObject collectedData;

    public final boolean isEmpty() {
        return name == null && collectedData == null;
    }

    public final boolean hasData() {
        return collectedData != null && collectedData.length() > 0;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("data", collectedData);
        } catch (Exception ignored) {
        }
        return json;
    }
}
