/*
 * Builds JDBC connections to an SQLite database file. The static initializer loads the driver and,
 * if the data file from the app settings does not exist yet, copies cky.dat from the working
 * directory there. It then points the URL at that file's absolute path. If that step fails, the
 * stack trace is printed and the relative default URL stays in use.
 */
package com.jalvonor.util;

import com.jalvonor.Ckyclient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DbConnectionUtil
{
	private static String jdbcUrl = "jdbc:sqlite:cky.dat";

	private static String driverClass = "org.sqlite.JDBC";

	private static Logger log = Logger.getLogger(DbConnectionUtil.class);

	static
	{
		try
		{
			Class.forName(driverClass);
			File file = Ckyclient.getAppSettings().getDataFile("cky.dat");
			if (!file.exists())
			{
				Files.copy(new File("cky.dat").toPath(), file.toPath());
			}
			String dbPath = file.getAbsolutePath();
			dbPath = dbPath.replace("\\", "/");
			jdbcUrl = "jdbc:sqlite://" + dbPath;
		}
		catch (IOException | ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	public static Connection getConnection() throws SQLException
	{
		try
		{
			Class.forName(driverClass);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}

		return DriverManager.getConnection(jdbcUrl);
	}

	public static void closeConnection(Connection conn)
	{
		// A null connection is ignored, and a close failure only prints a stack trace.
		if (conn != null)
		{
			try
			{
				conn.close();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
}
