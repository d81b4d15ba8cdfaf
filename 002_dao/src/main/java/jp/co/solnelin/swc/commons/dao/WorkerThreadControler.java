/*
 * Polls JobRequestPool every 10 ms and hands each job to a WorkerThread, reusing idle workers or
 * starting new ones, with at most MAXTHREADS in activeWorkers. On each pass it moves finished
 * workers from activeWorkers to idleWorkers and logs any exception they recorded. When no worker
 * is active and the pool is empty, it ends all idle workers, sets isSleep and waits on its own
 * monitor until notified.
 */
package jp.co.solnelin.swc.commons.dao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.solnelin.stc.log.StcLog;

/**
 * JobRequestPoolのジョブをワーカースレッドに割り当てて非同期に実行させる。
 * 実行中・待機中のジョブがなくなったら待機ワーカーを終了し、一時停止する。
 */
class WorkerThreadControler extends Thread {

	public volatile boolean isSleep = false;

	private final boolean ISALIVE = true;

	static final int MAXTHREADS = 10;

	/**
	 * アクティブなWokerThread
	 */
	Set activeWorkers = new HashSet();

	/**
	 * ジョブを持ってないワーカー
	 */
	List idleWorkers = new ArrayList();

	/**
	 * コンストラクタ
	 */
	public WorkerThreadControler() {
		isSleep = false;
	}

	/**
	 * run()メソッド。
	 * 無限ループの中で、プールに入っているAsynchronousJobRequestIfのオブジェクトを
	 * 1つ取得し、ワーカーThreadに実行させる。
	 * 処理が残っている場合(JobRequestPoolにオブジェクトが存在する場合)は、
	 * 絶えず処理を実行し続ける。
	 */
	public void run() {

		// Because the counter starts at 100, the pool state is logged on the first pass and then
		// on every 101st pass.
		int logCount = 100;

		while (this.ISALIVE) {
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (logCount == 100) {
				StcLog.getInstance().getLog().debug("スレッドプール"
					+ " 活動ジョブ数" + activeWorkers.size()
					+ " 待機ジョブ数" + JobRequestPool.getSize());
				 logCount = 0;
			} else {
				logCount++;
			}
			
			if (activeWorkers.size() < MAXTHREADS) {
				//何かやることがあるか
				AsynchronousJobRequestIf job = JobRequestPool.getRequest();
				if (job != null) {
					//手開いているワーカーがいるか
					WorkerThread worker = null;
					// Idle workers are reused from the front of the list, in the order they
					// finished.
					if (!idleWorkers.isEmpty()) {
						worker = (WorkerThread) idleWorkers.get(0);
						idleWorkers.remove(0);
					}

					if (worker != null) {
						//はい
						worker.setJob(job);
						worker.setPriority(Thread.MAX_PRIORITY);
						int reTry = 0;
						synchronized(worker) {
							worker.notifyAll();
						}
						//余りに起きないなら終了
						while(worker.isIdle) {
							reTry++;
							if (reTry >= 20) {
								//再生できない
								worker.isEnd = true;
								worker = null;
								StcLog.getInstance().getLog().debug("ワーカースレッドが起きないので再度作成します");
								break;
							}
							try {
								//最大20回まで待つ
								sleep(10);
							} catch (InterruptedException e) {}
						}
					}
					if (worker == null) {
						//ないならば新規に作る
						worker = new WorkerThread(job);
						worker.start();
					}
					activeWorkers.add(worker);
				}
			}

			if (!activeWorkers.isEmpty()) {
				Object[] objs = activeWorkers.toArray();
				// The set is rebuilt from this snapshot, so workers can move to the idle list
				// during the loop.
				activeWorkers.clear();
				for (int i = 0; i < objs.length; i++) {
					WorkerThread work = (WorkerThread) objs[i];
					if (work.isIdle) {
						//Thread終了して
						Exception e = work.getException();
						if (e!= null) {
							StcLog.getInstance().getLog().fatal("非同期で実行されたジョブで例外が発生しました。", e);
						}
						idleWorkers.add(work);
					} else {
						activeWorkers.add(work);
					}
				}
			}

			if (activeWorkers.size() <= 0
				&& JobRequestPool.getSize() <= 0) {

				this.isSleep = true;
				StcLog.getInstance().getLog().debug("スレッドプール  一時停止します。");

				for (int i = 0; i < idleWorkers.size(); i++) {
					WorkerThread wrk = (WorkerThread)idleWorkers.get(i);
					wrk.isEnd = true;	
					synchronized(wrk) {
						wrk.notifyAll();
					}
				}
				idleWorkers.clear();

				try {
					synchronized (this) {
						// The pool is checked once more before waiting, and the wait ends only on
						// a notify on this thread's monitor or on an interrupt.
						if (JobRequestPool.getSize() <= 0) {
							this.wait();
						}
					}
				} catch (InterruptedException e) {
				}

				this.isSleep = false;
				this.setPriority(Thread.NORM_PRIORITY);
			}
		}
	}

}
