package jp.co.solnelin.swc.commons.struts.sample.form.rows;

import jp.co.solnelin.swc.commons.struts.ui.CheckBox;
import jp.co.solnelin.swc.commons.struts.ui.File;
import jp.co.solnelin.swc.commons.struts.ui.Link;
import jp.co.solnelin.swc.commons.struts.ui.PassWord;
import jp.co.solnelin.swc.commons.struts.ui.Radio;
import jp.co.solnelin.swc.commons.struts.ui.SelectMulti;
import jp.co.solnelin.swc.commons.struts.ui.SelectOne;
import jp.co.solnelin.swc.commons.struts.ui.Span;
import jp.co.solnelin.swc.commons.struts.ui.Submit;
import jp.co.solnelin.swc.commons.struts.ui.Text;
import jp.co.solnelin.swc.commons.struts.ui.TextArea;

/**
 * SampleFrameCheckForm用のFormBeanクラス
 */
public class SampleFrameCheckFormPlurallistBean {

	/** テキストボックス1 */
	private Text text1_field = new Text();
	/** テキストボックス2 */
	private Text text2_field = new Text();
	/** テキストボックス3 */
	private Text text3_field = new Text();
	/** テキストボックス4 */
	private Text text4_field = new Text();

	/** パスワードボックス1 */
	private PassWord password1_field = new PassWord();
	/** パスワードボックス2 */
	private PassWord password2_field = new PassWord();
	/** パスワードボックス3 */
	private PassWord password3_field = new PassWord();
	/** パスワードボックス4 */
	private PassWord password4_field = new PassWord();

	/** チェックボックス1 */
	private CheckBox checkbox1_field = new CheckBox();
	/** チェックボックス2 */
	private CheckBox checkbox2_field = new CheckBox();
	/** チェックボックス3 */
	private CheckBox checkbox3_field = new CheckBox();
	/** チェックボックス4 */
	private CheckBox checkbox4_field = new CheckBox();

	/** ラジオボタン1 */
	private Radio radio1_field = new Radio();
	/** ラジオボタン2 */
	private Radio radio2_field = new Radio();
	/** ラジオボタン3 */
	private Radio radio3_field = new Radio();
	/** ラジオボタン4 */
	private Radio radio4_field = new Radio();

	/** ファイル1 */
	private File file1_field = new File();
	/** ファイル2 */
	private File file2_field = new File();
	/** ファイル3 */
	private File file3_field = new File();
	/** ファイル4 */
	private File file4_field = new File();

	/** A1 */
	private Link a1_field = new Link();
	/** A2 */
	private Link a2_field = new Link();
	/** A3 */
	private Link a3_field = new Link();
	/** A4*/
	private Link a4_field = new Link();
	
	/** A_IMG1 */
	private Link a_img1_field = new Link();
	/** A_IMG2 */
	private Link a_img2_field = new Link();
	/** A_IMG3 */
	private Link a_img3_field = new Link();
	/** A_IMG4*/
	private Link a_img4_field = new Link();
	

	/** セレクトボックス1 */
	private SelectOne select1_field = new SelectOne();
	/** セレクトボックス2 */
	private SelectOne select2_field = new SelectOne();
	/** セレクトボックス3 */
	private SelectOne select3_field = new SelectOne();
	/** セレクトボックス4 */
	private SelectOne select4_field = new SelectOne();

	/** マルチセレクトボックス1 */
	private SelectMulti select_multi1_field = new SelectMulti();
	/** マルチセレクトボックス2 */
	private SelectMulti select_multi2_field = new SelectMulti();
	/** マルチセレクトボックス3 */
	private SelectMulti select_multi3_field = new SelectMulti();
	/** マルチセレクトボックス4 */
	private SelectMulti select_multi4_field = new SelectMulti();

	/** テキストエリア1 */
	private TextArea textarea1_field = new TextArea();
	/** テキストエリア2 */
	private TextArea textarea2_field = new TextArea();
	/** テキストエリア3 */
	private TextArea textarea3_field = new TextArea();
	/** テキストエリア4 */
	private TextArea textarea4_field = new TextArea();
	
	/** スパン1 */
	private Span span1_field = new Span();
	/** スパン2 */
	private Span span2_field = new Span();
	/** スパン3 */
	private Span span3_field = new Span();
	/** スパン4 */
	private Span span4_field = new Span();
	
	/** 画像スパン1 */
	private Span span_img1_field = new Span();
	/** 画像スパン2 */
	private Span span_img2_field = new Span();
	/** 画像スパン3 */
	private Span span_img3_field = new Span();
	/** 画像スパン4 */
	private Span span_img4_field = new Span();
	
	
	/** サブミット1*/
	private Submit submit1_field = new Submit();
	/** サブミット2 */
	private Submit submit2_field = new Submit();
	/** サブミット3 */
	private Submit submit3_field = new Submit();
	/** サブミット4 */
	private Submit submit4_field = new Submit();
	
	
	/**
	 * getText1_field
	 * @return Returns the text1_field.
	 */
	public Text getText1_field() {
		return text1_field;
	}
	/**
	 * setText1_field
	 * @param text1_field The text1_field to set.
	 */
	public void setText1_field(Text text1_field) {
		this.text1_field = text1_field;
	}
	/**
	 * getText2_field
	 * @return Returns the text2_field.
	 */
	public Text getText2_field() {
		return text2_field;
	}
	/**
	 * setText2_field
	 * @param text2_field The text2_field to set.
	 */
	public void setText2_field(Text text2_field) {
		this.text2_field = text2_field;
	}
	/**
	 * getText3_field
	 * @return Returns the text3_field.
	 */
	public Text getText3_field() {
		return text3_field;
	}
	/**
	 * setText3_field
	 * @param text3_field The text3_field to set.
	 */
	public void setText3_field(Text text3_field) {
		this.text3_field = text3_field;
	}
	/**
	 * getText4_field
	 * @return Returns the text4_field.
	 */
	public Text getText4_field() {
		return text4_field;
	}
	/**
	 * setText4_field
	 * @param text4_field The text4_field to set.
	 */
	public void setText4_field(Text text4_field) {
		this.text4_field = text4_field;
	}
	/**
	 * getPassword1_field
	 * @return Returns the password1_field.
	 */
	public PassWord getPassword1_field() {
		return password1_field;
	}
	/**
	 * setPassword1_field
	 * @param password1_field The password1_field to set.
	 */
	public void setPassword1_field(PassWord password1_field) {
		this.password1_field = password1_field;
	}
	/**
	 * getPassword2_field
	 * @return Returns the password2_field.
	 */
	public PassWord getPassword2_field() {
		return password2_field;
	}
	/**
	 * setPassword2_field
	 * @param password2_field The password2_field to set.
	 */
	public void setPassword2_field(PassWord password2_field) {
		this.password2_field = password2_field;
	}
	/**
	 * getPassword3_field
	 * @return Returns the password3_field.
	 */
	public PassWord getPassword3_field() {
		return password3_field;
	}
	/**
	 * setPassword3_field
	 * @param password3_field The password3_field to set.
	 */
	public void setPassword3_field(PassWord password3_field) {
		this.password3_field = password3_field;
	}
	/**
	 * getPassword4_field
	 * @return Returns the password4_field.
	 */
	public PassWord getPassword4_field() {
		return password4_field;
	}
	/**
	 * setPassword4_field
	 * @param password4_field The password4_field to set.
	 */
	public void setPassword4_field(PassWord password4_field) {
		this.password4_field = password4_field;
	}
	/**
	 * getCheckbox1_field
	 * @return Returns the checkbox1_field.
	 */
	public CheckBox getCheckbox1_field() {
		return checkbox1_field;
	}
	/**
	 * setCheckbox1_field
	 * @param checkbox1_field The checkbox1_field to set.
	 */
	public void setCheckbox1_field(CheckBox checkbox1_field) {
		this.checkbox1_field = checkbox1_field;
	}
	/**
	 * getCheckbox2_field
	 * @return Returns the checkbox2_field.
	 */
	public CheckBox getCheckbox2_field() {
		return checkbox2_field;
	}
	/**
	 * setCheckbox2_field
	 * @param checkbox2_field The checkbox2_field to set.
	 */
	public void setCheckbox2_field(CheckBox checkbox2_field) {
		this.checkbox2_field = checkbox2_field;
	}
	/**
	 * getCheckbox3_field
	 * @return Returns the checkbox3_field.
	 */
	public CheckBox getCheckbox3_field() {
		return checkbox3_field;
	}
	/**
	 * setCheckbox3_field
	 * @param checkbox3_field The checkbox3_field to set.
	 */
	public void setCheckbox3_field(CheckBox checkbox3_field) {
		this.checkbox3_field = checkbox3_field;
	}
	/**
	 * getCheckbox4_field
	 * @return Returns the checkbox4_field.
	 */
	public CheckBox getCheckbox4_field() {
		return checkbox4_field;
	}
	/**
	 * setCheckbox4_field
	 * @param checkbox4_field The checkbox4_field to set.
	 */
	public void setCheckbox4_field(CheckBox checkbox4_field) {
		this.checkbox4_field = checkbox4_field;
	}
	/**
	 * getRadio1_field
	 * @return Returns the radio1_field.
	 */
	public Radio getRadio1_field() {
		return radio1_field;
	}
	/**
	 * setRadio1_field
	 * @param radio1_field The radio1_field to set.
	 */
	public void setRadio1_field(Radio radio1_field) {
		this.radio1_field = radio1_field;
	}
	/**
	 * getRadio2_field
	 * @return Returns the radio2_field.
	 */
	public Radio getRadio2_field() {
		return radio2_field;
	}
	/**
	 * setRadio2_field
	 * @param radio2_field The radio2_field to set.
	 */
	public void setRadio2_field(Radio radio2_field) {
		this.radio2_field = radio2_field;
	}
	/**
	 * getRadio3_field
	 * @return Returns the radio3_field.
	 */
	public Radio getRadio3_field() {
		return radio3_field;
	}
	/**
	 * setRadio3_field
	 * @param radio3_field The radio3_field to set.
	 */
	public void setRadio3_field(Radio radio3_field) {
		this.radio3_field = radio3_field;
	}
	/**
	 * getRadio4_field
	 * @return Returns the radio4_field.
	 */
	public Radio getRadio4_field() {
		return radio4_field;
	}
	/**
	 * setRadio4_field
	 * @param radio4_field The radio4_field to set.
	 */
	public void setRadio4_field(Radio radio4_field) {
		this.radio4_field = radio4_field;
	}
	/**
	 * getFile1_field
	 * @return Returns the file1_field.
	 */
	public File getFile1_field() {
		return file1_field;
	}
	/**
	 * setFile1_field
	 * @param file_field The file1_field to set.
	 */
	public void setFile1_field(File file_field) {
		this.file1_field = file_field;
	}
	/**
	 * getFile2_field
	 * @return Returns the file2_field.
	 */
	public File getFile2_field() {
		return file2_field;
	}
	/**
	 * setFile2_field
	 * @param file2_field The file2_field to set.
	 */
	public void setFile2_field(File file2_field) {
		this.file2_field = file2_field;
	}
	/**
	 * getFile3_field
	 * @return Returns the file3_field.
	 */
	public File getFile3_field() {
		return file3_field;
	}
	/**
	 * setFile3_field
	 * @param file3_field The file3_field to set.
	 */
	public void setFile3_field(File file3_field) {
		this.file3_field = file3_field;
	}
	/**
	 * getFile4_field
	 * @return Returns the file4_field.
	 */
	public File getFile4_field() {
		return file4_field;
	}
	/**
	 * setFile4_field
	 * @param file4_field The file4_field to set.
	 */
	public void setFile4_field(File file4_field) {
		this.file4_field = file4_field;
	}

	
	
	/**
	 * getA1_field
	 * @return Returns the a1_field.
	 */
	public Link getA1_field() {
		return a1_field;
	}
	/**
	 * setA1_field
	 * @param a1_field The a1_field to set.
	 */
	public void setA1_field(Link a1_field) {
		this.a1_field = a1_field;
	}
	/**
	 * getA2_field
	 * @return Returns the a2_field.
	 */
	public Link getA2_field() {
		return a2_field;
	}
	/**
	 * setA2_field
	 * @param a2_field The a2_field to set.
	 */
	public void setA2_field(Link a2_field) {
		this.a2_field = a2_field;
	}
	/**
	 * getA3_field
	 * @return Returns the a3_field.
	 */
	public Link getA3_field() {
		return a3_field;
	}
	/**
	 * setA3_field
	 * @param a3_field The a3_field to set.
	 */
	public void setA3_field(Link a3_field) {
		this.a3_field = a3_field;
	}
	/**
	 * getA4_field
	 * @return Returns the a4_field.
	 */
	public Link getA4_field() {
		return a4_field;
	}
	/**
	 * setA4_field
	 * @param a4_field The a4_field to set.
	 */
	public void setA4_field(Link a4_field) {
		this.a4_field = a4_field;
	}
	
	/**
	 * getA_img1_field
	 * @return Returns the a_img1_field.
	 */
	public Link getA_img1_field() {
		return a_img1_field;
	}
	/**
	 * setA_img1_field
	 * @param a_img1_field The a_img1_field to set.
	 */
	public void setA_img1_field(Link a_img1_field) {
		this.a_img1_field = a_img1_field;
	}
	/**
	 * getA_img2_field
	 * @return Returns the a_img2_field.
	 */
	public Link getA_img2_field() {
		return a_img2_field;
	}
	/**
	 * setA_img2_field
	 * @param a_img2_field The a_img2_field to set.
	 */
	public void setA_img2_field(Link a_img2_field) {
		this.a_img2_field = a_img2_field;
	}
	/**
	 * getA_img3_field
	 * @return Returns the a_img3_field.
	 */
	public Link getA_img3_field() {
		return a_img3_field;
	}
	/**
	 * setA_img3_field
	 * @param a_img3_field The a_img3_field to set.
	 */
	public void setA_img3_field(Link a_img3_field) {
		this.a_img3_field = a_img3_field;
	}
	/**
	 * getA_img4_field
	 * @return Returns the a_img4_field.
	 */
	public Link getA_img4_field() {
		return a_img4_field;
	}
	/**
	 * setA_img4_field
	 * @param a_img4_field The a_img4_field to set.
	 */
	public void setA_img4_field(Link a_img4_field) {
		this.a_img4_field = a_img4_field;
	}
	
	
	/**
	 * getSelect1_field
	 * @return Returns the select1_field.
	 */
	public SelectOne getSelect1_field() {
		return select1_field;
	}
	/**
	 * setSelect1_field
	 * @param select1_field The select1_field to set.
	 */
	public void setSelect1_field(SelectOne select1_field) {
		this.select1_field = select1_field;
	}
	/**
	 * getSelect2_field
	 * @return Returns the select2_field.
	 */
	public SelectOne getSelect2_field() {
		return select2_field;
	}
	/**
	 * setSelect2_field
	 * @param select2_field The select2_field to set.
	 */
	public void setSelect2_field(SelectOne select2_field) {
		this.select2_field = select2_field;
	}
	/**
	 * getSelect3_field
	 * @return Returns the select3_field.
	 */
	public SelectOne getSelect3_field() {
		return select3_field;
	}
	/**
	 * setSelect3_field
	 * @param select3_field The select3_field to set.
	 */
	public void setSelect3_field(SelectOne select3_field) {
		this.select3_field = select3_field;
	}
	/**
	 * getSelect4_field
	 * @return Returns the select4_field.
	 */
	public SelectOne getSelect4_field() {
		return select4_field;
	}
	/**
	 * setSelect4_field
	 * @param select4_field The select4_field to set.
	 */
	public void setSelect4_field(SelectOne select4_field) {
		this.select4_field = select4_field;
	}
	/**
	 * getSelect_multi1_field
	 * @return Returns the select_multi1_field.
	 */
	public SelectMulti getSelect_multi1_field() {
		return select_multi1_field;
	}
	/**
	 * setSelect_multi1_field
	 * @param select_multi1_field The select_multi1_field to set.
	 */
	public void setSelect_multi1_field(SelectMulti select_multi1_field) {
		this.select_multi1_field = select_multi1_field;
	}
	/**
	 * getSelect_multi2_field
	 * @return Returns the select_multi2_field.
	 */
	public SelectMulti getSelect_multi2_field() {
		return select_multi2_field;
	}
	/**
	 * setSelect_multi2_field
	 * @param select_multi2_field The select_multi2_field to set.
	 */
	public void setSelect_multi2_field(SelectMulti select_multi2_field) {
		this.select_multi2_field = select_multi2_field;
	}
	/**
	 * getSelect_multi3_field
	 * @return Returns the select_multi3_field.
	 */
	public SelectMulti getSelect_multi3_field() {
		return select_multi3_field;
	}
	/**
	 * setSelect_multi3_field
	 * @param select_multi3_field The select_multi3_field to set.
	 */
	public void setSelect_multi3_field(SelectMulti select_multi3_field) {
		this.select_multi3_field = select_multi3_field;
	}
	/**
	 * getSelect_multi4_field
	 * @return Returns the select_multi4_field.
	 */
	public SelectMulti getSelect_multi4_field() {
		return select_multi4_field;
	}
	/**
	 * setSelect_multi4_field
	 * @param select_multi4_field The select_multi4_field to set.
	 */
	public void setSelect_multi4_field(SelectMulti select_multi4_field) {
		this.select_multi4_field = select_multi4_field;
	}
	/**
	 * getTextarea1_field
	 * @return Returns the textarea1_field.
	 */
	public TextArea getTextarea1_field() {
		return textarea1_field;
	}
	/**
	 * setTextarea1_field
	 * @param textarea1_field The textarea1_field to set.
	 */
	public void setTextarea1_field(TextArea textarea1_field) {
		this.textarea1_field = textarea1_field;
	}
	/**
	 * getTextarea2_field
	 * @return Returns the textarea2_field.
	 */
	public TextArea getTextarea2_field() {
		return textarea2_field;
	}
	/**
	 * setTextarea2_field
	 * @param textarea2_field The textarea2_field to set.
	 */
	public void setTextarea2_field(TextArea textarea2_field) {
		this.textarea2_field = textarea2_field;
	}
	/**
	 * getTextarea3_field
	 * @return Returns the textarea3_field.
	 */
	public TextArea getTextarea3_field() {
		return textarea3_field;
	}
	/**
	 * setTextarea3_field
	 * @param textarea3_field The textarea3_field to set.
	 */
	public void setTextarea3_field(TextArea textarea3_field) {
		this.textarea3_field = textarea3_field;
	}
	/**
	 * getTextarea4_field
	 * @return Returns the textarea4_field.
	 */
	public TextArea getTextarea4_field() {
		return textarea4_field;
	}
	/**
	 * setTextarea4_field
	 * @param textarea4_field The textarea4_field to set.
	 */
	public void setTextarea4_field(TextArea textarea4_field) {
		this.textarea4_field = textarea4_field;
	}
	
	/**
	 * getSpan1_field
	 * @return Returns the span1_field.
	 */
	public Span getSpan1_field() {
		return span1_field;
	}
	/**
	 * setSpan1_field
	 * @param span1_field The span1_field to set.
	 */
	public void setSpan1_field(Span span1_field) {
		this.span1_field = span1_field;
	}
	/**
	 * getSpan2_field
	 * @return Returns the span2_field.
	 */
	public Span getSpan2_field() {
		return span2_field;
	}
	/**
	 * setSpan2_field
	 * @param span2_field The span2_field to set.
	 */
	public void setSpan2_field(Span span2_field) {
		this.span2_field = span2_field;
	}
	/**
	 * getSpan3_field
	 * @return Returns the span3_field.
	 */
	public Span getSpan3_field() {
		return span3_field;
	}
	/**
	 * setSpan3_field
	 * @param span3_field The span3_field to set.
	 */
	public void setSpan3_field(Span span3_field) {
		this.span3_field = span3_field;
	}
	/**
	 * getSpan4_field
	 * @return Returns the span4_field.
	 */
	public Span getSpan4_field() {
		return span4_field;
	}
	/**
	 * setSpan4_field
	 * @param span4_field The span4_field to set.
	 */
	public void setSpan4_field(Span span4_field) {
		this.span4_field = span4_field;
	}
	
	/**
	 * getSpan_img1_field
	 * @return Returns the span_img1_field.
	 */
	public Span getSpan_img1_field() {
		return span_img1_field;
	}
	/**
	 * setSpan_img1_field
	 * @param span_img1_field The span_img1_field to set.
	 */
	public void setSpan_img1_field(Span span_img1_field) {
		this.span_img1_field = span_img1_field;
	}
	/**
	 * getSpan_img2_field
	 * @return Returns the span_img2_field.
	 */
	public Span getSpan_img2_field() {
		return span_img2_field;
	}
	/**
	 * setSpan_img2_field
	 * @param span_img2_field The span_img2_field to set.
	 */
	public void setSpan_img2_field(Span span_img2_field) {
		this.span_img2_field = span_img2_field;
	}
	/**
	 * getSpan_img3_field
	 * @return Returns the span_img3_field.
	 */
	public Span getSpan_img3_field() {
		return span_img3_field;
	}
	/**
	 * setSpan_img3_field
	 * @param span_img3_field The span_img3_field to set.
	 */
	public void setSpan_img3_field(Span span_img3_field) {
		this.span_img3_field = span_img3_field;
	}
	/**
	 * getSpan_img4_field
	 * @return Returns the span_img4_field.
	 */
	public Span getSpan_img4_field() {
		return span_img4_field;
	}
	/**
	 * setSpan_img4_field
	 * @param span_img4_field The span_img4_field to set.
	 */
	public void setSpan_img4_field(Span span_img4_field) {
		this.span_img4_field = span_img4_field;
	}
	
	
	
	
	/**
	 * getSubmit1_field
	 * @return Returns the submit1_field.
	 */
	public Submit getSubmit1_field() {
		return submit1_field;
	}
	/**
	 * setSubmit1_field
	 * @param submit1_field The submit1_field to set.
	 */
	public void setSubmit1_field(Submit submit1_field) {
		this.submit1_field = submit1_field;
	}
	/**
	 * getSubmit2_field
	 * @return Returns the submit2_field.
	 */
	public Submit getSubmit2_field() {
		return submit2_field;
	}
	/**
	 * setSubmit2_field
	 * @param submit2_field The submit2_field to set.
	 */
	public void setSubmit2_field(Submit submit2_field) {
		this.submit2_field = submit2_field;
	}
	/**
	 * getSubmit3_field
	 * @return Returns the submit3_field.
	 */
	public Submit getSubmit3_field() {
		return submit3_field;
	}
	/**
	 * setSubmit3_field
	 * @param submit3_field The submit3_field to set.
	 */
	public void setSubmit3_field(Submit submit3_field) {
		this.submit3_field = submit3_field;
	}
	/**
	 * getSubmit4_field
	 * @return Returns the submit4_field.
	 */
	public Submit getSubmit4_field() {
		return submit4_field;
	}
	/**
	 * setSubmit4_field
	 * @param submit4_field The submit4_field to set.
	 */
	public void setSubmit4_field(Submit submit4_field) {
		this.submit4_field = submit4_field;
	}

}
