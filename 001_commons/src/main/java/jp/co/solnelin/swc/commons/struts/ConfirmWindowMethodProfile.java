/*
 * Pairs a target method name with a flag saying whether the name is a server-side Java method or a
 * JavaScript function in the page. By default the name is empty and the flag is false.
 */
package jp.co.solnelin.swc.commons.struts;

/**
 * 確認ウィンドウのOK/NG選択時に呼び出すメソッドの情報を保持するオブジェクト
 */
public class ConfirmWindowMethodProfile {

	/**
	 * 自身のＪＳＰに記載されているJavaScriptメソッド、又は
	 * 通信が必要なメソッドの場合はjavaのメソッドの名称をここに記述する
	 */
	private String invocationTargetMethodName = "";

	/**
	 *	分岐の呼び出しするメソッドがサーバー側のメソッドか否かを識別する
	 * 	invocationTargetMethodNameにjavaのメソッドの名称が記述されていた場合はtrueとする
	 */
	private boolean isServerMethod = false;

	public String getInvocationTargetMethodName() {
		return this.invocationTargetMethodName;
	}

	public void setInvocationTargetMethodName(
		String invocationTargetMethodName) {
		this.invocationTargetMethodName = invocationTargetMethodName;
	}

	public boolean isServerMethod() {
		return this.isServerMethod;
	}

	public void setServerMethod(boolean isServerMethod) {
		this.isServerMethod = isServerMethod;
	}
}
