package jp.co.solnelin.swc.commons.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Actionクラスのインターフェース部分
 *
 */
public abstract class AbstractAction extends Action{
	/**
	 * Actionクラスの初期化を行う。
	 * <P>
	 * FormにClientからのリクエストデータを移し、その他forwardの設定を行う
	 * </P>
	 * @param mapping Struts ActionMappingオブジェクトの参照
	 * @param form ClientからのリクエストデータがセットされたActionForm
	 * @param request HttpServletRequestオブジェクトの参照
	 * @param response HttpServletResponseオブジェクトの参照
	 * @param session HttpSessionオブジェクトの参照
	 * @throws Exception
	 */
public abstract void init(ActionMapping mapping,
		  ActionForm form,
		  HttpServletRequest request,
		  HttpServletResponse response,HttpSession session)throws Exception;
}
