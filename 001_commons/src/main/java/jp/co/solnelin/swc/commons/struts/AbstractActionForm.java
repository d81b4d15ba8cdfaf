/*
 * Base form that carries per-screen display state for the view: alert text, accumulated messages,
 * a focus target, a confirm or pop-up window, a close flag, a window controller and the two error
 * styles. The constructor replaces the default error styles with values from the style config
 * accessor when they are present. Before each request, reset clears that state and then walks the
 * form by reflection. The walk goes over public no-argument getters and recurses into List and
 * object-array values. It blanks enabled checkboxes, clears input error flags and checks select
 * values. setFocus uses the same kind of walk to turn an element into a path name for the view.
 */
package jp.co.solnelin.swc.commons.struts;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.struts.ui.CheckBox;
import jp.co.solnelin.swc.commons.struts.ui.File;
import jp.co.solnelin.swc.commons.struts.ui.SelectMulti;
import jp.co.solnelin.swc.commons.struts.ui.SelectOne;
import jp.co.solnelin.swc.commons.struts.ui.Span;
import jp.co.solnelin.swc.commons.struts.ui.UiElement;
import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 共通で使用する画面部品及びその他フィールドを提供するユーティリティークラス
 * <P>
 * ユーザが作成するすべてのActionFormはこのクラスを継承する
 * </P>
 *
 */
public abstract class AbstractActionForm extends ActionForm {

	private PopUpWindow popUpWindow = null;

	/**
	 * trueにすると自動ログアウトしない
	 */
	private boolean disableAutoLogout = false;
    
    
    
    /**
     * 画面の遷移の永続化を無効にする
     */
    private boolean disableSessionPersistence = false;
    
	/**
	 * 画面(Client)のアラートデータを保持
	 */
	private String alert = new String();

	/**
	 * 画面のメッセージを保持
	 */
	private Span message = new Span();

	/**
	 * 画面(Client)ののフォーカスをのせるオブジェクトを保持<br>
	 * 例： OjectName["Id"].value
	 */
	private String focus = new String();

	/**
	 * クライアント側（ActionForm.jsp)でのチェックを無効にする
	 */
	private boolean disableClientCheck = false;

	/**
	 * エラーメッセージに当るスタイル
	 */
	private String errMessageStyle = "color:#ff0000;";

	/**
	 * エラーエレメントに当るスタイル
	 */
	private String errElementStyle = "background-color:#ff9999;";

	/**
	 * 画面の確認ウィンドウオブジェクト
	 */
	private ConfirmWindow confirmWindow = null;

	private boolean closeWindeow = false;
	
	private WindowController windowController = null;
	/**
	 * 設定ファイルに記されたスタイルで初期化する
	 *
	 */
	public AbstractActionForm() {

		// CommonFormStyleConfig.xml に記されたスタイルを取得
		CommonFormStyleConfigAccesser configAccesser = CommonFormStyleConfigAccesser.getInstance();
		// A null from the config keeps the field initializer's default. A non-null value, even an
		// empty one, replaces the default.
		String errMessageStyle = configAccesser.getValue("ErrMessageStyle");
		if(errMessageStyle != null){
			this.errMessageStyle = errMessageStyle;
		}

		String errElementStyle = configAccesser.getValue("ErrElementStyle");
		if(errElementStyle != null){
			this.errElementStyle = errElementStyle;
		}
		
	}

	/**
	 * ActionForm.jspでのクライアントチェックを行わない
	 * @return
	 */
	public boolean isDisableClientCheck() {
		return disableClientCheck;
	}

	/**
	 * クライアント側（ActionForm.jsp)でのチェックを無効にするか設定する
	 * @param disableClientCheck
	 */
	public void setDisableClientCheck(boolean disableClientCheck) {
		this.disableClientCheck = disableClientCheck;
	}

	/**
	 * Clientにアラートをだすデータを返す
	 * @return
	 */
	public String getAlert() {
		return alert;
	}

	/**
	 * Clientにアラートを設定する(JavaScript のaltert(message)と同じような動きをする)
	 *
	 * @param alert
	 */
	public void setAlert(String alert) {
		// Each line break becomes a backslash followed by n, so the text stays on one line when
		// written into a JavaScript string. For example, "A" + newline + "B" is stored as A\nB.
		// The confirm window message gets the same treatment.
		this.alert = DaoUtils.replace(alert,"\n","\\n");
	}

	/**
	 * PopupウィンドウのPopUpWindowオブジェクトを返す。<br>
	 *
	 * setしないとnullを返す
	 * @return
	 */
	public PopUpWindow getPopUpWindow() {
		return popUpWindow;
	}

	/**
	 *Popupウィンドウを表示させるPopUpWindowオブジェクトを設定する　<br>
	 *
	 * @param popUpWindow
	 */
	public void setPopUpWindow(PopUpWindow popUpWindow) {
		this.popUpWindow = popUpWindow;
	}

	public Span getMessage() {
		return message;
	}

	public void setMessage(Span message) {
		this.message = message;
	}

	/**
	 * Each element is cast to String, so a list holding anything else throws ClassCastException.
	 * Each string goes through addMessage(String), so each one ends with its own line separator.
	 */
	public void addMessage(List message){
		Iterator it = message.iterator();
		while( it.hasNext() ){
			String sMessage = (String)it.next();

			this.addMessage( sMessage );
		}
	}

	public void addMessage( String message ){
		// Appends to the existing text with the platform line separator. Adding "A" and then "B"
		// gives A, separator, B, separator.
		this.message.setTxt( this.message.getTxt() + message + System.getProperty("line.separator") );
	}

	public void clearMessage(){
		// Replaces the Span instead of emptying it, so a reference taken earlier from getMessage
		// keeps its old text.
		this.message = new Span();
	}

	/**
	 * Form、Elementの状態をリセットする
	 * <P>
	 * 基本的にUserが直接書き換える部分が変更されるため、Userは実装しなくてもよい
	 * </P>
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

		// 画面属性をリセット
		this.confirmWindow = null;
		this.popUpWindow = null;
		this.alert = new String();
		this.clearMessage();
		// Struts calls reset before it fills the form from the request, so the display attributes
		// above are cleared first. The three reflective walks then run over this form and over
		// every List or array value that its getters return.
		this.checkBoxReset(this);
		this.focus = new String();
		this.resetErrFlag(this);
		this.validateSelect(this);
		// The close flag and the window controller are also cleared, so they act only on the
		// response they were set for.
		this.closeWindeow = false;
		this.windowController = null;
		
	}

	/**
	 * フォーカスを当てるエレメントを指定する<br>
	 * @param UiElement 設定するエレメント
	 */
	public void setFocus(UiElement o){

		// The suffix names the property that the view binds: .value for UiInputElement, .values
		// for SelectMulti and .data for File. UiInputElement is tested first, so a type that
		// matches more than one gets .value.
		String strVal = "";
		if(o instanceof UiInputElement){
			strVal = ".value";
		}else if(o instanceof SelectMulti){
			strVal = ".values";
		}else if(o instanceof File){
			strVal = ".data";
		}else{
			throw new IllegalArgumentException("フォーカスはUIオブジェクトに対して行います。");
		}

		String n = this.getUiObjectName(this,  o);

		// If no getter path reaches the element, the name is null and the previous focus is kept.
		if(n != null && n.length()  > 0){

			this.focus =  n + strVal;
		}

	}

	/**
	 * フォーカスを当てるエレメント情報を取得します
	 * @return フォーカス情報
	 */
	public String getFocus(){
		return this.focus;
	}

	/**
	 * 有効なチェックボックスのValueをリセットする。 valueがnullのままだと正しく描画できないので空に初期化する。
	 * List、配列の要素も再帰的に処理する。
	 */
	private void checkBoxReset(Object form) {

		try {

			// getMethods returns public methods, including inherited ones, so this base class's
			// own getters and getClass are visited as well.
			Method methods[] = form.getClass().getMethods();

			for (int i = 0; i < methods.length; i++) {

				if(methods[i].getName().substring(0, 3).equals("get")
						&& methods[i].getParameterTypes().length == 0){

					Class retType = methods[i].getReturnType();
					// Matching uses the declared return type name exactly, so a getter declared
					// with a subtype or supertype of CheckBox is not touched.
					if(retType.getName().equals("jp.co.solnelin.swc.commons.struts.ui.CheckBox")){

						CheckBox bx = (CheckBox)methods[i].invoke(form, null);
						if (bx != null && bx.isEnable()) {
							// Only enabled boxes are blanked; a disabled box keeps its value.
							bx.setValue("");
						}

					}else if (retType.getName().equals("java.util.List")) {

						// Listだった場合の処理
						List ls = (List) methods[i].invoke(form, null);
						if (ls != null) {
							for (int j = 0; j < ls.size(); j++) {
								checkBoxReset(ls.get(j));
							}
						}

					}else if (retType.isArray() && !retType.getComponentType().isPrimitive()) {
						// 配列だった場合の処理
						Object ar[] = (Object[])methods[i].invoke(form, null);
						if (ar != null) {
							for (int j = 0; j < ar.length; j++) {
								checkBoxReset(ar[j]);
							}
						}
					}


				}
			}
		} catch (Exception e) {
			// An exception is printed and ends the loop over this object's getters. A recursive
			// call has its own catch, so a failure inside a child does not stop the parent's loop.
			e.printStackTrace();
		}
	}

	private void resetErrFlag(Object form) {

		try {

			Method methods[] = form.getClass().getMethods();

			for (int i = 0; i < methods.length; i++) {

				if(methods[i].getName().substring(0, 3).equals("get")
						&& methods[i].getParameterTypes().length == 0){

					Class retType = methods[i].getReturnType();

					// Unlike the checkbox walk, this tests the runtime value. Any getter whose
					// value is a UiInputElement has its error flag cleared, whatever type the
					// getter declares.
					Object o = methods[i].invoke(form, null);
					if (o instanceof UiInputElement){
						UiInputElement elm = (UiInputElement)o;
						if (elm != null) {
							elm.setCheckErr(false);
						}

					}else if (retType.getName().equals("java.util.List")) {

						// Listだった場合の処理
						List ls = (List) methods[i].invoke(form, null);
						if (ls != null) {
							for (int j = 0; j < ls.size(); j++) {
								this.resetErrFlag(ls.get(j));
							}
						}

					}else if (retType.isArray() && !retType.getComponentType().isPrimitive()) {
						// 配列だった場合の処理
						Object ar[] = (Object[])methods[i].invoke(form, null);
						if (ar != null) {
							for (int j = 0; j < ar.length; j++) {
								this.resetErrFlag(ar[j]);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * セレクトの選択値が選択肢に含まれているかを検査する。
	 * List、配列の要素も再帰的に処理する。
	 */
	private void validateSelect(Object form) {

		try {

			Method methods[] = form.getClass().getMethods();

			for (int i = 0; i < methods.length; i++) {

				if(methods[i].getName().substring(0, 3).equals("get")
						&& methods[i].getParameterTypes().length == 0){

					Class retType = methods[i].getReturnType();
					// For SelectMulti, every entry of getValues is looked up among the keys of
					// getItems. For SelectOne, the single getValue is looked up the same way.
					if(retType.getName().equals("jp.co.solnelin.swc.commons.struts.ui.SelectMulti")){

						SelectMulti sl = (SelectMulti)methods[i].invoke(form, null);

						if(sl != null ){
							for (int j = 0; j < sl.getValues().length ; j++) {
								String key = sl.getValues()[j];

								if(!sl.getItems().containsKey(key)){
									// 不正コード設定時
								   new RuntimeException(methods[i].getName() + "   selectに不正な選択値が含まれています。" + key);
								}
							}
						}

					}else if(retType.getName().equals("jp.co.solnelin.swc.commons.struts.ui.SelectOne")){

						SelectOne sl = (SelectOne)methods[i].invoke(form, null);

						if(sl != null){
							if(!sl.getItems().containsKey(sl.getValue())){
								// 不正コード設定時
							    new RuntimeException(methods[i].getName() + "   selectに不正な選択値が含まれています。" + sl.getValue());
							}
						}


					}else if (retType.getName().equals("java.util.List")) {

						// Listだった場合の処理
						List ls = (List) methods[i].invoke(form, null);
						if (ls != null) {
							for (int j = 0; j < ls.size(); j++) {
								validateSelect(ls.get(j));
							}
						}

					}else if (retType.isArray() && !retType.getComponentType().isPrimitive()) {
						// 配列だった場合の処理
						Object ar[] = (Object[])methods[i].invoke(form, null);
						if (ar != null) {
							for (int j = 0; j < ar.length; j++) {
								validateSelect(ar[j]);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * フォーカスオブジェクト用の name 文字取得 formに同じオブジェクトがあった場合　最初に発見したものが選択される<br>
	 * Listの場合は、インデックス番号が含まれる
	 * @param form 親
	 * @param ui Uiオブジェクト
	 * @return オブジェクト名(再帰により [x]. が含まれる)
	 */
	private String getUiObjectName(Object form, Object ui) {

		try {

			// The first matching getter wins. The JDK does not fix the order of getMethods, so
			// when one element is reachable through two getters, the chosen name is not
			// guaranteed.
			Method methods[] = form.getClass().getMethods();

			for (int i = 0; i < methods.length; i++) {

				if(methods[i].getName().substring(0, 3).equals("get")
						&& methods[i].getParameterTypes().length == 0){

					Object cl = methods[i].invoke(form, null);

					if(cl != null){

						// The match uses equals, not identity, together with a UiElement check on
						// the value.
						if(cl.equals(ui) && cl instanceof UiElement){

							return this.getNameFromGetterMethod(methods[i]);

						}else if(cl instanceof ArrayList){

							List ls = (List) cl;
							for (int j = 0; j < ls.size(); j++) {
								Object rowbean = ls.get(j);
								String child = this.getUiObjectName(rowbean, ui);
								if(child != null){
									// Example: getRows returns an ArrayList whose element at index
									// 2 has getName returning the element. The result is
									// rows[2].name, and setFocus then stores rows[2].name.value.
									return this.getNameFromGetterMethod(methods[i])
									+ "[" + j + "]." + child;
								}
							}
						}else if(cl instanceof Object[]){
							Object ls[] = (Object[]) cl;
							for (int j = 0; j < ls.length; j++) {
								Object rowbean = ls[j];
								String child = this.getUiObjectName(rowbean, ui);
								if(child != null){
									return this.getNameFromGetterMethod(methods[i])
									+ "[" + j + "]." + child;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means the element was not found, or an exception was printed along the way.
		return null;
	}

	/**
	 * getterから名前を取得
	 * @param Methodオブジェクト
	 * @return 先頭を小文字にした文字列
	 */
	private String getNameFromGetterMethod(Method m){

		// Drops the get prefix and lower-cases the first remaining character, so getUserName gives
		// userName.
		String mName = m.getName().substring(3);
		StringBuffer atama = new StringBuffer(mName.substring(0, 1).toLowerCase());
		atama.append(mName.substring((1)));

		return atama.toString();
	}
	public boolean isDisableAutoLogout() {
		return disableAutoLogout;
	}
	public void setDisableAutoLogout(boolean disableAutoLogout) {
		this.disableAutoLogout = disableAutoLogout;
	}
	public boolean isDisableSessionPersistence() {
		return disableSessionPersistence;
	}
	public void setDisableSessionPersistence(boolean disableSessionPersistence) {
		this.disableSessionPersistence = disableSessionPersistence;
	}
	/**
	 * エラーメッセージに当たるスタイルを取得
	 * @return
	 */
	public String getErrMessageStyle() {
		return errMessageStyle;
	}

	/**
	 * エラーメッセージに当るスタイルを指定(CSSのクラス定義のように記述してください) <BR>
	 * 例）color:#ff0000;
	 * @param errMessageStyle
	 */
	public void setErrMessageStyle(String errMessageStyle) {
		this.errMessageStyle = errMessageStyle;
	}

	/**
	 * エラーエレメントに当るスタイルを取得
	 * @return
	 */
	public String getErrElementStyle() {
		return errElementStyle;
	}

	/**
	 * エラーエレメントに当るスタイルを指定(CSSのクラス定義のように記述してください) <BR>
	 * 例）background-color:#ff0000;
	 * @param errStyle
	 */
	public void setErrElementStyle(String errStyle) {
		this.errElementStyle = errStyle;
	}

	/**
	 * reset never clears this field, so the value lasts as long as the form instance does.
	 */
	private Object temporary = null;


	/**
	 * Actionをまたいで使いたい情報を保持する<br>
	 * 使用には十分注意すること<br>
	 * @param temporary
	 */
	public void setTemporary(Object temporary) {
		this.temporary = temporary;
	}

	/**
	 * Actionをまたいで使いたい情報を取得する。<br>
	 * 使用には十分注意すること
	 * @return Object 一時保存オブジェクト
	 */
	public Object getTemporary() {
		return temporary;
	}


	/**
	 * Each call replaces the whole confirm window. A callback profile is attached only when its
	 * method name is non-null and non-empty; otherwise that side is left unset.
	 */
	public void setConfirmWindow(String message, String onOKCallBackMethodName, String onNGCallBackMethodName) {
		this.confirmWindow = new ConfirmWindow();
		this.confirmWindow.setMessage(DaoUtils.replace(message,"\n","\\n"));

		if(onOKCallBackMethodName != null && onOKCallBackMethodName.length() > 0){
			ConfirmWindowMethodProfile bean = new ConfirmWindowMethodProfile();
			bean.setInvocationTargetMethodName(onOKCallBackMethodName);
			this.confirmWindow.setOnOkMethodProfile(bean);
		}

		if(onNGCallBackMethodName != null && onNGCallBackMethodName.length() > 0){
			ConfirmWindowMethodProfile bean = new ConfirmWindowMethodProfile();
			bean.setInvocationTargetMethodName(onNGCallBackMethodName);
			this.confirmWindow.setOnNgMethodProfile(bean);
		}
	}
	
	public ConfirmWindow getConfirmWindow() {
		return this.confirmWindow;
	}

	public void setClose(){
		// Stays true until the next reset.
		this.closeWindeow = true;
	}

	public boolean getClose(){
		return this.closeWindeow;
	}
    
    public WindowController getWindowController(){
        return this.windowController;
    }
    
    public void setWindowController(WindowController windowController){
        this.windowController = windowController;
    }
    


}
