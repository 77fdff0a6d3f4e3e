package mvp.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request's field map into the form fields that are posted; a field without a value is
 * not sent.
 */
public class ParamBuilder {

    public static Map<String, String> build(Map<String, String> params) {
        // LinkedHashMap keeps the order of the given map, so fields are posted in that order.
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only null values are dropped.
            if (entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        return fields;
    }
}
