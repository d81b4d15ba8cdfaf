/*
 * Loads named validation rules from an XML file in the properties directory once, through a
 * synchronized lazy singleton, and runs them on demand. The constructor maps each rule name to an
 * ordered list of checker classes, each with its string parameters. executeValid looks up a rule,
 * creates a fresh checker for each entry, calls it with the targets and parameters, and stops at
 * the first failing result. The rules map is filled only during construction and only read
 * afterwards.
 */
package jp.co.solnelin.swc.commons.validator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.validator.behavior.Validatable;
import jp.co.solnelin.swc.commons.validator.exceptions.ValidationCheckerImplException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * バリデーションエンジンです。<br>
 * &lt;properties&gt;/validation/ValidationEngineConfig.xml のルール定義を一度だけ読み込み、<br>
 * ルールが指定するチェッカー実装クラスを順に実行します。<br>
 * <pre>
 * &lt;ValidationEngineConfig&gt;
 *   &lt;Rule name="ルール名"&gt;
 *     &lt;Checker class="チェッカー実装クラス"&gt;
 *       &lt;Parameter name="パラメータ名" value="値"/&gt;
 *     &lt;/Checker&gt;
 *   &lt;/Rule&gt;
 * &lt;/ValidationEngineConfig&gt;
 * </pre>
 */
public class Validator {

    /**
     * エンジン定義ファイル名
     */
    public static final String ENGINE_CONFIG_FILE_NAME = "ValidationEngineConfig.xml";

    private static Validator instance = null;

    /**
     * ルール名→{@link ClassAndParameterPair}のリスト
     */
    private Map rules = new HashMap();

    private Validator() throws ParserConfigurationException, IOException, SAXException, ClassNotFoundException {

        StringBuffer filePathBuffer = new StringBuffer();
        filePathBuffer.append(StcLibProperty.propertiesDir).append("/validation/").append(ENGINE_CONFIG_FILE_NAME);

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // 外部エンティティは解決しない
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

        Document document = null;
        FileInputStream fileInputStream = new FileInputStream(filePathBuffer.toString());
        try {
            // The file is read as MS932 text through a Reader, so the encoding in the XML
            // declaration is not used to decode it; the stream is closed even when parsing fails.
            document = documentBuilder.parse(new InputSource(new InputStreamReader(fileInputStream, "MS932")));
        } finally {
            fileInputStream.close();
        }

        // getElementsByTagName matches descendants at any depth in document order; a rule name
        // that appears twice keeps only the later rule, because put replaces the earlier list.
        NodeList ruleList = document.getDocumentElement().getElementsByTagName("Rule");
        for (int i = 0; i < ruleList.getLength(); i++) {
            Element ruleElement = (Element) ruleList.item(i);
            List pairs = new ArrayList();
            NodeList checkerList = ruleElement.getElementsByTagName("Checker");
            for (int j = 0; j < checkerList.getLength(); j++) {
                Element checkerElement = (Element) checkerList.item(j);
                Map parameters = new HashMap();
                NodeList parameterList = checkerElement.getElementsByTagName("Parameter");
                for (int k = 0; k < parameterList.getLength(); k++) {
                    Element parameterElement = (Element) parameterList.item(k);
                    // A repeated parameter name inside one checker keeps only its last value.
                    parameters.put(parameterElement.getAttribute("name"), parameterElement.getAttribute("value"));
                }
                ClassAndParameterPair pair = new ClassAndParameterPair();
                // The checker class is resolved while loading, so an unknown class name makes
                // getInstance fail with ClassNotFoundException instead of failing later during
                // validation.
                pair.setValidationClass(Class.forName(checkerElement.getAttribute("class")));
                pair.setParameters(parameters);
                pairs.add(pair);
            }
            rules.put(ruleElement.getAttribute("name"), pairs);
        }
    }

    /**
     * エンジンを取得します。初回にエンジン定義を読み込みます。<br>
     * @return エンジン
     */
    public static synchronized Validator getInstance() throws ParserConfigurationException, IOException, SAXException, ClassNotFoundException {
        // instance stays null when construction throws, so the next call tries to load the file
        // again.
        if (instance == null) {
            instance = new Validator();
        }
        return instance;
    }

    /**
     * 対象群にルールのチェッカーを定義順に実行し、最初に失敗した結果(すべて成功ならその結果)を返します。<br>
     * @param targets バリデーション対象群
     * @param ruleName ルール名
     * @return バリデーション結果
     * @throws ValidationCheckerImplException ルールが定義されていない、またはチェッカーでエラーが発生した。
     */
    public ValidationResult executeValid(ValidationTargets targets, String ruleName) throws InstantiationException, IllegalAccessException, ValidationCheckerImplException {

        List pairs = (List) rules.get(ruleName);
        // A rule name missing from the file, null included, ends in ValidationCheckerImplException
        // before any checker runs.
        if (pairs == null) {
            throw new ValidationCheckerImplException("ルール" + ruleName + "はエンジン定義に存在しません。");
        }

        // Returned unchanged when the rule lists no checkers.
        ValidationResult result = new ValidationResult();
        Iterator cursor = pairs.iterator();
        while (cursor.hasNext()) {
            ClassAndParameterPair pair = (ClassAndParameterPair) cursor.next();
            // A new checker is created on every call, so no checker state carries over between
            // calls; instantiation failures propagate unwrapped because this line sits outside the
            // try.
            Object checker = pair.getValidationClass().newInstance();
            try {
                // The cast is inside the try, so a configured class that does not implement
                // Validatable surfaces as ValidationCheckerImplException with the
                // ClassCastException as its cause.
                result = ((Validatable) checker).isValid(targets, pair.getParameters());
            } catch (RuntimeException e) {
                throw new ValidationCheckerImplException("ルール" + ruleName + "のチェッカー" + pair.getValidationClass().getName() + "でエラーが発生しました。", e);
            }
            // Checkers after the first failure never run: for checkers A, B and C where B fails,
            // B's result is returned and C is never created.
            if (!result.isSuccess()) {
                return result;
            }
        }
        // Reached only when every checker succeeded; holds the last checker's result.
        return result;
    }
}
