/*
 * Drives a sample Struts page that exercises many kinds of form parts, each in four numbered
 * copies at the top level and again in every row of a list. init fills the SampleFrameCheckForm
 * with starting text, select options, image paths and radio values, then appends five rows built
 * the same way. The handlers after init all take the same six arguments and return an empty
 * string; most only cast the form, while the two submit handlers turn five on/off radio choices
 * into setter names and values. setAll passes each name and value to every part of the form and
 * its rows, and setAnyone calls the setter by reflection, skipping any part that lacks it.
 */
package jp.co.solnelin.swc.commons.struts.sample.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.solnelin.swc.commons.struts.AbstractAction;
import jp.co.solnelin.swc.commons.struts.MethodIndexMap;
import jp.co.solnelin.swc.commons.struts.sample.form.SampleFrameCheckForm;
import jp.co.solnelin.swc.commons.struts.sample.form.rows.SampleFrameCheckFormPlurallistBean;
import jp.co.solnelin.swc.commons.validator.FormValidationManager;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Each handler below is a public method taking the mapping, form, request, response, session and a
 * MethodIndexMap and returning a String, and each casts the incoming ActionForm to
 * SampleFrameCheckForm before use.
 */
public class SampleFrameCheckAction extends AbstractAction 
{
	/* (非 Javadoc)
	 * @see jp.co.solnelin.swc.commons.struts.AbstractAction#init(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, javax.servlet.http.HttpSession)
	 */
	public void init(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session) throws Exception
	{
		// The cast needs the configured form to be a SampleFrameCheckForm; any other ActionForm
		// type throws ClassCastException here, before any field is touched.
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;

		// Odd-numbered text and textarea parts start with the full-width kana string and
		// even-numbered ones with the ten ASCII digits, so each pair shows both kinds of input
		// side by side.
		form.getText1_field().setValue("ぜんかくもじ");
		form.getText2_field().setValue("1234567890");
		form.getText3_field().setValue("ぜんかくもじ");
		form.getText4_field().setValue("1234567890");
		form.getTextarea1_field().setValue("ぜんかくもじ");
		form.getTextarea2_field().setValue("1234567890");
		form.getTextarea3_field().setValue("ぜんかくもじ");
		form.getTextarea4_field().setValue("1234567890");

		// Every single select gets the same four options keyed "0" to "3", written into the map
		// returned by getItems(); putting an existing key again replaces its label rather than
		// adding a fifth entry.
		form.getSelect1_field().getItems().put("0", "すべて");
		form.getSelect1_field().getItems().put("1", "特売期間中");
		form.getSelect1_field().getItems().put("2", "本日発注予定あり");
		form.getSelect1_field().getItems().put("3", "品切警告あり");
		form.getSelect2_field().getItems().put("0", "すべて");
		form.getSelect2_field().getItems().put("1", "特売期間中");
		form.getSelect2_field().getItems().put("2", "本日発注予定あり");
		form.getSelect2_field().getItems().put("3", "品切警告あり");
		form.getSelect3_field().getItems().put("0", "すべて");
		form.getSelect3_field().getItems().put("1", "特売期間中");
		form.getSelect3_field().getItems().put("2", "本日発注予定あり");
		form.getSelect3_field().getItems().put("3", "品切警告あり");
		form.getSelect4_field().getItems().put("0", "すべて");
		form.getSelect4_field().getItems().put("1", "特売期間中");
		form.getSelect4_field().getItems().put("2", "本日発注予定あり");
		form.getSelect4_field().getItems().put("3", "品切警告あり");

		// The multi-select parts receive exactly the same four key/label pairs as the single
		// selects above.
		form.getSelect_multi1_field().getItems().put("0", "すべて");
		form.getSelect_multi1_field().getItems().put("1", "特売期間中");
		form.getSelect_multi1_field().getItems().put("2", "本日発注予定あり");
		form.getSelect_multi1_field().getItems().put("3", "品切警告あり");
		form.getSelect_multi2_field().getItems().put("0", "すべて");
		form.getSelect_multi2_field().getItems().put("1", "特売期間中");
		form.getSelect_multi2_field().getItems().put("2", "本日発注予定あり");
		form.getSelect_multi2_field().getItems().put("3", "品切警告あり");
		form.getSelect_multi3_field().getItems().put("0", "すべて");
		form.getSelect_multi3_field().getItems().put("1", "特売期間中");
		form.getSelect_multi3_field().getItems().put("2", "本日発注予定あり");
		form.getSelect_multi3_field().getItems().put("3", "品切警告あり");
		form.getSelect_multi4_field().getItems().put("0", "すべて");
		form.getSelect_multi4_field().getItems().put("1", "特売期間中");
		form.getSelect_multi4_field().getItems().put("2", "本日発注予定あり");
		form.getSelect_multi4_field().getItems().put("3", "品切警告あり");

		// All eight image parts, four anchor-style and four span-style, point at one relative
		// image path.
		form.getA_img1_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getA_img2_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getA_img3_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getA_img4_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getSpan_img1_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getSpan_img2_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getSpan_img3_field().setImage("./SampleImage/sampleImage01.jpeg");
		form.getSpan_img4_field().setImage("./SampleImage/sampleImage01.jpeg");
		
		// Each of the four radio parts starts with the value "0".
		form.getRadio1_field().setValue("0");
		form.getRadio2_field().setValue("0");
		form.getRadio3_field().setValue("0");
		form.getRadio4_field().setValue("0");
		
		// These five radios are the controls read by the submit handlers; they start at "off", and
		// since the handlers compare against "on" only, any value other than "on" picks the else
		// branch.
		form.getRadio_bgcolor().setValue("off");
		form.getRadio_color().setValue("off");
		form.getRadio_enable().setValue("off");
		form.getRadio_exist_false().setValue("off");
		form.getRadio_style().setValue("off");

		// Builds five list rows, i = 0 to 4, and appends them to whatever list getPlurallist()
		// returns, so that list grows by five on each call to init.
		for(int i = 0; i < 5; i++){
			// A fresh bean per iteration gives each row its own part objects, so a later setter
			// call on one row does not show up in another.
			SampleFrameCheckFormPlurallistBean plurallistbean = new SampleFrameCheckFormPlurallistBean();
			plurallistbean.getText1_field().setValue("ぜんかくもじ");
			plurallistbean.getText2_field().setValue("1234567890");
			plurallistbean.getText3_field().setValue("ぜんかくもじ");
			plurallistbean.getText4_field().setValue("1234567890");
			plurallistbean.getTextarea1_field().setValue("ぜんかくもじ");
			plurallistbean.getTextarea2_field().setValue("1234567890");
			plurallistbean.getTextarea3_field().setValue("ぜんかくもじ");
			plurallistbean.getTextarea4_field().setValue("1234567890");

			
			plurallistbean.getSelect1_field().getItems().put("0", "すべて");
			plurallistbean.getSelect1_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect1_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect1_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect2_field().getItems().put("0", "すべて");
			plurallistbean.getSelect2_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect2_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect2_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect3_field().getItems().put("0", "すべて");
			plurallistbean.getSelect3_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect3_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect3_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect4_field().getItems().put("0", "すべて");
			plurallistbean.getSelect4_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect4_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect4_field().getItems().put("3", "品切警告あり");

		
			plurallistbean.getSelect_multi1_field().getItems().put("0", "すべて");
			plurallistbean.getSelect_multi1_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect_multi1_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect_multi1_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect_multi2_field().getItems().put("0", "すべて");
			plurallistbean.getSelect_multi2_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect_multi2_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect_multi2_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect_multi3_field().getItems().put("0", "すべて");
			plurallistbean.getSelect_multi3_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect_multi3_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect_multi3_field().getItems().put("3", "品切警告あり");
			plurallistbean.getSelect_multi4_field().getItems().put("0", "すべて");
			plurallistbean.getSelect_multi4_field().getItems().put("1", "特売期間中");
			plurallistbean.getSelect_multi4_field().getItems().put("2", "本日発注予定あり");
			plurallistbean.getSelect_multi4_field().getItems().put("3", "品切警告あり");

			plurallistbean.getA_img1_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getA_img2_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getA_img3_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getA_img4_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getSpan_img1_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getSpan_img2_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getSpan_img3_field().setImage("./SampleImage/sampleImage01.jpeg");
			plurallistbean.getSpan_img4_field().setImage("./SampleImage/sampleImage01.jpeg");

			plurallistbean.getRadio1_field().setValue("0");
			plurallistbean.getRadio2_field().setValue("0");
			plurallistbean.getRadio3_field().setValue("0");
			plurallistbean.getRadio4_field().setValue("0");

			// Rows are added in loop order, so the iterator in setAll later visits them in the
			// same order, row 0 first.
			form.getPlurallist().add( plurallistbean ); 
		}

	}
	
	/**
	 * Handler for the first anchor part; it only casts the form and returns an empty string, so it
	 * changes nothing in the form. The three anchor handlers and four image-anchor handlers that
	 * follow are built the same way.
	 */
	public String a1_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a2_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a3_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a4_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a_img1_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a_img2_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a_img3_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String a_img4_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	/**
	 * Handler for the first submit part; like the anchor handlers it only casts the form and
	 * returns an empty string. The other three submit handlers are identical apart from the name.
	 */
	public String submit1_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String submit2_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String submit3_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	public String submit4_field(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		return "";
	}
	
	/**
	 * Reads the five control radios and, for each one, calls setAll exactly once with a setter
	 * name and a value. Every choice has both an on and an off branch, so every part is set on
	 * each call, whatever state an earlier request left behind.
	 */
	public String submit_no_validation(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;

		// Bgcolor "on" gives every part the value "#000000"; any other value gives every part an
		// empty string.
		if( "on".equals( form.getRadio_bgcolor().getValue() ) ){
			setAll(form, "setBgcolor", "#000000");
		} else {
			setAll(form, "setBgcolor", "");
		}
		// Color follows the same pattern as bgcolor: "#0000FF" when on, an empty string when not.
		if( "on".equals( form.getRadio_color().getValue() ) ){
			setAll(form, "setColor", "#0000FF");
		} else {
			setAll(form, "setColor", "");
		}
		// Here "on" means false: the exist_false radio set to "on" calls setExist(false), and any
		// other value calls setExist(true). The Boolean wrapper makes setAnyone look up a
		// primitive boolean parameter.
		if( "on".equals( form.getRadio_exist_false().getValue() ) ){
			setAll(form, "setExist", new Boolean(false));
		} else {
			setAll(form, "setExist", new Boolean(true));
		}
		// The enable radio is also inverted: "on" calls setEnable(false) and anything else calls
		// setEnable(true).
		if( "on".equals( form.getRadio_enable().getValue() ) ){
			setAll(form, "setEnable", new Boolean(false));
		} else {
			setAll(form, "setEnable", new Boolean(true));
		}
		// Style "on" applies the inline CSS "text-align:center;" to every part; otherwise the
		// style is set to an empty string.
		if( "on".equals( form.getRadio_style().getValue() ) ){
			setAll(form, "setStyle", "text-align:center;");
		} else {
			setAll(form, "setStyle", "");
		}
		
		// The empty string is the result every handler in this class returns.
		return "";
	}
	/**
	 * パーツすべてに指定されたメソッドをコールします。<br>
	 * @param form
	 * @param methodName
	 * @param param
	 */
	private void setAll(SampleFrameCheckForm form, String methodName, Object param){
		
		//各パーツに設定していく。
		//テキスト系
		setAnyone(form.getText1_field() , methodName, param);
		// The parts are visited in fixed groups of four (text, password, checkbox, radio, file,
		// anchor, image anchor, select, multi-select, textarea, span, span image, submit), and the
		// top-level form is done before any list row. Since setAnyone catches the reflection
		// exceptions, a part without the named setter does not stop the calls after it.
		setAnyone(form.getText2_field() , methodName, param);
		setAnyone(form.getText3_field() , methodName, param);
		setAnyone(form.getText4_field() , methodName, param);
		//Password系
		setAnyone(form.getPassword1_field() , methodName, param);
		setAnyone(form.getPassword2_field() , methodName, param);
		setAnyone(form.getPassword3_field() , methodName, param);
		setAnyone(form.getPassword4_field() , methodName, param);
		//Checkbox系
		setAnyone(form.getCheckbox1_field() , methodName, param);
		setAnyone(form.getCheckbox2_field() , methodName, param);
		setAnyone(form.getCheckbox3_field() , methodName, param);
		setAnyone(form.getCheckbox4_field() , methodName, param);
		//Radio系
		setAnyone(form.getRadio1_field() , methodName, param);
		setAnyone(form.getRadio2_field() , methodName, param);
		setAnyone(form.getRadio3_field() , methodName, param);
		setAnyone(form.getRadio4_field() , methodName, param);
		//File系
		setAnyone(form.getFile1_field() , methodName, param);
		setAnyone(form.getFile2_field() , methodName, param);
		setAnyone(form.getFile3_field() , methodName, param);
		setAnyone(form.getFile4_field() , methodName, param);
		//アンカー系
		setAnyone(form.getA1_field() , methodName, param);
		setAnyone(form.getA2_field() , methodName, param);
		setAnyone(form.getA3_field() , methodName, param);
		setAnyone(form.getA4_field() , methodName, param);
		//画像アンカー系
		setAnyone(form.getA_img1_field() , methodName, param);
		setAnyone(form.getA_img2_field() , methodName, param);
		setAnyone(form.getA_img3_field() , methodName, param);
		setAnyone(form.getA_img4_field() , methodName, param);
		//Select系
		setAnyone(form.getSelect1_field() , methodName, param);
		setAnyone(form.getSelect2_field() , methodName, param);
		setAnyone(form.getSelect3_field() , methodName, param);
		setAnyone(form.getSelect4_field() , methodName, param);
		//SelectMulti系
		setAnyone(form.getSelect_multi1_field() , methodName, param);
		setAnyone(form.getSelect_multi2_field() , methodName, param);
		setAnyone(form.getSelect_multi3_field() , methodName, param);
		setAnyone(form.getSelect_multi4_field() , methodName, param);
		//TextArea系
		setAnyone(form.getTextarea1_field() , methodName, param);
		setAnyone(form.getTextarea2_field() , methodName, param);
		setAnyone(form.getTextarea3_field() , methodName, param);
		setAnyone(form.getTextarea4_field() , methodName, param);
		//Span系
		setAnyone(form.getSpan1_field() , methodName, param);
		setAnyone(form.getSpan2_field() , methodName, param);
		setAnyone(form.getSpan3_field() , methodName, param);
		setAnyone(form.getSpan4_field() , methodName, param);
		//Span画像系
		setAnyone(form.getSpan_img1_field() , methodName, param);
		setAnyone(form.getSpan_img2_field() , methodName, param);
		setAnyone(form.getSpan_img3_field() , methodName, param);
		setAnyone(form.getSpan_img4_field() , methodName, param);
		//Submit系
		setAnyone(form.getSubmit1_field() , methodName, param);
		setAnyone(form.getSubmit2_field() , methodName, param);
		setAnyone(form.getSubmit3_field() , methodName, param);
		setAnyone(form.getSubmit4_field() , methodName, param);


		// Each row repeats the same fifty-two calls as the top level, so one setAll call on the
		// five rows built by init makes 52 × 6 = 312 setAnyone calls. An empty list just skips
		// this loop.
		Iterator it = form.getPlurallist().iterator(); 
		while( it.hasNext() ){ 
			// The cast needs every list element to be a SampleFrameCheckFormPlurallistBean; any
			// other element type throws ClassCastException and ends the loop early.
			SampleFrameCheckFormPlurallistBean bean = (SampleFrameCheckFormPlurallistBean)it.next(); 
			
			//テキスト系
			setAnyone(bean.getText1_field() , methodName, param);
			setAnyone(bean.getText2_field() , methodName, param);
			setAnyone(bean.getText3_field() , methodName, param);
			setAnyone(bean.getText4_field() , methodName, param);
			//Password系
			setAnyone(bean.getPassword1_field() , methodName, param);
			setAnyone(bean.getPassword2_field() , methodName, param);
			setAnyone(bean.getPassword3_field() , methodName, param);
			setAnyone(bean.getPassword4_field() , methodName, param);
			//Checkbox系
			setAnyone(bean.getCheckbox1_field() , methodName, param);
			setAnyone(bean.getCheckbox2_field() , methodName, param);
			setAnyone(bean.getCheckbox3_field() , methodName, param);
			setAnyone(bean.getCheckbox4_field() , methodName, param);
			//Radio系
			setAnyone(bean.getRadio1_field() , methodName, param);
			setAnyone(bean.getRadio2_field() , methodName, param);
			setAnyone(bean.getRadio3_field() , methodName, param);
			setAnyone(bean.getRadio4_field() , methodName, param);
			//File系
			setAnyone(bean.getFile1_field() , methodName, param);
			setAnyone(bean.getFile2_field() , methodName, param);
			setAnyone(bean.getFile3_field() , methodName, param);
			setAnyone(bean.getFile4_field() , methodName, param);
			//アンカー系
			setAnyone(bean.getA1_field() , methodName, param);
			setAnyone(bean.getA2_field() , methodName, param);
			setAnyone(bean.getA3_field() , methodName, param);
			setAnyone(bean.getA4_field() , methodName, param);
			//画像アンカー系
			setAnyone(bean.getA_img1_field() , methodName, param);
			setAnyone(bean.getA_img2_field() , methodName, param);
			setAnyone(bean.getA_img3_field() , methodName, param);
			setAnyone(bean.getA_img4_field() , methodName, param);
			//Select系
			setAnyone(bean.getSelect1_field() , methodName, param);
			setAnyone(bean.getSelect2_field() , methodName, param);
			setAnyone(bean.getSelect3_field() , methodName, param);
			setAnyone(bean.getSelect4_field() , methodName, param);
			//SelectMulti系
			setAnyone(bean.getSelect_multi1_field() , methodName, param);
			setAnyone(bean.getSelect_multi2_field() , methodName, param);
			setAnyone(bean.getSelect_multi3_field() , methodName, param);
			setAnyone(bean.getSelect_multi4_field() , methodName, param);
			//TextArea系
			setAnyone(bean.getTextarea1_field() , methodName, param);
			setAnyone(bean.getTextarea2_field() , methodName, param);
			setAnyone(bean.getTextarea3_field() , methodName, param);
			setAnyone(bean.getTextarea4_field() , methodName, param);
			//Span系
			setAnyone(bean.getSpan1_field() , methodName, param);
			setAnyone(bean.getSpan2_field() , methodName, param);
			setAnyone(bean.getSpan3_field() , methodName, param);
			setAnyone(bean.getSpan4_field() , methodName, param);
			//Span画像系
			setAnyone(bean.getSpan_img1_field() , methodName, param);
			setAnyone(bean.getSpan_img2_field() , methodName, param);
			setAnyone(bean.getSpan_img3_field() , methodName, param);
			setAnyone(bean.getSpan_img4_field() , methodName, param);
			//Submit系
			setAnyone(bean.getSubmit1_field() , methodName, param);
			setAnyone(bean.getSubmit2_field() , methodName, param);
			setAnyone(bean.getSubmit3_field() , methodName, param);
			setAnyone(bean.getSubmit4_field() , methodName, param);

		}
	}
	
	/**
	 * 指定されたオブジェクトの、指定されたメソッドをコールします。<br>
	 * @param obj
	 * @param methodName
	 * @param param
	 */
	private void setAnyone(Object obj, String methodName, Object param){
	    // The setter is looked up on the runtime class of the part, not on the type its getter
	    // declares, so a subclass's public setter is found as well; obj must not be null.
	    Class cls_obj     = obj.getClass();
	    // The method is assumed to take exactly one argument, so the lookup builds a
	    // single-element parameter-type array.
	    Class cls_args[]  = new Class[1];
    	Method method = null;
    	try {
    		// A Boolean argument is matched against a primitive boolean parameter, so
    		// setExist(true) finds setExist(boolean). A setter declared with a Boolean wrapper
    		// parameter would not match here.
    		if( param instanceof Boolean ){
    			// For example, setAll(form, "setEnable", Boolean.FALSE) looks up
    			// setEnable(boolean) on each part.
    			cls_args[0]       = boolean.class;
    			method = cls_obj.getMethod(methodName, cls_args);
    		} else { 
    			// Any other argument is matched by its exact runtime class, so a String value
    			// finds only setColor(String), not a setter declaring Object or CharSequence.
    			// param must not be null: param.getClass() would throw NullPointerException, and
    			// none of the catches below handle it.
    			cls_args[0]       = param.getClass();
    			method = cls_obj.getMethod(methodName, cls_args);
    			
    		}
    		// Reflection unboxes the Boolean to boolean for a primitive parameter. The five caught
    		// exceptions are swallowed, so a missing, inaccessible or failing setter leaves that
    		// part unchanged and the caller carries on with the next part.
    		method.invoke(obj, new Object[]{param});
	    } catch ( SecurityException e ) {  
	    } catch (NoSuchMethodException e) {
	    } catch (IllegalArgumentException e) {
	    } catch (IllegalAccessException e) {
	    } catch (InvocationTargetException e) {
	    }
    	
	}
	

	/**
	 * Runs the form validations first and then applies the same radio-driven settings as
	 * submit_no_validation, so the page can show both validation results and the chosen display
	 * options.
	 */
	public String submit_run_validation(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response, HttpSession session, MethodIndexMap indexmap ) throws Exception
	{ 
		SampleFrameCheckForm form = (SampleFrameCheckForm)actionform;
		// A new FormValidationManager is created for each request; no manager is kept in a field
		// between calls.
		FormValidationManager manager = new FormValidationManager();

		// The validations run against the incoming form under the key "submit_no_validation". Any
		// exception they throw leaves this method before the settings below are applied, since the
		// method declares throws Exception.
		manager.executeValidations( actionform, "submit_no_validation" );
		
		// This bgcolor check has no else branch, so an off choice calls no setter and the parts
		// keep whatever bgcolor they already hold, for example "#000000" from an earlier request
		// in which bgcolor was on.
		if( "on".equals( form.getRadio_bgcolor().getValue() ) ){
			setAll(form, "setBgcolor", "#000000");
		}
		// From color onward the branches match submit_no_validation: "#0000FF" or an empty string,
		// inverted exist and enable flags, and centered style or none.
		if( "on".equals( form.getRadio_color().getValue() ) ){
			setAll(form, "setColor", "#0000FF");
		} else {
			setAll(form, "setColor", "");
		}
		if( "on".equals( form.getRadio_exist_false().getValue() ) ){
			setAll(form, "setExist", new Boolean(false));
		} else {
			setAll(form, "setExist", new Boolean(true));
		}
		if( "on".equals( form.getRadio_enable().getValue() ) ){
			setAll(form, "setEnable", new Boolean(false));
		} else {
			setAll(form, "setEnable", new Boolean(true));
		}
		if( "on".equals( form.getRadio_style().getValue() ) ){
			setAll(form, "setStyle", "text-align:center;");
		} else {
			setAll(form, "setStyle", "");
		}
		// It returns the same empty string as every other handler, whatever the validations found.
		return "";
	} 
}
