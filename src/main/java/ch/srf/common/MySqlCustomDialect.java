/*
 * Hibernate MySQL InnoDB dialect whose table-creation suffix adds the utf8 charset and
 * utf8_general_ci collation after the InnoDB engine.
 */
package ch.srf.common;

import org.hibernate.dialect.MySQL5InnoDBDialect;

public class MySqlCustomDialect extends MySQL5InnoDBDialect {

	@Override
	public String getTableTypeString() {
		return " ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_general_ci";
	}
}
