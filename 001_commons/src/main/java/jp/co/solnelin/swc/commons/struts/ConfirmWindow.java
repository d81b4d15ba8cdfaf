/*
 * Holds the data for a screen's confirmation dialog: the message text and the profiles of what to
 * call when the user picks OK or NG. It only stores these values and does not show the dialog or
 * run the profiles.
 */
package jp.co.solnelin.swc.commons.struts;

/**
 * 画面の確認ウィンドウオブジェクト<br>
 * コールバックメソッドはJavaScript に依存する。<br>
 * 主にActionFormのjspにて実装すること
 *
 */
public class ConfirmWindow {

	/**
	 * The text shown in the dialog, null until setMessage is called.
	 */
	private String Message;

	/**
	 * 確認ウィンドウでOKを押した時に呼ばれるメソッドのプロファイル
	 */
	private ConfirmWindowMethodProfile onOkMethodProfile = null;
	/**
	 * 確認ウィンドウでNGを押した時に呼ばれるメソッドのプロファイル
	 */
	private ConfirmWindowMethodProfile onNgMethodProfile = null;

	public ConfirmWindow() {

	}

	/**
	 * @return String
	 */
	public String getMessage() {
		return Message;
	}

	/**
	 * @param message
	 */
	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * @return ConfirmWindowMethodProfile
	 */
	public ConfirmWindowMethodProfile getOnNgMethodProfile() {
		return onNgMethodProfile;
	}

	/**
	 * NGを選択したときに実行されるメソッドのプロファイルを指定する
	 * @param event
	 */
	public void setOnNgMethodProfile(ConfirmWindowMethodProfile event) {
		this.onNgMethodProfile = event;
	}

	/**
	 * @return ConfirmWindowMethodProfile
	 */
	public ConfirmWindowMethodProfile getOnOkMethodProfile() {
		return onOkMethodProfile;
	}

	/**
	 * OKを選択したときに実行されるメソッドのプロファイルを指定する
	 * @param event
	 */
	public void setOnOkMethodProfile(ConfirmWindowMethodProfile event) {
		this.onOkMethodProfile = event;
	}

}
