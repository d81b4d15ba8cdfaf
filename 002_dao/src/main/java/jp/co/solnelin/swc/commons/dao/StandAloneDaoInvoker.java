/*
 * Manages Dao sessions outside a servlet container. Before it opens a DataBaseEx, initSession
 * reads a settings directory from the classpath resource propertie.location, checks that the log4j
 * and database property files exist there, and initialises StcLibProperty with it. endSession
 * closes and clears the connection, and the three log methods write to StcLog, also printing to
 * standard output when debug is on. The directory is looked up again on every initSession call.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;

/**
 * スタンドアロン環境でDaoのセッションを管理するInvoker。
 */
public class StandAloneDaoInvoker extends AbstractDaoInvoker {
	
	public StandAloneDaoInvoker(String DatabaseName) {
		super(DatabaseName);
	}

	public StandAloneDaoInvoker(String DatabaseName, String UserName) {
		super(DatabaseName, UserName);
	}
	
	/**
	 * Classpath resource whose first non-blank line names the settings directory.
	 */
	private final static String  PROPERTIE_DIR_DEFINE_FILENAME = "propertie.location";
	/**
	 * This file and the database file must both exist in that directory before StcLibProperty is
	 * initialised.
	 */
	private final static String  LOG4J_DEFINE_FILENAME = "stcliblog4j.properties";
	private final static String  DATABASE_DEFINE_FILENAME = "database.properties";

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#initSession(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public boolean initSession(DaoIf _dao) throws SQLException, IOException {
		// Framework setup runs first, so a missing resource or file throws here before db is
		// replaced.
		initFrameWork(this.getPropertiesDir());
		db = new DataBaseEx(dbName);
		StcLog.getInstance().getLog().info("Daoのセッションを開始します。");
		return true;
	}
	
	/**
	 * クラスパス上の propertie.location に記載された設定ファイルのディレクトリを返す。
	 * @return 設定ファイルのディレクトリ
	 * @throws IOException propertie.location が無い、または読めない場合
	 */
	protected String getPropertiesDir() throws IOException {
		InputStream in = getClass().getClassLoader().getResourceAsStream(PROPERTIE_DIR_DEFINE_FILENAME);
		if (in == null) {
			throw new FileNotFoundException(PROPERTIE_DIR_DEFINE_FILENAME + "がクラスパスに存在しません。");
		}
		// The resource is decoded as MS932, so a path with Japanese characters must be saved in
		// that encoding.
		BufferedReader br = new BufferedReader(new InputStreamReader(in, "MS932"));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				// Blank and whitespace-only lines are skipped, and only the first non-blank line
				// counts; for example, an empty first line followed by "  conf  " returns "conf".
				if (line.trim().length() > 0) {
					return line.trim();
				}
			}
		} finally {
			// The finally block closes the reader on the early return as well as when readLine
			// throws.
			br.close();
		}
		// Reached only when the resource is empty or every line is blank.
		throw new IOException(PROPERTIE_DIR_DEFINE_FILENAME + "に設定ファイルのディレクトリが記載されていません。");
	}

	/**
	 * 設定ファイルのディレクトリでStcLibを初期化する。
	 * @param dir stcliblog4j.properties と database.properties のあるディレクトリ
	 * @throws IOException 設定ファイルが存在しない場合
	 */
	protected void initFrameWork(String dir) throws IOException {
		String[] files = { LOG4J_DEFINE_FILENAME, DATABASE_DEFINE_FILENAME };
		for (int i = 0; i < files.length; i++) {
			// Every file is checked before any static state changes, so a missing file leaves
			// propertiesDir as it was.
			if (!new File(dir, files[i]).isFile()) {
				throw new FileNotFoundException(new File(dir, files[i]).getPath() + "が存在しません。");
			}
		}
		// propertiesDir is a static field set before construction; the new instance itself is not
		// kept.
		StcLibProperty.propertiesDir = dir;
		new StcLibProperty("release", "on");
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#endSession(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public boolean endSession(DaoIf _dao) {
		db.close();
		db = null;
		StcLog.getInstance().getLog().info("Daoのセッションを終了します。");
		return true;
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#infoLog(java.lang.Object)
	 */
	public void infoLog(Object message) {
		if(StcLog.getInstance().getLog().isDebugEnabled()) {
			System.out.println(message);
		}
		StcLog.getInstance().getLog().info(message);
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#errorLog(java.lang.Object)
	 */
	public void errorLog(Object error) {
		if(StcLog.getInstance().getLog().isDebugEnabled()) {
			System.out.println(error);
		}
		StcLog.getInstance().getLog().error(error);
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#warnLog(java.lang.Object)
	 */
	public void warnLog(Object warn) {
		if(StcLog.getInstance().getLog().isDebugEnabled()) {
			System.out.println(warn);
		}
		StcLog.getInstance().getLog().warn(warn);
	}

}
