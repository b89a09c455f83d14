/*
 * Central date and time patterns, and the Joda formatters built from them once when the class
 * loads. DateTimeXmlAdapter prints with DATE_FORMATTER and parses with it, falling back to
 * DATE_FORMATTER_NO_TIMEZONE.
 */
package ch.srf.common;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Constants {

	public static final String TIME_FORMAT = "HH:mm";

	public static final String DATE_FORMAT_NO_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String DATE_FORMAT_DATE = "dd.MM.yyyy";
	/**
	 * ZZ prints the zone offset with a colon, such as +01:00.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ";
	public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern(DATE_FORMAT);
	public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern(TIME_FORMAT);
	public static final DateTimeFormatter DATE_FORMATTER_NO_TIMEZONE =
	        DateTimeFormat.forPattern(DATE_FORMAT_NO_TIMEZONE);
}
