package ch.srf.common.monitoring;

import java.util.List;

import org.joda.time.DateTime;

import ch.srf.common.monitoring.SystemState.State;

/**
 * Holds the state of a component. It knows an id, when was the last check, the
 * current state, and list of errors if state is failed.
 */
public interface ComponentState {

	public abstract String getId();

	public abstract void setId(String id);

	public abstract State getState();

	public abstract void setState(State state);

	/**
	 * Defaults to when the object was created, not when a check ran.
	 */
	public abstract DateTime getLastcheck();

	public abstract void setLastcheck(DateTime lastcheck);

	/**
	 * May be null; ComponentStateImpl starts with null rather than an empty list.
	 */
	public abstract List<String> getErrors();

	public abstract void setErrors(List<String> errors);
}
