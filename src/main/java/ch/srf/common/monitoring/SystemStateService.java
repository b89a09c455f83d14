package ch.srf.common.monitoring;

/**
 * The implementation should be able to perform checks to already implemented
 * other implementation, to check if functionality is still performing. The main
 * task of the implementation is to check all defined
 * {@link SystemState#getExternalComponentStates()} and return them as valid state.
 */
public interface SystemStateService {

	/**
	 * perform all given checks and returns the result of them.
	 */
	public SystemState ping();
}
