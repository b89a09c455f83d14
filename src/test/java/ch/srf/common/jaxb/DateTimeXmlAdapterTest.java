/*
 * Checks how DateTimeXmlAdapter converts between ISO date-time text and a Joda DateTime. It parses
 * text with and without an offset, formats a value with its own offset, and rejects text in
 * another layout.
 */
package ch.srf.common.jaxb;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeXmlAdapterTest {

	private DateTimeXmlAdapter adapter = new DateTimeXmlAdapter();

	@Test
	public void unmarshalsWithAndWithoutOffsetAndMarshalsDateFormat() throws Exception {
		// 03:04:05 at +02:00 is 01:04:05 UTC, so the given offset is applied.
		assertEquals(new DateTime(2020, 1, 2, 1, 4, 5, DateTimeZone.UTC).getMillis(),
		        adapter.unmarshal("2020-01-02T03:04:05+02:00").getMillis());
		// Text without an offset is read in the default zone.
		assertEquals(new DateTime(2020, 1, 2, 3, 4, 5).getMillis(), adapter.unmarshal("2020-01-02T03:04:05").getMillis());
		assertEquals("2020-01-02T03:04:05+02:00",
		        adapter.marshal(new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.forOffsetHours(2))));
	}

	@Test(expected = IllegalArgumentException.class)
	public void malformedValueThrows() throws Exception {
		// A space in place of 'T' and missing seconds are rejected.
		adapter.unmarshal("2020-01-02 03:04");
	}
}
