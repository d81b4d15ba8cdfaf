/*
 * Runs one DAO session on a worker thread while the calling thread waits for it. InvokeDao wraps
 * the DAO in a DaoJob, hands it to JobRequestPool, and waits on the job's monitor until the job
 * marks itself finished or the timeout passes. The job runs executeSession, then records any
 * exception for the caller to rethrow. The db field holds the session's database between
 * initSession and endSession.
 */
package jp.co.solnelin.swc.commons.dao;

/**
 * Daoのセッションを管理するInvokerの共通部分。
 * <P>
 * InvokeDaoはDaoの1セッション(開始、SQL実行、コミットまたはロールバック、終了)を
 * ジョブとしてJobRequestPoolに登録し、ワーカースレッドで実行させて終了を待つ。
 * </P>
 */
public abstract class AbstractDaoInvoker implements DaoInvokerIf {

	/** ジョブの終了を待つ時間(ミリ秒) */
	protected long timeOut = 60000;

	/** セッション中のデータベース */
	protected DataBaseEx db = null;

	/** database.properties のデータベース名 */
	protected String dbName = null;

	private String userId = null;

	public AbstractDaoInvoker(String databaseName) {
		this.dbName = databaseName;
	}

	public AbstractDaoInvoker(String databaseName, String userName) {
		this(databaseName);
		this.userId = userName;
	}

	/**
	 * Daoを1セッションで実行し、終了を待つ。
	 * @param dao 実行するDao
	 * @throws DaoException Daoの実行中に例外が発生した場合(ロールバック済み)
	 * @throws DaoTimeOutException タイムアウトまでにジョブが終了しなかった場合
	 */
	public void InvokeDao(DaoIf dao) throws DaoException, DaoTimeOutException {
		DaoJob job = new DaoJob(dao);
		JobRequestPool.registerRequest(job);
		// A fixed deadline shortens each later wait after an early or spurious wakeup: with
		// timeOut 60000, waking after 20000 ms leaves a wait of 40000 ms.
		long limit = System.currentTimeMillis() + timeOut;
		synchronized (job) {
			// Checking the flag inside the same monitor the job uses for notifyAll means a job
			// that finishes before this wait starts is not missed.
			while (!job.finished) {
				long rest = limit - System.currentTimeMillis();
				if (rest <= 0) {
					throw new DaoTimeOutException(dao.getClass().getName() + "が" + timeOut + "ミリ秒以内に終了しませんでした。");
				}
				try {
					job.wait(rest);
				} catch (InterruptedException e) {
					throw new DaoException(e);
				}
			}
		}
		if (job.exception != null) {
			throw new DaoException(dao.getClass().getName() + "の実行に失敗しました。" + job.exception.getMessage(), job.exception);
		}
	}

	/**
	 * セッションを開始し、Daoを実行してコミットする。例外の場合はロールバックする。
	 */
	private void executeSession(DaoIf dao) throws Exception {
		// db starts null, so initSession has to set it before the calls below use it; endSession
		// runs in finally after either commit or rollback, even when rollback itself throws.
		initSession(dao);
		try {
			db.setDaoName(dao.getClass().getName());
			dao.executeDataAccess(this);
			db.commit();
		} catch (Exception e) {
			db.rollback();
			throw e;
		} finally {
			endSession(dao);
		}
	}

	public DataBaseEx getDataBase() {
		return db;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * ワーカースレッドで実行されるDaoのセッション
	 */
	private class DaoJob implements AsynchronousJobRequestIf {

		private DaoIf dao = null;

		private boolean finished = false;

		private Exception exception = null;

		DaoJob(DaoIf dao) {
			this.dao = dao;
		}

		public void execute() {
			try {
				executeSession(dao);
			} catch (Exception e) {
				errorLog(DaoUtils.createExceptionMessage(e));
				exception = e;
			} finally {
				// The exception is stored before finished is set under this monitor, so the
				// waiting caller sees it as soon as it observes finished as true.
				synchronized (this) {
					finished = true;
					notifyAll();
				}
			}
		}
	}
}
