/*
 * StcLib の代替 (stand-in for StcLib, which is not available here).
 * SWC commons が呼ぶメンバだけを持つ。
 */
package jp.co.solnelin.stc.log;

import org.apache.log4j.Logger;

/**
 * StcLib のログ出力の代替。log4j の Logger "StcLib" を返す。
 */
public class StcLog {

	private static StcLog instance = new StcLog();

	private Logger log = Logger.getLogger("StcLib");

	private StcLog() {
	}

	/**
	 * インスタンスを取得する。
	 * @return StcLog
	 */
	public static StcLog getInstance() {
		return instance;
	}

	/**
	 * ログ出力に使う Logger を取得する。
	 * @return Logger
	 */
	public Logger getLog() {
		return log;
	}
}
