/*
 * JAXB adapter for Joda DateTime. It writes DATE_FORMAT with an offset and reads either that form
 * or, when parsing throws, the offset-less form in the default zone.
 */
package ch.srf.common.jaxb;

import ch.srf.common.Constants;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;

public class DateTimeXmlAdapter extends XmlAdapter<String, DateTime> {

	@Override
	public DateTime unmarshal(String date) throws Exception {
		try {
			return Constants.DATE_FORMATTER.parseDateTime(date);
		} catch (IllegalArgumentException e) {
			return Constants.DATE_FORMATTER_NO_TIMEZONE.parseDateTime(date);
		}
	}

	@Override
	public String marshal(DateTime dateTime) throws Exception {
		return Constants.DATE_FORMATTER.print(dateTime);
	}

}
