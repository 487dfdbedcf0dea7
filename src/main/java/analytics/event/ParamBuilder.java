/*
 * Collects event parameters through chained addParam calls on a builder from create; toMap returns
 * the same HashMap, so any later addParam calls still change it.
 */
package analytics.event;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    public HashMap<String, Object> params = new HashMap<>();

    public static ParamBuilder create() {
        return new ParamBuilder();
    }

    public ParamBuilder addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return params;
    }
}
