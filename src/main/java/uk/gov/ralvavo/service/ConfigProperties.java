/*
 * Contract for configuration objects that can expose their settings as a flat map of string keys
 * to string values.
 */
package uk.gov.ralvavo.service;

import java.util.Map;

public interface ConfigProperties {
    Map<String, String> toMap();
}
