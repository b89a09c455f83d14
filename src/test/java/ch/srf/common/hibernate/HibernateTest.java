/*
 * Integration test of the library's Hibernate pieces against a live database. One annotated entity
 * is mapped by a session factory that is built once for the class. The tests check the table DDL
 * the dialect produces and how PersistentDateTime writes and reads a Joda DateTime, including a
 * zero date. The JVM and Joda default zones are switched to Europe/Zurich before the factory is
 * built and restored afterwards, so both tests see the same non-UTC wall clock.
 */
package ch.srf.common.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.annotations.Type;
import org.hibernate.cfg.Configuration;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against the MariaDB test database that .ci/mariadb readies, with the
 * settings of hibernate.properties (dialect ch.srf.common.MySqlCustomDialect).
 */
public class HibernateTest {

	@Entity(name = "Broadcast")
	public static class Broadcast {
		@Id
		@GeneratedValue
		public Long id;

		/**
		 * Maps the Joda value through the custom user type rather than through a JPA temporal
		 * mapping.
		 */
		@Type(type = "ch.srf.common.hibernate.PersistentDateTime")
		public DateTime airtime;
	}

	/**
	 * Saved so that close() can restore the default zone for later tests in the same JVM.
	 */
	private static TimeZone jvmZone;
	private static SessionFactory sessionFactory;

	@BeforeClass
	public static void createSessionFactory() {
		// a zone other than UTC, so that the JVM's wall time is seen in the column
		jvmZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"));
		// Joda keeps its own default zone apart from the JDK one, so both must be set for new
		// DateTime(...) to use Zurich.
		DateTimeZone.setDefault(DateTimeZone.forID("Europe/Zurich"));
		sessionFactory = new Configuration().addAnnotatedClass(Broadcast.class).buildSessionFactory();
	}

	@AfterClass
	public static void close() {
		sessionFactory.close();
		TimeZone.setDefault(jvmZone);
		DateTimeZone.setDefault(DateTimeZone.forTimeZone(jvmZone));
	}

	@Test
	public void dialectCreatesInnoDbTablesInUtf8() {
		Session session = sessionFactory.openSession();
		// SHOW CREATE TABLE returns the table name and the DDL as two columns, and index 1 holds
		// the DDL text.
		String createTable = (String) ((Object[]) session.createSQLQuery("SHOW CREATE TABLE Broadcast").uniqueResult())[1];
		session.close();
		// (?s) lets .* run across the DDL's newlines, and the optional mb3 accepts servers that
		// spell the charset utf8mb3.
		assertTrue(createTable, createTable.matches("(?s).*ENGINE=InnoDB .*DEFAULT CHARSET=utf8(mb3)? COLLATE=utf8(mb3)?_general_ci.*"));
	}

	@Test
	public void persistentDateTimeStoresJvmWallTimeAndReadsZeroDateAsNull() {
		Broadcast broadcast = new Broadcast();
		broadcast.airtime = new DateTime(2020, 7, 1, 12, 30);
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		session.save(broadcast);
		session.flush();
		// 12:30 Zurich time is stored as 12:30 and not as the UTC 10:30, so the column holds the
		// JVM's wall time.
		assertEquals("2020-07-01 12:30:00",
		        session.createSQLQuery("SELECT CAST(airtime AS CHAR) FROM Broadcast WHERE id = " + broadcast.id).uniqueResult());
		// An empty sql_mode lets the server accept the zero date in the next insert, which strict
		// modes reject.
		session.createSQLQuery("SET SESSION sql_mode = ''").executeUpdate();
		session.createSQLQuery("INSERT INTO Broadcast (id, airtime) VALUES (999, '0000-00-00 00:00:00')").executeUpdate();
		session.getTransaction().commit();
		session.close();

		session = sessionFactory.openSession();
		// A fresh session skips the first session's cache, so the value really comes from the
		// column, and equal millis show the round trip keeps the instant.
		assertEquals(broadcast.airtime.getMillis(), ((Broadcast) session.get(Broadcast.class, broadcast.id)).airtime.getMillis());
		// The zero date is read back as a null DateTime.
		assertNull(((Broadcast) session.get(Broadcast.class, 999L)).airtime);
		session.close();
	}
}
