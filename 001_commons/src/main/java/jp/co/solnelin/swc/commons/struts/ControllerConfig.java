/*
 * Adds an action filter name and a client-redirect flag to the Struts controller configuration,
 * defaulting to an empty string and false.
 */
package jp.co.solnelin.swc.commons.struts;

/**
 * Actionの実行前に実行されるインスタンスの設定を保持するクラス
 * <P>
 * 基本的にUserが使用することはない
 * </P>
 *
 */
public class ControllerConfig extends org.apache.struts.config.ControllerConfig {

	String actionFilterName = "";

	boolean isClientRedirect = false;

	public String getActionFilterName(){
		return actionFilterName;
	}

	public void setActionFilterName(String value){
		actionFilterName = value;
	}

	public boolean isClientRedirect(){
		return isClientRedirect;
	}

	/**
	 * on、yes、trueのいずれか(大文字小文字を区別しない)ならtrue
	 * @param value
	 */
	public void setIsClientRedirect(String value){

		// null or any other text leaves the flag as it is. It is never set back to false here, so
		// once it becomes true it stays true.
		if(value != null){
	 		if(value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true")){
	 			isClientRedirect = true;
	 		}
		}

	}
}
