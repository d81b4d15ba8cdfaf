package jp.co.solnelin.swc.commons.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionMapping;

/**
 * Runs automatically before control passes to an Action, not on a client request; the form arrives
 * already typed as AbstractActionForm.
 */
public interface AbstractActionFilterIf {
	/**
	 * ActionにClient処理が移る前の処理をを行う
	 * <P>
	 * Clientからのリクエストではなく自動で呼び出される処理
	 * </P>
	 * @param mapping Struts ActionMappingオブジェクトの参照
	 * @param form ClientからのリクエストデータがセットされたActionForm
	 * @param request HttpServletRequestオブジェクトの参照
	 * @param response HttpServletResponseオブジェクトの参照
	 */
public String process(ActionMapping mapping,
		  AbstractActionForm form,
		  HttpServletRequest request,
		  HttpServletResponse response
		  )throws Exception;
}
