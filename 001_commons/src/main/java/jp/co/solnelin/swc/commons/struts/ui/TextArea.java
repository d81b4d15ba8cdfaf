package jp.co.solnelin.swc.commons.struts.ui;

/**
 * 複数行テキスト入力(textarea)に相当するクラス
 */
public class TextArea extends Text {

}
