/*
 * Form bean extending AbstractActionForm that holds four instances of each UI component type used
 * on a sample page: text, password, checkbox, radio, file, link, select, text area, span and
 * submit. It also holds a raw list, plus five radios and two submits kept apart from the numbered
 * groups. Every field is created eagerly with a no-argument constructor, so each getter returns a
 * non-null object unless a setter was given null. Getters return the stored object itself, and
 * setters replace it without copying, so changes made through a returned component are seen by the
 * form.
 */
package jp.co.solnelin.swc.commons.struts.sample.form;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnelin.swc.commons.struts.AbstractActionForm;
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
 * Property names come from JavaBeans accessor naming: getText1_field and setText1_field form the
 * property text1_field. Renaming a field without its accessor pair, or the reverse, changes the
 * name that introspection reports.
 */
public class SampleFrameCheckForm extends AbstractActionForm {
	
	// text
	private Text text1_field = new Text();
	/**
	 * The four Text fields are separate objects, so a value set on text2_field leaves text1_field,
	 * text3_field and text4_field unchanged.
	 */
	private Text text2_field = new Text();
	private Text text3_field = new Text();
	private Text text4_field = new Text();
	
	// password
	private PassWord password1_field = new PassWord();
	/**
	 * The properties are password1_field to password4_field, with a lowercase w, because the name
	 * comes from the accessor and not from the type name PassWord.
	 */
	private PassWord password2_field = new PassWord();
	private PassWord password3_field = new PassWord();
	private PassWord password4_field = new PassWord();
	
	// checkbox
	private CheckBox checkbox1_field = new CheckBox();
	private CheckBox checkbox2_field = new CheckBox();
	private CheckBox checkbox3_field = new CheckBox();
	private CheckBox checkbox4_field = new CheckBox();
	
	// radio
	private Radio radio1_field = new Radio();
	/**
	 * These numbered radios are separate from the five unnumbered Radio fields declared further
	 * down, although all share the type.
	 */
	private Radio radio2_field = new Radio();
	private Radio radio3_field = new Radio();
	private Radio radio4_field = new Radio();
	
	// file
	private File file1_field = new File();
	/**
	 * File here is the imported jp.co.solnelin.swc.commons.struts.ui.File, not java.io.File.
	 */
	private File file2_field = new File();
	private File file3_field = new File();
	private File file4_field = new File();
	
	// link
	private Link a1_field = new Link();
	/**
	 * The properties are a1_field to a4_field. Introspection lowercases the A of getA1_field
	 * because the second character is not upper case.
	 */
	private Link a2_field = new Link();
	private Link a3_field = new Link();
	private Link a4_field = new Link();
	
	// image
	private Link a_img1_field = new Link();
	/**
	 * These are Link objects like a1_field, but they are reached as a_img1_field to a_img4_field;
	 * the A of getA_img1_field is lowercased by the same rule.
	 */
	private Link a_img2_field = new Link();
	private Link a_img3_field = new Link();
	private Link a_img4_field = new Link();
	
	// select
	private SelectOne select1_field = new SelectOne();
	private SelectOne select2_field = new SelectOne();
	private SelectOne select3_field = new SelectOne();
	private SelectOne select4_field = new SelectOne();
	
	// select-multi
	private SelectMulti select_multi1_field = new SelectMulti();
	/**
	 * SelectMulti is a different type from the SelectOne used for select1_field to select4_field,
	 * so a setter of one group does not accept an object of the other.
	 */
	private SelectMulti select_multi2_field = new SelectMulti();
	private SelectMulti select_multi3_field = new SelectMulti();
	private SelectMulti select_multi4_field = new SelectMulti();
	
	// textarea
	private TextArea textarea1_field = new TextArea();
	private TextArea textarea2_field = new TextArea();
	private TextArea textarea3_field = new TextArea();
	private TextArea textarea4_field = new TextArea();
	
	// response text
	private Span span1_field = new Span();
	private Span span2_field = new Span();
	private Span span3_field = new Span();
	private Span span4_field = new Span();
	
	// response image
	private Span span_img1_field = new Span();
	private Span span_img2_field = new Span();
	private Span span_img3_field = new Span();
	private Span span_img4_field = new Span();
	
	// submit
	private Submit submit1_field = new Submit();
	private Submit submit2_field = new Submit();
	private Submit submit3_field = new Submit();
	private Submit submit4_field = new Submit();
	
	/**
	 * A raw List, so no element type is enforced. It starts as an empty ArrayList rather than
	 * null.
	 */
	private List plurallist = new ArrayList();
	
	//表示用属性
	private Radio radio_bgcolor = new Radio();
	/**
	 * The setters for these five radios, and for the two submits below, name their parameter
	 * radio_params or submit_params. Each is still a property named after its accessor, for
	 * example radio_bgcolor.
	 */
	private Radio radio_color = new Radio();
	private Radio radio_exist_false = new Radio();
	private Radio radio_enable = new Radio();
	private Radio radio_style = new Radio();
	
	private Submit submit_no_validation = new Submit();
	private Submit submit_run_validation = new Submit();

	public Text getText1_field() {
		return this.text1_field;
	}

	public void setText1_field(Text text1_field) {
		// A null argument is stored as is, after which getText1_field returns null.
		this.text1_field = text1_field;
	}

	public Text getText2_field() {
		return this.text2_field;
	}

	public void setText2_field(Text text2_field) {
		this.text2_field = text2_field;
	}

	public Text getText3_field() {
		return this.text3_field;
	}

	public void setText3_field(Text text3_field) {
		this.text3_field = text3_field;
	}

	public Text getText4_field() {
		return this.text4_field;
	}

	public void setText4_field(Text text4_field) {
		this.text4_field = text4_field;
	}

	/**
	 * getPassword1_field and setPassword1_field use the same PassWord type, which JavaBeans needs
	 * in order to pair them into one read-write property.
	 */
	public PassWord getPassword1_field() {
		return this.password1_field;
	}

	public void setPassword1_field(PassWord password1_field) {
		this.password1_field = password1_field;
	}

	public PassWord getPassword2_field() {
		return this.password2_field;
	}

	public void setPassword2_field(PassWord password2_field) {
		this.password2_field = password2_field;
	}

	public PassWord getPassword3_field() {
		return this.password3_field;
	}

	public void setPassword3_field(PassWord password3_field) {
		this.password3_field = password3_field;
	}

	public PassWord getPassword4_field() {
		return this.password4_field;
	}

	public void setPassword4_field(PassWord password4_field) {
		this.password4_field = password4_field;
	}

	public CheckBox getCheckbox1_field() {
		return this.checkbox1_field;
	}

	public void setCheckbox1_field(CheckBox checkbox1_field) {
		this.checkbox1_field = checkbox1_field;
	}

	public CheckBox getCheckbox2_field() {
		return this.checkbox2_field;
	}

	public void setCheckbox2_field(CheckBox checkbox2_field) {
		this.checkbox2_field = checkbox2_field;
	}

	public CheckBox getCheckbox3_field() {
		return this.checkbox3_field;
	}

	public void setCheckbox3_field(CheckBox checkbox3_field) {
		this.checkbox3_field = checkbox3_field;
	}

	public CheckBox getCheckbox4_field() {
		return this.checkbox4_field;
	}

	public void setCheckbox4_field(CheckBox checkbox4_field) {
		this.checkbox4_field = checkbox4_field;
	}

	/**
	 * The property radio1_field holds a single Radio object; a replacement passed to
	 * setRadio1_field takes its place for every later read.
	 */
	public Radio getRadio1_field() {
		return this.radio1_field;
	}

	public void setRadio1_field(Radio radio1_field) {
		this.radio1_field = radio1_field;
	}

	public Radio getRadio2_field() {
		return this.radio2_field;
	}

	public void setRadio2_field(Radio radio2_field) {
		this.radio2_field = radio2_field;
	}

	public Radio getRadio3_field() {
		return this.radio3_field;
	}

	public void setRadio3_field(Radio radio3_field) {
		this.radio3_field = radio3_field;
	}

	public Radio getRadio4_field() {
		return this.radio4_field;
	}

	public void setRadio4_field(Radio radio4_field) {
		this.radio4_field = radio4_field;
	}

	/**
	 * Returns the ui File component created with the form; the type is not java.io.File.
	 */
	public File getFile1_field() {
		return this.file1_field;
	}

	public void setFile1_field(File file1_field) {
		this.file1_field = file1_field;
	}

	public File getFile2_field() {
		return this.file2_field;
	}

	public void setFile2_field(File file2_field) {
		this.file2_field = file2_field;
	}

	public File getFile3_field() {
		return this.file3_field;
	}

	public void setFile3_field(File file3_field) {
		this.file3_field = file3_field;
	}

	public File getFile4_field() {
		return this.file4_field;
	}

	public void setFile4_field(File file4_field) {
		this.file4_field = file4_field;
	}

	/**
	 * Reached through the property name a1_field, with a lowercase a, even though the accessor is
	 * written getA1_field.
	 */
	public Link getA1_field() {
		return this.a1_field;
	}

	public void setA1_field(Link a1_field) {
		this.a1_field = a1_field;
	}

	public Link getA2_field() {
		return this.a2_field;
	}

	public void setA2_field(Link a2_field) {
		this.a2_field = a2_field;
	}

	public Link getA3_field() {
		return this.a3_field;
	}

	public void setA3_field(Link a3_field) {
		this.a3_field = a3_field;
	}

	public Link getA4_field() {
		return this.a4_field;
	}

	public void setA4_field(Link a4_field) {
		this.a4_field = a4_field;
	}

	/**
	 * The property is a_img1_field: the underscore is kept, and only the leading A is lowercased.
	 */
	public Link getA_img1_field() {
		return this.a_img1_field;
	}

	public void setA_img1_field(Link a_img1_field) {
		this.a_img1_field = a_img1_field;
	}

	public Link getA_img2_field() {
		return this.a_img2_field;
	}

	public void setA_img2_field(Link a_img2_field) {
		this.a_img2_field = a_img2_field;
	}

	public Link getA_img3_field() {
		return this.a_img3_field;
	}

	public void setA_img3_field(Link a_img3_field) {
		this.a_img3_field = a_img3_field;
	}

	public Link getA_img4_field() {
		return this.a_img4_field;
	}

	public void setA_img4_field(Link a_img4_field) {
		this.a_img4_field = a_img4_field;
	}

	/**
	 * Holds a SelectOne; setSelect1_field accepts only that type, not the SelectMulti of the
	 * select_multi group.
	 */
	public SelectOne getSelect1_field() {
		return this.select1_field;
	}

	public void setSelect1_field(SelectOne select1_field) {
		this.select1_field = select1_field;
	}

	public SelectOne getSelect2_field() {
		return this.select2_field;
	}

	public void setSelect2_field(SelectOne select2_field) {
		this.select2_field = select2_field;
	}

	public SelectOne getSelect3_field() {
		return this.select3_field;
	}

	public void setSelect3_field(SelectOne select3_field) {
		this.select3_field = select3_field;
	}

	public SelectOne getSelect4_field() {
		return this.select4_field;
	}

	public void setSelect4_field(SelectOne select4_field) {
		this.select4_field = select4_field;
	}

	/**
	 * The property is select_multi1_field, with the underscore kept exactly as in the accessor
	 * name.
	 */
	public SelectMulti getSelect_multi1_field() {
		return this.select_multi1_field;
	}

	public void setSelect_multi1_field(SelectMulti select_multi1_field) {
		this.select_multi1_field = select_multi1_field;
	}

	public SelectMulti getSelect_multi2_field() {
		return this.select_multi2_field;
	}

	public void setSelect_multi2_field(SelectMulti select_multi2_field) {
		this.select_multi2_field = select_multi2_field;
	}

	public SelectMulti getSelect_multi3_field() {
		return this.select_multi3_field;
	}

	public void setSelect_multi3_field(SelectMulti select_multi3_field) {
		this.select_multi3_field = select_multi3_field;
	}

	public SelectMulti getSelect_multi4_field() {
		return this.select_multi4_field;
	}

	public void setSelect_multi4_field(SelectMulti select_multi4_field) {
		this.select_multi4_field = select_multi4_field;
	}

	/**
	 * The property is textarea1_field with a lowercase a in the middle, taken from
	 * getTextarea1_field even though the type is written TextArea.
	 */
	public TextArea getTextarea1_field() {
		return this.textarea1_field;
	}

	public void setTextarea1_field(TextArea textarea1_field) {
		this.textarea1_field = textarea1_field;
	}

	public TextArea getTextarea2_field() {
		return this.textarea2_field;
	}

	public void setTextarea2_field(TextArea textarea2_field) {
		this.textarea2_field = textarea2_field;
	}

	public TextArea getTextarea3_field() {
		return this.textarea3_field;
	}

	public void setTextarea3_field(TextArea textarea3_field) {
		this.textarea3_field = textarea3_field;
	}

	public TextArea getTextarea4_field() {
		return this.textarea4_field;
	}

	public void setTextarea4_field(TextArea textarea4_field) {
		this.textarea4_field = textarea4_field;
	}

	/**
	 * span1_field to span4_field and span_img1_field to span_img4_field are eight separate Span
	 * objects, each replaced only through its own setter.
	 */
	public Span getSpan1_field() {
		return this.span1_field;
	}

	public void setSpan1_field(Span span1_field) {
		this.span1_field = span1_field;
	}

	public Span getSpan2_field() {
		return this.span2_field;
	}

	public void setSpan2_field(Span span2_field) {
		this.span2_field = span2_field;
	}

	public Span getSpan3_field() {
		return this.span3_field;
	}

	public void setSpan3_field(Span span3_field) {
		this.span3_field = span3_field;
	}

	public Span getSpan4_field() {
		return this.span4_field;
	}

	public void setSpan4_field(Span span4_field) {
		this.span4_field = span4_field;
	}

	public Span getSpan_img1_field() {
		return this.span_img1_field;
	}

	public void setSpan_img1_field(Span span_img1_field) {
		this.span_img1_field = span_img1_field;
	}

	public Span getSpan_img2_field() {
		return this.span_img2_field;
	}

	public void setSpan_img2_field(Span span_img2_field) {
		this.span_img2_field = span_img2_field;
	}

	public Span getSpan_img3_field() {
		return this.span_img3_field;
	}

	public void setSpan_img3_field(Span span_img3_field) {
		this.span_img3_field = span_img3_field;
	}

	public Span getSpan_img4_field() {
		return this.span_img4_field;
	}

	public void setSpan_img4_field(Span span_img4_field) {
		this.span_img4_field = span_img4_field;
	}

	/**
	 * submit1_field to submit4_field are independent of submit_no_validation and
	 * submit_run_validation, although all share the Submit type.
	 */
	public Submit getSubmit1_field() {
		return this.submit1_field;
	}

	public void setSubmit1_field(Submit submit1_field) {
		this.submit1_field = submit1_field;
	}

	public Submit getSubmit2_field() {
		return this.submit2_field;
	}

	public void setSubmit2_field(Submit submit2_field) {
		this.submit2_field = submit2_field;
	}

	public Submit getSubmit3_field() {
		return this.submit3_field;
	}

	public void setSubmit3_field(Submit submit3_field) {
		this.submit3_field = submit3_field;
	}

	public Submit getSubmit4_field() {
		return this.submit4_field;
	}

	public void setSubmit4_field(Submit submit4_field) {
		this.submit4_field = submit4_field;
	}

	public List getPlurallist() {
		// Returns the live list, so adding to it changes the form without calling setPlurallist.
		return this.plurallist;
	}

	public void setPlurallist(List plurallist) {
		// Replaces the list reference. A null argument is stored, and getPlurallist then returns
		// null.
		this.plurallist = plurallist;
	}
	
	public Radio getRadio_bgcolor() {
		// Reads the field without this, which is the same field the setter writes.
		return radio_bgcolor;
	}

	public void setRadio_bgcolor(Radio radio_params) {
		this.radio_bgcolor = radio_params;
	}
	
	public Radio getRadio_color() {
		return radio_color;
	}

	public void setRadio_color(Radio radio_params) {
		this.radio_color = radio_params;
	}

	public Radio getRadio_exist_false() {
		return radio_exist_false;
	}

	public void setRadio_exist_false(Radio radio_params) {
		this.radio_exist_false = radio_params;
	}

	public Radio getRadio_enable() {
		return radio_enable;
	}

	public void setRadio_enable(Radio radio_params) {
		this.radio_enable = radio_params;
	}

	public Radio getRadio_style() {
		return radio_style;
	}

	public void setRadio_style(Radio radio_params) {
		this.radio_style = radio_params;
	}
	
	public Submit getSubmit_no_validation() {
		// Returned directly like the numbered submits; the property name is submit_no_validation.
		return submit_no_validation;
	}

	public void setSubmit_no_validation(Submit submit_params) {
		this.submit_no_validation = submit_params;
	}
	
	public Submit getSubmit_run_validation() {
		// The property name is submit_run_validation, set only through setSubmit_run_validation.
		return submit_run_validation;
	}

	public void setSubmit_run_validation(Submit submit_params) {
		this.submit_run_validation = submit_params;
	}

}
