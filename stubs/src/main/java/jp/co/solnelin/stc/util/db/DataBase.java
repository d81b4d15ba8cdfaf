/*
 * StcLib の代替 (stand-in for StcLib, which is not available here).
 * SWC commons が呼ぶメンバだけを持つ。
 */
package jp.co.solnelin.stc.util.db;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;

/**
 * StcLib のデータベース接続の代替。
 * <P>
 * propertiesDir/database.properties の「database_name,名前」の行から始まるブロックの
 * url, user, password で JDBC 接続する(自動コミットなし)。接続は最初の実行時に行う。
 * </P>
 */
public class DataBase {

	/** JDBC 接続 */
	protected Connection conn = null;

	/** ログ */
	protected StcLog stcLog = StcLog.getInstance();

	private String databaseName = null;

	/**
	 * @param databaseName database.properties のデータベース名
	 */
	public DataBase(String databaseName) {
		this.databaseName = databaseName;
	}

	/**
	 * 指定したデータベースに接続する。
	 * @param databaseName database.properties のデータベース名
	 * @throws SQLException 設定がない、または接続に失敗した場合
	 */
	public void connect(String databaseName) throws SQLException {
		Properties block = readBlock(databaseName);
		String url = block.getProperty("url");
		if (url == null) {
			throw new SQLException("database.propertiesに " + databaseName + " のurlがありません。");
		}
		conn = DriverManager.getConnection(url, block.getProperty("user", ""), block.getProperty("password", ""));
		conn.setAutoCommit(false);
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		return createStatement().executeQuery(sql);
	}

	public int executeUpdate(String sql) throws SQLException {
		Statement statement = createStatement();
		try {
			return statement.executeUpdate(sql);
		} finally {
			statement.close();
		}
	}

	public void execute(String sql) throws SQLException {
		Statement statement = createStatement();
		try {
			statement.execute(sql);
		} finally {
			statement.close();
		}
	}

	public void commit() {
		try {
			if (conn != null) {
				conn.commit();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("コミットに失敗しました。" + e.getMessage());
		}
	}

	public void rollback() {
		try {
			if (conn != null) {
				conn.rollback();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("ロールバックに失敗しました。" + e.getMessage());
		}
	}

	public void close() {
		try {
			if (conn != null) {
				conn.rollback();
				conn.close();
			}
		} catch (SQLException e) {
			stcLog.getLog().warn("接続を閉じられませんでした。" + e.getMessage());
		}
		conn = null;
	}

	private Statement createStatement() throws SQLException {
		if (conn == null) {
			connect(databaseName);
		}
		return conn.createStatement();
	}

	/**
	 * database.properties から「database_name,名前」で始まるブロックを読む。
	 */
	private Properties readBlock(String name) throws SQLException {
		Properties block = null;
		String path = StcLibProperty.propertiesDir + "/database.properties";
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path), StcLibProperty.propertyFilesEncoding));
			try {
				String line;
				while ((line = br.readLine()) != null) {
					if (line.trim().length() == 0 || line.trim().startsWith("#")) {
						continue;
					}
					int comma = line.indexOf(',');
					String key = (comma < 0 ? line : line.substring(0, comma)).trim().toLowerCase();
					String value = comma < 0 ? "" : line.substring(comma + 1).trim();
					if (key.equals("database_name")) {
						if (block != null) {
							break;
						}
						if (value.equals(name)) {
							block = new Properties();
						}
					} else if (block != null) {
						block.setProperty(key, value);
					}
				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
			throw new SQLException(path + "を読み込めません。" + e.getMessage());
		}
		if (block == null) {
			throw new SQLException("database.propertiesにデータベース " + name + " の設定がありません。");
		}
		return block;
	}
}
