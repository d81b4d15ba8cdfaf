/*
 * Lazily creates one shared instance that reads the content directory from the content.location
 * file in the properties directory. The file must contain exactly one line, and both paths are
 * given a trailing slash.
 */
package jp.co.solnelin.swc.commons.struts;

import java.util.ArrayList;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoUtils;

/**
 * Contentsのディレクトリを取得するクラス<br>
 * コンテンツのディレクトリはプロパティ配下の<br>
 * content.location に記載する<br>
 * 末尾にセパレーター[/]が記載されていない場合はセパレーターを追加する
 */
public class ContentLocation {

	private static ContentLocation instance = null;

	private String contentLocationDir = "";

	private ContentLocation(){

		try {
			// Any failure, such as an unreadable file, a line count other than one, or an empty
			// line, surfaces as IllegalStateException.
			String path = addEndSlash(StcLibProperty.propertiesDir) + "content.location";
			ArrayList ls = DaoUtils.readFile(path);
			if (ls.size() != 1){
				throw new Exception("");
			}

			contentLocationDir = addEndSlash((String)ls.get(0));

		}catch(Exception e){

			throw new IllegalStateException("コンテンツディレクトリが指定されていません。" +
					"プロパティディレクトリ配下に " +
					"content.location ファイルを置いてコンテンツディレクトリを記載してください。");

		}
	}

	/**
	 * インスタンス取得
	 * @return ContentLocationオブジェクト
	 */
	public static ContentLocation  getInstance(){

		if (ContentLocation.instance == null){
			 ContentLocation.instance = new ContentLocation();
		}

		return ContentLocation.instance;
	}


	/**
	 * コンテンツディレクトリの取得
	 * @return コンテンツディレクトリ
	 */
	public String getLocation(){
		return contentLocationDir;
	}

	/**
	 * 末尾にセパレーター[/]を追加する<BR>
	 * 文字列の最後が[/]である場合は何もしない
	 * @param arg パス文字列
	 * @return セパレーター[/]追加後のパス文字列
	 */
	private String addEndSlash(String arg){

		// For example, /data/content becomes /data/content/. An empty string throws here and is
		// turned into the constructor's IllegalStateException.
		if (arg.charAt(arg.length()-1) != '/'){
			arg = arg + "/";
		}

		return arg;
	}


}
