/*
 * StcLib の代替 (stand-in for StcLib, which is not available here).
 * SWC commons が呼ぶメンバだけを持つ。
 */
package jp.co.solnelin.stc.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * StcLib の設定の代替。
 * <P>
 * 設定ファイルのディレクトリと、その文字コードを保持する。
 * コンストラクタは propertiesDir の stcliblog4j.properties でログを設定する。
 * </P>
 */
public class StcLibProperty {

	/** 設定ファイルのディレクトリ */
	public static String propertiesDir = null;

	/** 設定ファイル(database.properties)の文字コード */
	public static String propertyFilesEncoding = "MS932";

	/** ログ設定ファイル名 */
	private static final String LOG4J_FILENAME = "stcliblog4j.properties";

	/**
	 * StcLib を起動する。
	 * @param executeMode 実行モード(release など)
	 * @param databaseUse データベースを使うかどうか
	 */
	public StcLibProperty(String executeMode, String databaseUse) {
		File file = new File(propertiesDir, LOG4J_FILENAME);
		Properties properties = new Properties();
		try {
			InputStreamReader in = new InputStreamReader(new FileInputStream(file), propertyFilesEncoding);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(file.getPath() + "を読み込めません。" + e.getMessage());
		}
		PropertyConfigurator.configure(properties);
	}
}
