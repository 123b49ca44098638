/*
 * Flattens a bean into a map from property names to strings, using Jackson to read the bean's
 * properties.
 */
package uk.gov.ralvavo.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class JsonPropertyUtil {

    public static Map<String, String> convert(Object bean) {
        ObjectMapper m = new ObjectMapper();
        // Jackson decides the keys, so they follow the bean's serialised property names and
        // annotations rather than its Java field names.
        Map<String, Object> properties = m.convertValue(bean, Map.class);
        Map<String, String> converted = new HashMap<String, String>();
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            String text = null;
            Object value = e.getValue();
            if (value != null) {
                if (!(value instanceof String)) {
                    text = value.toString();
                } else {
                    text = (String) value;
                }
            }
            // Null values are kept as null entries rather than dropped. Other non-strings become
            // their toString text, e.g. an Integer 27017 becomes "27017".
            converted.put(e.getKey(), text);
        }
        return converted;
    }

}
