package jp.co.solnelin.swc.commons.struts.ui;

/**
 * チェックボックス(input type="checkbox")に相当するクラス
 */
public class CheckBox extends Text {

}
