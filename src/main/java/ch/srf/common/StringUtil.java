/*
 * Static text helpers: one turns text into a hyphen-separated ASCII slug, one renders HTML to
 * plain text with the Jericho renderer, and others strip a URL scheme or line breaks or test a
 * name against enum constants without regard to case. A reflection-based comparator orders objects
 * by a string field or no-argument method, putting shorter strings first.
 */
package ch.srf.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.Comparator;
import java.util.regex.Pattern;

import net.htmlparser.jericho.Renderer;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;

public class StringUtil {

	/**
	 * Umlauts are spelled out first because NFD stripping alone would turn ä into a. Other accents
	 * are removed next, each run of non-alphanumeric characters becomes one hyphen, and one hyphen
	 * is trimmed from each end. Example: "Über die Brücke!" gives "Ueber-die-Bruecke". Null text
	 * throws NullPointerException.
	 */
	public static String convertTextToUrlSave(String text) {
		// German translation
		text = text.replaceAll("ä", "ae").replaceAll("Ä", "Ae");
		text = text.replaceAll("ö", "oe").replaceAll("Ö", "Oe");
		text = text.replaceAll("ü", "ue").replaceAll("Ü", "Ue");

		// General translation
		String nfdNormalizedString = Normalizer.normalize(text, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		text = pattern.matcher(nfdNormalizedString).replaceAll("");

		text = text.replaceAll("[^a-zA-Z0-9]", "-");
		text = text.replaceAll("-+", "-");

		if (text.startsWith("-")) {
			text = text.substring(1);
		}
		if (text.endsWith("-")) {
			text = text.substring(0, text.length() - 1);
		}

		return text;
	}

	public static String convertHtmlToPlainText(String html) {
		// Line endings are unified to \n and runs of three or more newlines are cut to two. The
		// next replacement turns a newline between a tag's > and the next < into <br/>. Its
		// quantifier is bounded by Integer.MAX_VALUE - 1 because Java lookbehind needs a finite
		// maximum length.
		html = html.replaceAll("(\r\n|\r|\n)", "\n").replaceAll("\n{3,}",
		        "\n\n");

		// Replace single occurrences of newline with a <br/> tag
		html = html
		        .replaceAll(
		                "(?<=\\>[^<]{0,"
		                        + (Integer.MAX_VALUE - 1)
		                        + "})(\\n)(?=[^>]{0,"
		                        + (Integer.MAX_VALUE - 1)
		                        + "}\\<)",
		                "<br/>");

		Source htmlSource = new Source(html);
		Segment htmlSeg = new Segment(htmlSource, 0, html.length());

		// Set up the rendering
		Renderer htmlRend = new Renderer(htmlSeg);
		// The line length is set beyond the whole input so the renderer does not wrap text. The
		// hyphen-run pattern removed below is built from maxLineLength - 4, so the two values must
		// change together.
		int maxLineLength = html.length() + 100;
		htmlRend.setMaxLineLength(maxLineLength);

		// Render the document into a string
		String result = htmlRend.toString();

		// Remove the horizontal rules the renderer draws across the full line length
		result = result.replaceAll("-{" + (maxLineLength - 4) + "}", "");

		return result.trim();
	}

	public static String stripProtocol(String url) {
	    return url.replaceAll(".*?://", "");
    }

	public static String stripLFCR(String str) {
		// Removes each \n and \r individually, so "a\r\nb" becomes "ab" with no space inserted.
		return str.replaceAll("(\\n|\\r)", "");
	}
	
	/**
	 * Orders by string length first and uses lexicographic compareTo only for equal lengths, so
	 * digit strings sort numerically and "9" comes before "10". A null value sorts before any
	 * string.
	 */
	public static class NaturalStringComparator implements Comparator<Object> {
		
		private final Logger LOG = LoggerFactory.getLogger(NaturalStringComparator.class);
	
		/**
		 * Resolved first as a field and then as a no-argument method, in both cases on the class
		 * of the first argument only.
		 */
		private final String stringFieldNameOrMethodName;
	
		public NaturalStringComparator(String stringFieldNameOrMethodName) {
			this.stringFieldNameOrMethodName = stringFieldNameOrMethodName;
		}

		@Override
		public int compare(Object oa, Object ob) {

			String valueA = null;
			String valueB = null;

			// The member found on oa's class is read from both objects, so both must have it. If
			// findField returns null, the resulting NullPointerException (or a ClassCastException
			// for a non-String field) falls into the catch and triggers the method lookup.
			try {
				Field field = ReflectionUtils.findField(oa.getClass(), stringFieldNameOrMethodName);
				field.setAccessible(true);
				valueA = (String) field.get(oa);
				valueB = (String) field.get(ob);
			} catch (Exception e) {
				try {
					Method method = ReflectionUtils.findMethod(oa.getClass(),
							stringFieldNameOrMethodName);
					method.setAccessible(true);
					valueA = (String) method.invoke(oa);
					valueB = (String) method.invoke(ob);
				} catch (Exception e2) {
					// If both lookups fail, the pair counts as equal, so a stable sort keeps the
					// input order; a warning is logged on every comparison.
					LOG.warn("Wrong field or method name for comparator: " + stringFieldNameOrMethodName, e2);
					return 0;
				}
			}

			if (valueA == null) {
				return valueB == null ? 0 : -1;
			} else if (valueB == null) {
				return 1;
			} else if (valueA.length() > valueB.length()) {
				return 1;
			} else if (valueA.length() < valueB.length()) {
				return -1;
			} else {
				return valueA.compareTo(valueB);
			}
		}
	}
	
	/**
	 * Compares value with each constant's name() in upper case, using the default locale. A null
	 * value, or an enum with no constants, returns false.
	 */
	public static <E extends Enum<E>> boolean isInEnum(String value, Class<E> e) {
		if(value != null) {
			for (E type : e.getEnumConstants()) {
				if (type.name().toUpperCase().equals(value.toUpperCase())) {
					return true;
				}
			}
		}
		
		return false;
	}
}
