/*
 * Runs one asynchronous job at a time on a reusable thread. After each job it records any
 * exception, clears the job, marks itself idle and waits on its own monitor until setJob or isEnd
 * is followed by a notify.
 */
package jp.co.solnelin.swc.commons.dao;

class WorkerThread extends Thread {
	
	private AsynchronousJobRequestIf job = null;
	
	private Exception exp = null;

	public volatile boolean isIdle = false;
	
	public boolean isEnd = false;

	public WorkerThread(AsynchronousJobRequestIf job) {
		this.job = job;
	}
	
	public void setJob(AsynchronousJobRequestIf job) {
		this.job = job;
	}
	
	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while(!isEnd) {
			if (job != null) {
				try {
					exp = null;
					job.execute();
				} catch (Exception e) {
					exp = e;
				}
			}
			job = null;
			isIdle = true;
			synchronized (this) {
				try {
					// 待つ前に割り当てられたジョブや終了指示は待たずに受け取る
					if (job == null && !isEnd) {
						this.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			isIdle = false;
			// This undoes the maximum priority that was set when the job was handed over.
			this.setPriority(Thread.NORM_PRIORITY);
		}
	}
	
	/**
	 * 使い終わったワーカーThreadが例外を発生させていたら
	 * その例外を取得する。
	 * @return job実行中に発生した例外のうちの一つ
	 */
	public Exception getException() {
		return exp;
	}

}
