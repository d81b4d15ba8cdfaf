/*
 * Validates an ActionForm against an XML definition read from a file named after the form's class.
 * It selects the Form element with the requested id and walks its children recursively. A Table
 * node fetches a List of row beans by getter and walks its children once per row. A Validation
 * node gathers the UiInputElements named by its Field children into ValidationTargets, runs a
 * required check and then its rule through the Validator instance, and flags every invalid
 * element. Failures collect in two instance lists shared by the whole recursion;
 * executeValidations clears them first and, after the walk, removes duplicate messages, hands them
 * to the form and focuses the first invalid element.
 */
package jp.co.solnelin.swc.commons.validator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.struts.AbstractActionForm;
import jp.co.solnelin.swc.commons.struts.ui.Text;
import jp.co.solnelin.swc.commons.struts.ui.UiElement;
import jp.co.solnelin.swc.commons.struts.ui.UiInputElement;
import jp.co.solnelin.swc.commons.validator.exceptions.ValidationCheckerImplException;
import jp.co.solnelin.swc.commons.validator.exceptions.ValidationFrameException;

import org.apache.struts.action.ActionForm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ValidationManagerへの操作UI<br>
 */
public class FormValidationManager {

    /**
     * エラーメッセージ
     */
    private List errorMessageList = null;

    /**
     * Obtained once in the constructor and used by every validation call on this manager.
     */
    private Validator validator = null;

    /**
     * バリデーションエラーが発生した項目
     */
    private List invalidedObjects;
    
    /**
     * 　コンストラクタ<br>
     * @throws ValidationFrameException エンジン定義の読み込みに失敗した。
     */
    public FormValidationManager( ) throws ValidationFrameException{

        errorMessageList = new ArrayList();
        // Held as a List; elements are appended in traversal order, so index 0 is the first failed
        // element, which executeValidations uses for focus.
        invalidedObjects = new Stack();

        // Each checked exception from loading the engine definition is wrapped in
        // ValidationFrameException, with a message telling parse failure, read failure and a
        // missing checker class apart.
        try {
            validator = Validator.getInstance();
        } catch (ParserConfigurationException e) {
            throw new ValidationFrameException("バリデーション定義(エンジン定義ファイル)の分析に失敗しました。",e);
        } catch (IOException e) {
            throw new ValidationFrameException("バリデーション定義(エンジン定義ファイル)の読み取りに失敗しました。",e);
        } catch (SAXException e) {
            throw new ValidationFrameException("バリデーション定義(エンジン定義ファイル)の分析に失敗しました。",e);
        } catch (ClassNotFoundException e) {
            throw new ValidationFrameException("バリデーション定義(エンジン定義ファイル)で指定されるチェッカー実装クラスが存在しません。",e);
        }
        
    }
    
    /**
     * バリデーションエラーメッセージ一覧の提供<BR>
     *
     * @return バリデーションエラーメッセージ一覧
     */
    public List getErrorMessageList() {
        // Returns the field itself, so its contents reflect the most recent executeValidations
        // call and are cleared by the next one.
        return errorMessageList;
    }

    
    /**
     * 　画面定義ノードをたどってバリデーションを実行します。<br>
     * @param object UiElementを持つビーン
     * @param unknownNode 画面定義ノード
     * @param tableHierarchy 画面定義ツリーの階層情報（テーブルラベル用）
     * @param rowNumber 行数
     * @throws NoSuchFieldException 画面定義上のプロパティ名称がビーンに見つからなかった
     * @throws InstantiationException インスタンス生成に失敗した。
     * @throws IllegalAccessException getterアクセスに失敗した。
     * @throws ValidationCheckerImplException チェッカー実装クラスで何らかのエラーが発生した。
     */
    private void ComebackProcessing(Object object, Node unknownNode, Stack tableHierarchy, int rowNumber)throws NoSuchFieldException, InstantiationException, IllegalAccessException, ValidationCheckerImplException {

        // A Table node switches the bean context. Its name attribute is a property on the current
        // bean whose getter returns the row list, and dispname is pushed as a label prefix for
        // every field inside it.
        if ("Table".equals(unknownNode.getNodeName())) {
            String name = unknownNode.getAttributes().getNamedItem("name").getNodeValue();
            String dispname = unknownNode.getAttributes().getNamedItem("dispname").getNodeValue();
            
            // テーブルラベルの記録
            tableHierarchy.push(dispname);
            
            // 名称はビーンが保持している行リストの名称となる。
            List rowList = (List) getInstanceFromBean(object, name);
        
            // Row numbers count from 1; each row bean becomes the object against which the Table's
            // child Field names are resolved.
            Iterator rowCursor = rowList.iterator();
            int nowRowNumber = 0;
            while(rowCursor.hasNext()) {
                // UiElementを保持しているビーン
                Object nowRow = rowCursor.next();
                nowRowNumber++;
                // Recursion starts at the Table's first child and then continues through that
                // child's siblings, so every child of the Table is visited for each row.
                ComebackProcessing(nowRow, unknownNode.getFirstChild(), tableHierarchy, nowRowNumber);
            }

            // テーブルラベルの記録廃止
            tableHierarchy.pop();
        
        } else if ("Validation".equals(unknownNode.getNodeName())) {
            // Both rule and required must be present on a Validation element, because getNamedItem
            // returns null for an absent attribute.
            String rule = unknownNode.getAttributes().getNamedItem("rule").getNodeValue();
            String required = unknownNode.getAttributes().getNamedItem("required").getNodeValue();
            
            // すでにエラーが発生している項目があるか
            boolean alreadyErrorObjectFoundFlag = false;
            
            // Targets are keyed by each Field's key attribute, which is the name the checker uses
            // to address that value and its label.
            ValidationTargets targets = new ValidationTargets();
            Node fieldNode = unknownNode.getFirstChild();
            while(fieldNode != null) {
                // Non-Field children, including whitespace text nodes between elements, are
                // skipped.
                if (!("Field".equals(fieldNode.getNodeName()))) {
                    fieldNode = fieldNode.getNextSibling();
                    continue;
                }
                Element fieldElement = (Element) fieldNode;
                String key = fieldElement.getAttribute("key");
                String fieldName = fieldElement.getAttribute("name");
                String dispName = fieldElement.getAttribute("dispname");
                
                UiInputElement uiInputElement = (UiInputElement) getInstanceFromBean(object, fieldName);
                
                // If any listed field is already flagged, by an earlier rule in this walk or by
                // flags set before it, the whole Validation node is skipped and the partly filled
                // targets are discarded. This class only ever sets the flag to true, so a field
                // that failed once does not produce further messages from later rules that include
                // it.
                if (uiInputElement.isCheckErr()) {
                    // すでにエラーが発生している項目がある場合、解除するまで自分の項目はチェックしない
                    alreadyErrorObjectFoundFlag = true;
                    break;
                }
                
                targets.setValue(key, uiInputElement);
                {
                    // The label joins the enclosing non-empty table labels, outermost first, each
                    // followed by "の", then the field's dispname. For example, hierarchy ["明細",
                    // ""] with dispname "金額" gives "明細の金額".
                    StringBuffer labelBuffer = new StringBuffer();
                    Iterator cursor = tableHierarchy.iterator();
                    while(cursor.hasNext()) {
                        String tableLabel = (String) cursor.next();
                        if (tableLabel != null && tableLabel.length() > 0) {
                            labelBuffer.append(tableLabel).append("の");
                        }
                    }
                    labelBuffer.append(dispName);
                    targets.setLabel(key, labelBuffer.toString());
                }
                
                fieldNode = fieldNode.getNextSibling();
            }
            
            // Only when no field was already flagged do the required and rule checks run.
            if (!alreadyErrorObjectFoundFlag) {
                
                ValidationResult validationResult = null;
                // The required check runs only when the attribute is exactly "true", using the
                // fixed rule name "必須"; otherwise validationResult stays null.
                if ("true".equals(required)) {
                    //必須チェック
                    validationResult = validator.executeValid(targets, "必須");
                    if (!validationResult.isSuccess()) {
                        // エラー発生時
                        
                        // エラーメッセージの追加
                        errorMessageList.addAll(validationResult.getErrorMessageList());
                        
                        // フォーカス移動先指定
                        Iterator uiInputElementCursor = validationResult.getInvalidObjects().iterator();
                        while(uiInputElementCursor.hasNext()) {
                            UiInputElement uiInputElementBuffer = (UiInputElement) uiInputElementCursor.next();
                            uiInputElementBuffer.setCheckErr(true);
                            invalidedObjects.add(uiInputElementBuffer);
                        }
                    }
                }

                // The rule check runs unless the required check failed or every field is empty.
                // For example, with required="false" and every value "", isEmptyObjects returns
                // true and the rule is skipped, so optional blank fields pass.
                if (!((validationResult != null && !validationResult.isSuccess()) || isEmptyObjects(targets))) {
                    // タイプチェック
                    validationResult = validator.executeValid(targets, rule);

                    // Failures from the rule check are recorded the same way as required failures:
                    // messages are added and each invalid element is flagged and queued for focus.
                    if (!validationResult.isSuccess()) {
                        // エラー発生時
                        
                        // エラーメッセージの追加
                        errorMessageList.addAll(validationResult.getErrorMessageList());
                        
                        // フォーカス移動先指定
                        Iterator uiInputElementCursor = validationResult.getInvalidObjects().iterator();
                        while(uiInputElementCursor.hasNext()) {
                            UiInputElement uiInputElement = (UiInputElement) uiInputElementCursor.next();
                            uiInputElement.setCheckErr(true);
                            invalidedObjects.add(uiInputElement);
                        }
                    }
                }

            }
        }
        // Siblings are handled by recursion rather than a loop, so each sibling node, whitespace
        // text included, adds one stack frame.
        if (unknownNode.getNextSibling()!=null) {
            // 次の兄弟ノードの処理があればそれもたどっていく
            ComebackProcessing(object,unknownNode.getNextSibling(),tableHierarchy,rowNumber);
        }
        
    }

    /**
     * ターゲット内に<em>どれか</em>のチェック対象があるかどうかを示す。<br>
     * <em>すべて</em>がない場合trueを示す。<br>
     * 1つでもあればfalseを示す。<br>
     * <br>
     * サポートされるデータは{@link UiInputElement#getValue()}の戻り値のみである。
     * 
     * @param targets バリデーション対象群
     * @return 対象がない場合true
     */
    private boolean isEmptyObjects(ValidationTargets targets) {
        
        // With no targets the loop never runs and the method returns true. An element whose
        // getValue() is null counts as non-empty, because "".equals(null) is false.
        Iterator cursor = targets.getObjects().values().iterator();
        while(cursor.hasNext()) {
            ValidationTarget target = (ValidationTarget) cursor.next();
            UiInputElement uiInputElement = (UiInputElement) target.getValue();
            if (uiInputElement != null && !"".equals(uiInputElement.getValue())) {
                return false;
            }
        }

        return true;
    }
    
    /**
     * 指定文字列に対して指定ルールによるバリデーションを実行します。<br>
     * @param value 対象文字列
     * @param ruleName ルール名
     * @return 入力OKの場合 true
     */
    public boolean executeValidation(String value,String ruleName) throws ValidationCheckerImplException, ValidationFrameException{
        // Wraps the string in a Text element so it takes the same path as a screen element. The
        // manager's message and invalid lists are not touched.
        Text container = new Text();
        container.setValue(value);
        
        return executeValidation(container, ruleName);
    }
    
    /**
     * 指定画面要素に対して指定ルールによるバリデーションを実行します。<br>
     * @param uiInputElement 画面要素
     * @param ruleName ルール名
     * @return 入力OKの場合 true
     */
    public boolean executeValidation(UiInputElement uiInputElement,String ruleName) throws ValidationCheckerImplException, ValidationFrameException{
        // Builds a single target with no key through the key-less setValue overload.
        ValidationTargets targets = new ValidationTargets();
        targets.setValue(uiInputElement);
        
        return executeValidation(targets, ruleName);
    }

    /**
     * 指定画面要素群に対して指定ルールによるバリデーションを実行します。<br>
     * @param targets 画面要素群
     * @param ruleName ルール名
     * @return 入力OKの場合 true
     */
    public boolean executeValidation(ValidationTargets targets,String ruleName) throws ValidationCheckerImplException, ValidationFrameException{
        // Only the success flag is returned; the result's messages and invalid objects are
        // dropped. A checker exception is rethrown unchanged, and instantiation or access failures
        // are wrapped.
        try {
            ValidationResult result = validator.executeValid(targets, ruleName);
            return result.isSuccess();
        } catch (InstantiationException e) {
            throw new ValidationFrameException("何らかの理由でチェッカー実装のインスタンス化に失敗しました。",e);
        } catch (IllegalAccessException e) {
            throw new ValidationFrameException("何らかの理由でチェッカー実装のインスタンス化に失敗しました。",e);
        } catch (ValidationCheckerImplException e) {
            throw e;
        }
    }
    
    /**
     * チェック連鎖を実行します。<br>
     * @param actionForm チェック対象のアクションフォーム
     * @param targetID 画面定義ファイル内のフォームID
     * @return チェッククリアしたか true:クリア false:エラー有り
     * @throws ValidationCheckerImplException チェッカー実装クラスで何らかのエラーが発生した。
     * @throws ValidationFrameException 画面定義の読み込みまたはフィールドへのアクセスに失敗した。
     */
    public boolean executeValidations(ActionForm actionForm,String targetID)throws ValidationCheckerImplException, ValidationFrameException{
        
        
        // The path is propertiesDir + "/validation/" + the form's fully qualified class name +
        // ".xml"; for a form class a.b.CForm, that is <propertiesDir>/validation/a.b.CForm.xml.
        StringBuffer filePathBuffer = new StringBuffer();
        filePathBuffer.append(StcLibProperty.propertiesDir).append("/validation/").append(actionForm.getClass().getName()).append(".xml");
        
        
        Document doc = null;
        
        // 以下利用クラス
        DocumentBuilderFactory documentBuilderFactory = null;
        DocumentBuilder documentBuilder = null;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;

        try {
            
            // Both lists are cleared before the file is opened, so a call that fails leaves no
            // results from an earlier call.
            errorMessageList.clear();
            invalidedObjects.clear();
            
            documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // 外部エンティティは解決しない
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            fileInputStream = new FileInputStream(filePathBuffer.toString());
            // Because the parser is given a character stream, the file is decoded as MS932
            // whatever encoding its XML declaration names.
            inputStreamReader = new InputStreamReader(fileInputStream,"MS932");
            
            doc = documentBuilder.parse(new InputSource(inputStreamReader));
            
            // Every Form child of ValidationFormConfig whose id matches is walked, so duplicate
            // ids append their results to the same lists.
            NodeList rootChildNodeList = doc.getChildNodes();
            for(int i = 0; i < rootChildNodeList.getLength(); i++) {
                Node rootChildNode = rootChildNodeList.item(i);
                if ("ValidationFormConfig".equals(rootChildNode.getNodeName())) {
                    NodeList validationFormConfigNodeList = rootChildNode.getChildNodes();
                    for(int j = 0; j < validationFormConfigNodeList.getLength(); j++) {
                        Node validationFormConfigChildNode = validationFormConfigNodeList.item(j);
                        if ("Form".equals(validationFormConfigChildNode.getNodeName()) && targetID.equals(validationFormConfigChildNode.getAttributes().getNamedItem("id").getNodeValue())) {
                            // ドキュメントルートからたどっていく
                            // ただし、定義の階層は一応フリーなので兄弟ノードも処理
                            List tableHierarchy = new Stack();
                            // The walk starts at the Form's first child with an empty label stack
                            // and row number 0; the form itself is the bean on which top-level
                            // names are resolved.
                            ComebackProcessing(actionForm, validationFormConfigChildNode.getFirstChild(),(Stack)tableHierarchy, 0);
                        }
                    }
                }
            }
            
        } catch (NoSuchFieldException e) {
            throw new ValidationFrameException("判定対象フィールドへのアクセスに失敗しました。" ,e);
        } catch (ParserConfigurationException e) {
            throw new ValidationFrameException("バリデーション定義(画面定義ファイル)の分析に失敗しました。" ,e);
        } catch (SAXException e) {
            throw new ValidationFrameException("バリデーション定義(画面定義ファイル)の分析に失敗しました。" ,e);
        } catch (FileNotFoundException e) {
            throw new ValidationFrameException("バリデーション定義(画面定義ファイル)が存在しません。" ,e);
        } catch (IOException e) {
            throw new ValidationFrameException("バリデーション定義(画面定義ファイル)の読み取りに失敗しました。" ,e);
        } catch (IllegalAccessException e) {
            throw new ValidationFrameException("何らかの理由でチェッカー実装のインスタンス化に失敗しました。",e);
        } catch (InstantiationException e) {
            throw new ValidationFrameException("何らかの理由でチェッカー実装のインスタンス化に失敗しました。",e);
        } finally {
            // Only the file stream is closed; the reader wraps it and holds no other resource.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // クローズ失敗は無視する
                }
            }
        }
        
        // Message, フォーカスの設定処理////////////////////////////////////////////////////////////////////////////////////////////////
        AbstractActionForm abstractActionForm = (AbstractActionForm) actionForm;

        // 重複を除いたリスト生成
        LinkedHashMap map = new LinkedHashMap();
        // A LinkedHashMap keeps the first occurrence of each message in order; ["A","B","A"]
        // becomes ["A","B"].
        Iterator it = errorMessageList.iterator();
        while (it.hasNext()) {
            String mes = (String) it.next();
            if (!map.containsKey(mes)) {
                map.put(mes, "");
            }
        }
        // The same list object is refilled, so getErrorMessageList returns the deduplicated
        // messages after this call.
        errorMessageList.clear();


        
        it = map.keySet().iterator();
        while (it.hasNext()) {
            errorMessageList.add(it.next());
        }
        
        Iterator cursor = errorMessageList.iterator();
        while(cursor.hasNext()) {
            // The cast above requires the form to extend AbstractActionForm. The error style is
            // reapplied to the form's message after each message is added.
            abstractActionForm.addMessage((String)cursor.next());
            // ここで直接style値を設定する
            abstractActionForm.getMessage().setStyle(abstractActionForm.getErrMessageStyle());
        }

        // 第１入力エラーフォーカス設定
        if(!invalidedObjects.isEmpty()) {
            // Focus goes to the first element flagged in traversal order. The return value depends
            // only on whether any element was flagged, not on the message list.
            abstractActionForm.setFocus((UiElement)invalidedObjects.get(0));
            return false;
        }
        return true;
    }
    
    /**
     * 　ビーンのgetterから値を取得します。<br>
     * @param bean ビーン
     * @param name フィールド名
     * @return bean.getName()の戻り値
     * @throws NoSuchFieldException
     */
    private Object getInstanceFromBean(Object bean,String name) throws NoSuchFieldException{
        
        
        // The getter name is "get" followed by the name with its first letter upper-cased, so
        // "amount" becomes "getAmount".
        StringBuffer getterName = new StringBuffer("get");
        getterName.append(name.substring(0,1).toUpperCase());
        getterName.append(name.substring(1));
        
        Method mt;
        try {
            Class[] parameterTypes = null;
            // Only a public no-argument getter is found. Any failure, including an exception
            // thrown by the getter, becomes a NoSuchFieldException naming the field, without the
            // original cause attached.
            mt = bean.getClass().getMethod(getterName.toString(),parameterTypes );

            Object[] args = null;
            return  mt.invoke(bean,args);
            
        } catch (Exception e) {
            throw new NoSuchFieldException(new StringBuffer("フィールド").append(name).append("へのアクセスが失敗しました").toString());
        }
    }

}
