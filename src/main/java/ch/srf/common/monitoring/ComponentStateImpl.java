/*
 * JAXB-mapped bean for one checked component. It is written as a component element with id as a
 * required attribute, followed by state, lastcheck and a wrapped list of error elements, in that
 * order. SystemStateImpl lists these beans under its internal and external wrappers.
 */
package ch.srf.common.monitoring;

import ch.srf.common.jaxb.DateTimeXmlAdapter;
import ch.srf.common.monitoring.SystemState.State;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlRootElement(name = "component")
@XmlType(propOrder = { "id", "state", "lastcheck", "errors" })
public class ComponentStateImpl implements ComponentState {

	private String id = null;
	// Stays unknown until a check sets it.
	private State state = State.unknown;
	// Holds the time the bean was created unless setLastcheck overwrites it. It is printed through
	// DateTimeXmlAdapter.
	private DateTime lastcheck = new DateTime();
	// Null by default. With the wrapper annotation, a null list leaves out the errors element
	// entirely.
	private List<String> errors = null;
	
	// JAXB needs this no-argument constructor to create instances when unmarshalling.
	public ComponentStateImpl() {
		
	}
	
	// Leaves state at unknown and lastcheck at creation time, so the caller still has to set the
	// result.
	public ComponentStateImpl(String id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#getId()
	 */
	@Override
	@XmlAttribute(name = "id", required = true)
	public String getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#setId(java.lang.String)
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#getState()
	 */
	@Override
	public State getState() {
		return state;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#setState(ch.srf.common.monitoring.SystemState.State)
	 */
	@Override
	public void setState(State state) {
		this.state = state;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#getLastcheck()
	 */
	@Override
	@XmlJavaTypeAdapter(value = DateTimeXmlAdapter.class)
	public DateTime getLastcheck() {
		return lastcheck;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#setLastcheck(org.joda.time.DateTime)
	 */
	@Override
	public void setLastcheck(DateTime lastcheck) {
		this.lastcheck = lastcheck;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#getErrors()
	 */
	@Override
	@XmlElement(name="error", type = String.class)
	@XmlElementWrapper(name="errors")
	public List<String> getErrors() {
		return errors;
	}

	/* (non-Javadoc)
	 * @see ch.srf.common.monitoring.ComponentState#setErrors(java.util.List)
	 */
	@Override
	public void setErrors(List<String> errors) {
		// Stores the caller's list itself, so later changes to that list show in the marshalled
		// output.
		this.errors = errors;
	}
}
