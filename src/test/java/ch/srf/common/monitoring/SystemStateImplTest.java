/*
 * Checks the wire formats of a monitoring report. A fixed report with one ok self component and
 * one failing dependency is marshalled by JAXB, compared with the exact expected XML and read
 * back. Jackson with the Joda module then turns the same report into a JSON tree whose property
 * names are checked.
 */
package ch.srf.common.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import ch.srf.common.monitoring.SystemState.State;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

public class SystemStateImplTest {

	/**
	 * A fixed +02:00 offset keeps the marshalled timestamps independent of the machine's default
	 * zone.
	 */
	private static final DateTime CHECKED = new DateTime(2020, 1, 2, 3, 4, 5, DateTimeZone.forOffsetHours(2));

	private static SystemStateImpl report() {
		ComponentStateImpl self = new ComponentStateImpl("self");
		self.setState(State.ok);
		self.setLastcheck(CHECKED);
		ComponentStateImpl database = new ComponentStateImpl("database");
		database.setState(State.fail);
		database.setLastcheck(CHECKED);
		database.setErrors(Arrays.asList("timeout"));
		SystemStateImpl report = new SystemStateImpl("player");
		report.setVersion("1.2");
		report.setLastcheck(CHECKED);
		report.setInternalState(State.ok);
		report.setExternalState(State.fail);
		report.setInternalComponentStates(Collections.<ComponentState> singletonList(self));
		report.setExternalComponentStates(Collections.<ComponentState> singletonList(database));
		return report;
	}

	@Test
	public void xmlHasTheAnnotatedNamesAndReadsBack() throws Exception {
		JAXBContext context = JAXBContext.newInstance(SystemStateImpl.class);
		Marshaller marshaller = context.createMarshaller();
		// JAXB_FRAGMENT leaves out the XML declaration, so the output can be compared as one
		// string.
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
		StringWriter xml = new StringWriter();
		marshaller.marshal(report(), xml);
		// id and version become attributes, and the component lists are wrapped in internal and
		// external elements. Errors appear as errors/error elements, and the +02:00 offset of
		// CHECKED stays in the text.
		assertEquals("<system id=\"player\" version=\"1.2\"><lastcheck>2020-01-02T03:04:05+02:00</lastcheck>"
		        + "<internalState>ok</internalState><externalState>fail</externalState>"
		        + "<internal><component id=\"self\"><state>ok</state><lastcheck>2020-01-02T03:04:05+02:00</lastcheck></component></internal>"
		        + "<external><component id=\"database\"><state>fail</state><lastcheck>2020-01-02T03:04:05+02:00</lastcheck>"
		        + "<errors><error>timeout</error></errors></component></external></system>", xml.toString());

		// The report is read back through the interface, and lastcheck is compared by millis,
		// which ignores the zone the parsed DateTime carries.
		SystemState read = (SystemState) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals("player", read.getId());
		assertEquals(CHECKED.getMillis(), read.getLastcheck().getMillis());
		ComponentState database = read.getExternalComponentStates().get(0);
		assertEquals(State.fail, database.getState());
		assertEquals(Arrays.asList("timeout"), database.getErrors());
		assertEquals(CHECKED.getMillis(), database.getLastcheck().getMillis());
	}

	@Test
	public void jsonNamesTheComponentLists() throws Exception {
		// valueToTree serializes the report through its getters, and JodaModule handles the
		// DateTime fields.
		JsonNode json = new ObjectMapper().registerModule(new JodaModule()).valueToTree(report());
		assertEquals("self", json.get("internalComponents").get(0).get("id").asText());
		assertEquals("database", json.get("externalComponents").get(0).get("id").asText());
		// The getter names internalComponentStates and externalComponentStates must not appear in
		// the JSON, because the lists are exposed as internalComponents and externalComponents.
		assertTrue(!json.has("internalComponentStates") && !json.has("externalComponentStates"));
	}
}
