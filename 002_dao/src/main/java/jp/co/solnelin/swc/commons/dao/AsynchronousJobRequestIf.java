package jp.co.solnelin.swc.commons.dao;

/**
 * JobRequestPoolに登録し、ワーカースレッドで実行させるジョブ
 */
interface AsynchronousJobRequestIf {

	/**
	 * ジョブを実行する
	 * @throws Exception ジョブ実行中に発生した例外
	 */
	public void execute() throws Exception;
}
