/*
 * Hibernate user type for Joda DateTime columns, built on the Jadira type. It sets Jadira's
 * databaseZone parameter to the JVM zone when the session factory applies configuration. It also
 * turns an SQLException during a read into a null value instead of a failure.
 */
package ch.srf.common.hibernate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionImplementor;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistentDateTime extends org.jadira.usertype.dateandtime.joda.PersistentDateTime {

	private static final long serialVersionUID = 7331836813355185035L;
	
	private final static Logger LOG = LoggerFactory.getLogger(PersistentDateTime.class);

	@Override
	public void applyConfiguration(SessionFactory sessionFactory) {
		// The parameter is applied before super.applyConfiguration runs, so it is already in place
		// for the inherited configuration step.
		Properties props = new Properties();
		props.setProperty("databaseZone", "jvm");
		setParameterValues(props);
		super.applyConfiguration(sessionFactory);
	}
	
	@Override
	public DateTime nullSafeGet(ResultSet resultSet, String[] strings, SessionImplementor session, Object object) throws SQLException {
		DateTime dateTime = null;
		// An SQLException from the inherited read is logged and swallowed. An unreadable column
		// value therefore yields null, like SQL NULL, and loading continues.
		try {
			dateTime = super.nullSafeGet(resultSet, strings, session, object);
		} catch (SQLException e) {
			LOG.warn(e.getMessage(), e);
		}
		return dateTime;
	}
}
