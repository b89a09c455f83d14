/*
 * Builds a runnable health check on AbstractSystemStateService and prints the result of ping() to
 * standard output as indented XML through JAXB. ping() calls the four overridden hooks. Only
 * performDependencyChecks reads the arguments, and the self check always reports one ok component.
 */
package ch.srf.common.example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import ch.srf.common.monitoring.AbstractSystemStateService;
import ch.srf.common.monitoring.ComponentState;
import ch.srf.common.monitoring.ComponentStateImpl;
import ch.srf.common.monitoring.SystemState.State;
import ch.srf.common.monitoring.SystemStateImpl;

/**
 * A service's health check as a user of the library writes it: each argument
 * id=state (ok, fail or unknown) is one dependency check. Prints the report of
 * ping() as XML.
 */
public class MonitoringExample extends AbstractSystemStateService {

	/**
	 * Raw id=state arguments, kept until ping() asks for the dependency checks.
	 */
	private String[] checks;

	public MonitoringExample(String[] checks) {
		this.checks = checks;
	}

	@Override
	protected String getApplicationVersion() {
		return "1.0";
	}

	@Override
	protected String getApplicationComponent() {
		return "monitoring-example";
	}

	@Override
	protected List<ComponentState> performSelfChecks() {
		ComponentState self = new ComponentStateImpl("self");
		self.setState(State.ok);
		return Collections.singletonList(self);
	}

	@Override
	protected List<ComponentState> performDependencyChecks() {
		List<ComponentState> dependencies = new ArrayList<ComponentState>();
		for (String check : checks) {
			// The limit of 2 splits only at the first '=', so "a=b=ok" gives id "a" and state
			// "b=ok". An argument without '=' gives a one-element array, and reading idAndState[1]
			// then throws ArrayIndexOutOfBoundsException.
			String[] idAndState = check.split("=", 2);
			ComponentState dependency = new ComponentStateImpl(idAndState[0]);
			// valueOf is case-sensitive and needs the exact constant name, such as "ok", and any
			// other text throws IllegalArgumentException.
			dependency.setState(State.valueOf(idAndState[1]));
			dependencies.add(dependency);
		}
		return dependencies;
	}

	public static void main(String[] args) throws JAXBException {
		// The context must know the runtime class of the report that ping() returns, so it is
		// built for SystemStateImpl.
		Marshaller marshaller = JAXBContext.newInstance(SystemStateImpl.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.marshal(new MonitoringExample(args).ping(), System.out);
	}
}
