package jp.co.solnelin.swc.commons.struts;

/**
 * 他のウィンドウの関数を呼び出して再描画させる指定を保持するクラス
 * <P>
 * 画面表示時に、ウィンドウ名 targetWindowName のウィンドウの関数 methodName が呼び出される
 * </P>
 */
public class WindowController {

	private String targetWindowName = "";

	private String methodName = "";

	/**
	 * 呼び出し先のウィンドウ名を取得する
	 * @return ウィンドウ名
	 */
	public String getTargetWindowName() {
		return targetWindowName;
	}

	/**
	 * 呼び出し先のウィンドウ名を設定する
	 * @param targetWindowName ウィンドウ名
	 */
	public void setTargetWindowName(String targetWindowName) {
		this.targetWindowName = targetWindowName;
	}

	/**
	 * 呼び出す関数名を取得する
	 * @return 関数名
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * 呼び出す関数名を設定する
	 * @param methodName 関数名
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
