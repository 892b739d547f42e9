/*
 * Plain holder for one recycling rule's name, money, weight and stock, each kept as a String, plus
 * a selection flag.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

public class AddRuleM {
    private String RuleName;            //回收方式名称
    private String RuleMoney;           //回收金额
    private String RuleWeight;          //回收重量
    private String RuleKuCun;           //回收库存
    /**
     * Starts false for each new instance and is changed only through setSelect.
     */
    private boolean isSelect = false;

    public String getRuleName() {
        return RuleName;
    }

    public void setRuleName(String ruleName) {
        RuleName = ruleName;
    }

    public String getRuleMoney() {
        return RuleMoney;
    }

    public void setRuleMoney(String ruleMoney) {
        RuleMoney = ruleMoney;
    }

    public String getRuleWeight() {
        return RuleWeight;
    }

    public void setRuleWeight(String ruleWeight) {
        RuleWeight = ruleWeight;
    }

    public String getRuleKuCun() {
        return RuleKuCun;
    }

    public void setRuleKuCun(String ruleKuCun) {
        RuleKuCun = ruleKuCun;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
