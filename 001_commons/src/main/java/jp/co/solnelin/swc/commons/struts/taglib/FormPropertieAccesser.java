/*
 * Defines dot-prefixed string suffixes as public static constants covering value, colors,
 * existence, visibility, enablement, style, choice and display sets, image, text, attributes,
 * format and check error; the class has no state or methods.
 */
package jp.co.solnelin.swc.commons.struts.taglib;

public class FormPropertieAccesser {

	/**
	 * Every suffix starts with a dot, so it can be joined straight onto a base name without a
	 * separator.
	 */
	public static final String VALUE = ".value";
	
	public static final String COLOR = ".color";
	
	public static final String BGCOLOR = ".bgcolor";
	
	public static final String EXIST = ".exist";
	
	public static final String VISIBLE = ".visible";
	/**
	 * 使用可or不可
	 */
	public static final String ENABLE = ".enable";	
	/**
	 * スタイル
	 */
	public static final String STYLE = ".style";
	/**
	 * 選択肢集合
	 */
	public static final String VALUES = ".values";
	/**
	 * 表示集合
	 */
	public static final String ITEMS = ".items";
	/**
	 * 画像
	 */
	public static final String IMAGE = ".image";
	
	/**
	 * テキスト
	 */
	public static final String TXT = ".txt";

	public static final String ATTRIBUTES = ".attributes";
	
	public static final String FORMAT = ".format"; 
	
	/**
	 * エラチェックエラ
	 */
	public static final String ERR = ".checkErr";
}
