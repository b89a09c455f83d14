/*
 * JAXB bean for one system health report. It carries the component id and version as attributes,
 * the check time, the overall internal and external states, and two component lists wrapped in
 * internal and external elements. AbstractSystemStateService.ping builds one from the component
 * id, sets each overall state together with its list, and sets the version last. Jackson names the
 * two lists internalComponents and externalComponents.
 */
package ch.srf.common.monitoring;

import ch.srf.common.jaxb.DateTimeXmlAdapter;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Root element is system. The two component lists are bound to ComponentStateImpl because the
 * interface type alone gives JAXB no concrete class to bind.
 */
@XmlRootElement(name = "system")
@XmlType(propOrder={"id", "lastcheck", "internalState", "externalState", "internalComponentStates", "externalComponentStates"})
public class SystemStateImpl implements SystemState {

	private String id;
	// Null until set. Ping sets each state to fail if any listed component is not ok and otherwise
	// to ok, so an empty list yields ok.
	private State externalState;
	private State internalState;
	private List<ComponentState> internalComponentStates;
	private List<ComponentState> externalComponentStates;
	// Set when the bean is created, which in ping is before any check runs.
	private DateTime lastcheck = new DateTime();
	// Ping fills this from getApplicationVersion after both check lists are stored.
	private String version;

	// JAXB needs this no-argument constructor to create instances when unmarshalling.
	public SystemStateImpl() {

	}

	// Ping passes the application component id here. Both states and both lists stay null until
	// they are set.
	public SystemStateImpl(String id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getId()
	 */
	@Override
	@XmlAttribute(name = "id")
	public String getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setId(java.lang.String)
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getVersion()
	 */
	@Override
	@XmlAttribute(name = "version")
	public String getVersion() {
		return version;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setVersion(java.lang.String)
	 */
	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getLastcheck()
	 */
	@Override
	@XmlJavaTypeAdapter(value = DateTimeXmlAdapter.class)
	public DateTime getLastcheck() {
		// Printed with an offset through DateTimeXmlAdapter, and parsed the same way when reading.
		return lastcheck;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setLastcheck(org.joda.time.DateTime)
	 */
	@Override
	public void setLastcheck(DateTime lastcheck) {
		this.lastcheck = lastcheck;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getInternalState()
	 */
	@Override
	public State getInternalState() {
		// Holds ok or fail after ping and is never set to unknown there. It stays null on an
		// instance built by the constructors alone.
		return internalState;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setInternalState(ch.srf.common.monitoring.SystemState.State)
	 */
	@Override
	public void setInternalState(State state) {
		this.internalState = state;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getExternalState()
	 */
	@Override
	public State getExternalState() {
		return externalState;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setExternalState(ch.srf.common.monitoring.SystemState.State)
	 */
	@Override
	public void setExternalState(State state) {
		this.externalState = state;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getInternalComponentStates()
	 */
	@Override
	@JsonProperty(value = "internalComponents")
	@XmlElement(name = "component", type = ComponentStateImpl.class)
	@XmlElementWrapper(name="internal")
	public List<ComponentState> getInternalComponentStates() {
		// Written as an internal element wrapping one component element for each entry. A null
		// list leaves out the wrapper.
		return internalComponentStates;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setInternalComponentStates(java.util.List)
	 */
	@Override
	public void setInternalComponentStates(List<ComponentState> states) {
		// Keeps the caller's list itself rather than a copy, so later changes to it show in the
		// report.
		this.internalComponentStates = states;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#getExternalComponentStates()
	 */
	@Override
	@JsonProperty(value = "externalComponents")
	@XmlElement(name = "component", type = ComponentStateImpl.class)
	@XmlElementWrapper(name="external")
	public List<ComponentState> getExternalComponentStates() {
		// Written as an external element wrapping one component element for each entry. In ping
		// this list comes from performDependencyChecks.
		return externalComponentStates;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.SystemState#setExternalComponentStates(java.util.List)
	 */
	@Override
	public void setExternalComponentStates(List<ComponentState> states) {
		this.externalComponentStates = states;
	}
}
