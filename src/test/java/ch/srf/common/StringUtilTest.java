/*
 * Checks the StringUtil helpers by their visible results: URL-safe slugs with umlauts
 * transliterated, HTML turned into text, protocol and line-break stripping, natural ordering of
 * objects by a named field or no-argument method, and enum-name lookup. Each test builds its input
 * inline and compares it with literal expected output, so the tests share no state.
 */
package ch.srf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ch.srf.common.StringUtil.NaturalStringComparator;
import ch.srf.common.monitoring.SystemState.State;

public class StringUtilTest {

	/**
	 * Offers the comparator two routes to the data, the private title field and the reversed()
	 * method, so both ways of looking up a name are exercised.
	 */
	static class Episode {
		private String title;

		Episode(String title) {
			this.title = title;
		}

		String reversed() {
			return new StringBuilder(title).reverse().toString();
		}
	}

	@Test
	public void convertTextToUrlSave() {
		// Umlauts become two letters, with ü as ue and Ä as Ae, and the space becomes a hyphen.
		assertEquals("Zuerich-Aerger", StringUtil.convertTextToUrlSave("Zürich Ärger"));
		// Punctuation is dropped, runs of separators collapse into one hyphen, no hyphen is left
		// at either end, and é loses its accent.
		assertEquals("Baer-Oel-2-Toene-Uebel-ueber-Cafe",
		        StringUtil.convertTextToUrlSave("(Bär & Öl: 2 Töne, Übel über Café!)"));
	}

	@Test
	public void convertHtmlToPlainText() {
		// a single newline stays a line break, more than two become one empty line, the <hr> line goes
		assertEquals("Hello World\r\nsecond\r\n\r\nline\r\n\r\n\r\n\r\nafter",
		        StringUtil.convertHtmlToPlainText("<p>Hello <b>World</b>\rsecond\n\n\n\nline</p><hr><p>after</p><br/>"));
	}

	@Test
	public void stripProtocolAndLFCR() {
		assertEquals("www.srf.ch/news", StringUtil.stripProtocol("https://www.srf.ch/news"));
		assertEquals("ab c", StringUtil.stripLFCR("a\r\nb c\n"));
	}

	@Test
	public void naturalStringComparatorSortsByFieldOrMethod() {
		List<Episode> episodes = new ArrayList<Episode>();
		for (String title : Arrays.asList("b10", "ep10", "c1", "ep2", "a2")) {
			episodes.add(new Episode(title));
		}
		// The expected order is not plain String order, which would put b10 before c1 and ep10
		// before ep2; here the digit runs are compared by value.
		Collections.sort(episodes, new NaturalStringComparator("title"));
		assertEquals(Arrays.asList("a2", "c1", "b10", "ep2", "ep10"), titles(episodes));

		// The same objects are ordered by what reversed() returns, so the name is resolved to a
		// method.
		Collections.sort(episodes, new NaturalStringComparator("reversed"));
		assertEquals(Arrays.asList("c1", "a2", "b10", "ep2", "ep10"), titles(episodes));

		// A name that matches neither a field nor a method makes every pair compare as equal
		// instead of throwing.
		assertEquals(0, new NaturalStringComparator("unknown").compare(episodes.get(0), episodes.get(1)));

		// A null title sorts before every non-null title.
		episodes.add(new Episode(null));
		Collections.sort(episodes, new NaturalStringComparator("title"));
		assertEquals(Arrays.asList(null, "a2", "c1", "b10", "ep2", "ep10"), titles(episodes));
	}

	/**
	 * Collects the titles in the list's current order, so a sort result can be compared with a
	 * plain list.
	 */
	private static List<String> titles(List<Episode> episodes) {
		List<String> titles = new ArrayList<String>();
		for (Episode episode : episodes) {
			titles.add(episode.title);
		}
		return titles;
	}

	@Test
	public void isInEnum() {
		assertTrue(StringUtil.isInEnum("OK", State.class));
		assertFalse(StringUtil.isInEnum("broken", State.class));
		// A null name gives false rather than an exception.
		assertFalse(StringUtil.isInEnum(null, State.class));
	}
}
