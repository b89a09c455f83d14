package ch.srf.common.monitoring;

import java.util.List;

import ch.srf.common.monitoring.SystemState.State;

/**
 * To implement {@link SystemStateService} to help to query information of the
 * system state. To implement following methods would be necessary.
 */
public abstract class AbstractSystemStateService implements SystemStateService {

	/**
	 * get the current version of the application
	 */
	protected abstract String getApplicationVersion();

	/**
	 * return a unique id of the component
	 */
	protected abstract String getApplicationComponent();

	/**
	 * perform some self checks of the current state of the component
	 */
	protected abstract List<ComponentState> performSelfChecks();

	/**
	 * perform checks to other services like database, tv service, etc.
	 */
	protected abstract List<ComponentState> performDependencyChecks();

	@Override
	public SystemState ping() {
		// A fresh object is built on every call, so its lastcheck is the time of this ping.
		SystemState systemState = new SystemStateImpl(getApplicationComponent());

		// Self checks run before dependency checks, and the version is read last.
		List<ComponentState> internalStates = performSelfChecks();
		State internalState = State.ok;
		// A group is ok only if every entry is ok; unknown also fails it. An empty list gives ok,
		// and a null list throws.
		for (ComponentState cp : internalStates) {
			if (State.ok != cp.getState()) {
				internalState = State.fail;
				break;
			}
		}
		systemState.setInternalState(internalState);
		systemState.setInternalComponentStates(internalStates);

		List<ComponentState> externalStates = performDependencyChecks();
		State externalState = State.ok;
		for (ComponentState cp : externalStates) {
			if (State.ok != cp.getState()) {
				externalState = State.fail;
				break;
			}
		}
		systemState.setExternalState(externalState);
		systemState.setExternalComponentStates(externalStates);

		systemState.setVersion(getApplicationVersion());

		return systemState;
	}
}
