/*
 * Reads the system clock and gives the time in the UTC zone.
 */
package uk.gov.ralvavo.domain;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class UTCTimeSource implements TimeSource {

    @Override
    public DateTime now() {
        return new DateTime(DateTimeZone.UTC);
    }
}
