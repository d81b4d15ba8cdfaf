/*
 * Data holder that pairs a validation class with its parameter map; both fields stay null until
 * their setters run, and the getters return the stored references as given.
 */
package jp.co.solnelin.swc.commons.validator;

import java.util.Map;

/**
 * 制限実現クラス（{@link jp.co.solnelin.swc.commons.validator.behavior.Validatable}の実装クラス）
 * への参照と引数オブジェクトの組であることを表現するデータクラスです。
 */
public class ClassAndParameterPair {

    private Class m_Class;
    private Map   m_Parameters;
    
    public ClassAndParameterPair(){
        
    }

    public Class getValidationClass() {
        return m_Class;
    }

    public void setValidationClass(Class validationClass) {
        this.m_Class = validationClass;
    }

    public Map getParameters() {
        return m_Parameters;
    }

    public void setParameters(Map parameters) {
        m_Parameters = parameters;
    }
}
