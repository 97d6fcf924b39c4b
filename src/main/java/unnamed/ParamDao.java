/*
 * Reads and writes string settings stored as key/value rows in the PARAM table, with ElementCache
 * in front of the database. Reads consult the cache first and fill it on a database hit. Writes
 * update or insert the row and then refresh the cache, so later reads of that key skip the
 * database. Each call opens its own connection and closes it in finally.
 */
package unnamed;

import com.jalvonor.util.DbConnectionUtil;
import com.jalvonor.util.ElementCache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public final class ParamDao {
	private static ParamDao instance;

	private ParamDao() {
	}

	/**
	 * A key with no row is not cached, so each lookup of it queries the database again. Any
	 * failure is printed and yields null.
	 */
	public static String getParam(String key) {
		Connection conn = null;

		String value = null;
		if ((value = ElementCache.getInstance().getValue(key)) != null) {
			return value;
		}
		try {
			conn = DbConnectionUtil.getConnection();
			PreparedStatement stmt = conn
					.prepareStatement("select * from PARAM where key = ?");
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				value = rs.getString("value");
				ElementCache.getInstance().putValue(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbConnectionUtil.closeConnection(conn);
		}
		return value;
	}

	/**
	 * Upserts by first checking whether the row exists. The cache changes only after the statement
	 * succeeds; any exception returns false and leaves the cache as it was.
	 */
	public static boolean setParam(String key, String value) {
		Connection conn = null;

		try {
			conn = DbConnectionUtil.getConnection();
			PreparedStatement stmt = conn
					.prepareStatement("select * from PARAM where key=?");
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				PreparedStatement pstmt = conn
						.prepareStatement("update PARAM set value = ? where key = ?");
				pstmt.setString(1, value);
				pstmt.setString(2, key);
				pstmt.executeUpdate();
			} else {
				PreparedStatement pstmt = conn
						.prepareStatement("insert into PARAM (value, key) values (?, ?)");
				pstmt.setString(1, value);
				pstmt.setString(2, key);
				pstmt.executeUpdate();
			}
			ElementCache.getInstance().putValue(key, value);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			DbConnectionUtil.closeConnection(conn);
		}
	}

	public static ParamDao getInstance() {
		if (instance == null) {
			instance = new ParamDao();
		}
		return instance;
	}
}
