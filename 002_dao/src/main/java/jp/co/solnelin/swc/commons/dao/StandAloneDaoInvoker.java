package jp.co.solnelin.swc.commons.dao;

import java.io.IOException;
import java.sql.SQLException;

import jp.co.solnelin.stc.log.StcLog;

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
	
	private final static String  PROPERTIE_DIR_DEFINE_FILENAME = "propertie.location";
	private final static String  LOG4J_DEFINE_FILENAME = "stcliblog4j.properties";
	private final static String  DATABASE_DEFINE_FILENAME = "database.properties";

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#initSession(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public boolean initSession(DaoIf _dao) throws SQLException, IOException {
		initFrameWork(this.getPropertiesDir());
		db = new DataBaseEx(dbName);
		StcLog.getInstance().getLog().info("Daoのセッションを開始します。");
		return true;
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
