/*
 * Stand-in for Oracle's oracle.jdbc.pool.OracleDataSource (ojdbc is not to be had here).
 * It hands on to H2's data source: the parts' db properties give it an H2 JDBC URL
 * (jdbc:h2:mem:<name>;MODE=Oracle;...); only the members the project calls.
 */
package oracle.jdbc.pool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class OracleDataSource implements DataSource {

	private final JdbcDataSource h2 = new JdbcDataSource();

	public OracleDataSource() throws SQLException {
	}

	public void setURL(String url) {
		// The URL goes to H2 as given, so only jdbc:h2 URLs connect, not Oracle's own URLs.
		h2.setURL(url);
	}

	public void setUser(String user) {
		h2.setUser(user);
	}

	public void setPassword(String password) {
		h2.setPassword(password);
	}

	public Connection getConnection() throws SQLException {
		return h2.getConnection();
	}

	public Connection getConnection(String user, String password) throws SQLException {
		return h2.getConnection(user, password);
	}

	public PrintWriter getLogWriter() {
		return h2.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) {
		h2.setLogWriter(out);
	}

	public void setLoginTimeout(int seconds) {
		h2.setLoginTimeout(seconds);
	}

	public int getLoginTimeout() {
		return h2.getLoginTimeout();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return h2.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return h2.isWrapperFor(iface);
	}
}
