/*
 * Opens and closes a DataBaseEx connection for each Dao session in a servlet setting, without
 * initialising or tearing down the framework, and sends info, error and warn messages to the
 * StcLog logger, also printing them to standard output when debug logging is on. initSession must
 * run before endSession, because endSession closes the db field that initSession sets.
 */
package jp.co.solnelin.swc.commons.dao;

import jp.co.solnelin.stc.log.StcLog;

/**
 * サーブレット環境でDaoのセッションを管理するInvoker。
 */
public class ServletDaoInvoker extends AbstractDaoInvoker {

	public ServletDaoInvoker(String DatabaseName) {
		super(DatabaseName);
	}

	public ServletDaoInvoker(String DatabaseName, String UserName) {
		super(DatabaseName, UserName);
	}

	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#endSession(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public boolean endSession(DaoIf _dao) {
		// Without a prior initSession, or on a second call, db is null here and close throws
		// NullPointerException; the _dao argument is not used.
		db.close();
		// Clearing db lets a later initSession build a fresh connection.
		db = null;
		// フレームワークの破棄は行わない。
		StcLog.getInstance().getLog().info("Daoのセッションを終了します。" + this.dbName);
		return true;
	}
	
	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.dao.AbstractDaoInvoker#initSession(jp.co.solnelin.swc.commons.dao.DaoIf)
	 */
	public boolean initSession(DaoIf _dao) {
		db = new DataBaseEx(this.dbName);
		//フレームワークの初期化は、行わない。
		StcLog.getInstance().getLog().info("Daoのセッションを開始します。" + this.dbName);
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
