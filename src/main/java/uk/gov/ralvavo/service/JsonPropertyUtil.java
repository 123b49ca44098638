package uk.gov.ralvavo.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class JsonPropertyUtil {

    public static Map<String, String> convert(Object bean) {
        ObjectMapper m = new ObjectMapper();
        // Jackson turns the bean's JSON properties into a map, and nested objects arrive as maps
        // whose toString text is stored below.
        Map<String, Object> tmp = m.convertValue(bean, Map.class);
        Map<String, String> converted = new HashMap<String, String>();
        for (Map.Entry<String, Object> e : tmp.entrySet()) {
            String val = null;
            Object value = e.getValue();
            if (value != null) {
                if (!(e.getValue() instanceof String)) {
                    val = e.getValue().toString();
                } else {
                    val = (String) e.getValue();
                }
            }
            // A null value is stored as a null entry rather than skipped.
            converted.put(e.getKey(), val);
        }
        return converted;
    }

}
