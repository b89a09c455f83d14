/*
 * Checks how AbstractSystemStateService.ping() combines its hooks. An anonymous subclass returns
 * fixed lists as the self and dependency checks. The report must carry the component id and
 * version and an overall internal and external state derived from those lists.
 */
package ch.srf.common.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ch.srf.common.monitoring.SystemState.State;

public class AbstractSystemStateServiceTest {

	/**
	 * Builds one component per state, named after that state, so (ok, fail) gives components "ok"
	 * and "fail".
	 */
	private static List<ComponentState> components(State... states) {
		List<ComponentState> components = new ArrayList<ComponentState>();
		for (State state : states) {
			ComponentState component = new ComponentStateImpl(state.name());
			component.setState(state);
			components.add(component);
		}
		return components;
	}

	private static SystemState ping(final List<ComponentState> self, final List<ComponentState> dependencies) {
		// Each call makes a new service, so no lists or report are shared between calls.
		return new AbstractSystemStateService() {
			@Override
			protected String getApplicationVersion() {
				return "1.2";
			}

			@Override
			protected String getApplicationComponent() {
				return "player";
			}

			@Override
			protected List<ComponentState> performSelfChecks() {
				return self;
			}

			@Override
			protected List<ComponentState> performDependencyChecks() {
				return dependencies;
			}
		}.ping();
	}

	@Test
	public void pingReportsOkOnlyWhenEveryCheckIsOk() {
		List<ComponentState> self = components(State.ok);
		List<ComponentState> dependencies = components(State.ok, State.ok);
		SystemState state = ping(self, dependencies);
		assertEquals("player", state.getId());
		assertEquals("1.2", state.getVersion());
		assertEquals(State.ok, state.getInternalState());
		assertEquals(State.ok, state.getExternalState());
		// assertSame shows that the report keeps the very list objects the hooks return.
		assertSame(self, state.getInternalComponentStates());
		assertSame(dependencies, state.getExternalComponentStates());

		// Internally ok plus unknown already yields fail, and externally one fail does too, so in
		// both cases shown any non-ok component makes the aggregate fail.
		state = ping(components(State.ok, State.unknown), components(State.fail, State.ok));
		assertEquals(State.fail, state.getInternalState());
		assertEquals(State.fail, state.getExternalState());
	}
}
