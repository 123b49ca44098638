/*
 * Supplies the current time to whatever it is injected into.
 */
package uk.gov.ralvavo.domain;

import org.joda.time.DateTime;

public interface TimeSource {
    DateTime now();
}
