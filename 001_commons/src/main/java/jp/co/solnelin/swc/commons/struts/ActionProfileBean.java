package jp.co.solnelin.swc.commons.struts;

/**
 * actionCodeを解析した結果(呼び出すメソッド名と行インデックス)を保持するクラス
 * <P>
 * 基本的にUserが使用することはない
 * </P>
 */
class ActionProfileBean {

	private String actionCode = null;

	private MethodIndexMap mp = null;

	/**
	 * 呼び出すメソッド名を取得する
	 * @return メソッド名
	 */
	public String getActionCode() {
		return actionCode;
	}

	/**
	 * 呼び出すメソッド名を設定する
	 * @param actionCode メソッド名
	 */
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	/**
	 * 行インデックス(例: plurallist[2]. なら plurallist=2)を取得する
	 * @return 行インデックス。行の指定がなければnull
	 */
	public MethodIndexMap getMp() {
		return mp;
	}

	/**
	 * 行インデックスを設定する
	 * @param mp 行インデックス
	 */
	public void setMp(MethodIndexMap mp) {
		this.mp = mp;
	}
}
