package ch.srf.common.monitoring;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Holds the state of the system. It knows an id, when was the last check, the
 * internal and external state, and the components.
 */
public interface SystemState {

	/**
	 * ping assigns only ok or fail to each group; unknown is the ComponentStateImpl default.
	 */
	public enum State {
		ok, fail, unknown
	}

	/**
	 * AbstractSystemStateService fills this from getApplicationComponent.
	 */
	public abstract String getId();

	public abstract void setId(String id);

	public abstract DateTime getLastcheck();

	public abstract void setLastcheck(DateTime lastcheck);

	public abstract State getInternalState();

	public abstract void setInternalState(State internalState);

	public abstract State getExternalState();

	public abstract void setExternalState(State externalState);

	/**
	 * Results of self checks; getExternalComponentStates holds the dependency checks.
	 */
	public abstract List<ComponentState> getInternalComponentStates();

	public abstract void setInternalComponentStates(
	        List<ComponentState> components);

	public abstract List<ComponentState> getExternalComponentStates();

	public abstract void setExternalComponentStates(
	        List<ComponentState> components);

	/**
	 * Written as an XML attribute, so it has no place in the element order.
	 */
	public abstract void setVersion(String version);

	public abstract String getVersion();
}
