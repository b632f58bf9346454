/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class PaymentInfo {

    private String subBizType;
    private boolean is2Individual;
    private boolean is2SameBank;
    private boolean is2Urgent;
    private String bankBatchSeqId;
    private String accNo;
    private String accName;
    private String currency;
    private BigDecimal amount;
    private String explanation;
    private String incomeAccName;
    private String incomeAccNo;
    private String incomeBankName;
    private String incomeCnaps;
    private PaymentState paymentState;
    private String paymentStateMsg;
    private String bankCode;
    private String bankMsg;

    public String getSubBizType() {
        return subBizType;
    }

    public void setSubBizType(String subBizType) {
        this.subBizType = subBizType;
    }

    public boolean is2Individual() {
        return is2Individual;
    }

    public void setIs2Individual(boolean is2Individual) {
        this.is2Individual = is2Individual;
    }

    public boolean is2SameBank() {
        return is2SameBank;
    }

    public void setIs2SameBank(boolean is2SameBank) {
        this.is2SameBank = is2SameBank;
    }

    public boolean is2Urgent() {
        return is2Urgent;
    }

    public void setIs2Urgent(boolean is2Urgent) {
        this.is2Urgent = is2Urgent;
    }

    public String getBankBatchSeqId() {
        return bankBatchSeqId;
    }

    public void setBankBatchSeqId(String bankBatchSeqId) {
        this.bankBatchSeqId = bankBatchSeqId;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getIncomeAccName() {
        return incomeAccName;
    }

    public void setIncomeAccName(String incomeAccName) {
        this.incomeAccName = incomeAccName;
    }

    public String getIncomeAccNo() {
        return incomeAccNo;
    }

    public void setIncomeAccNo(String incomeAccNo) {
        this.incomeAccNo = incomeAccNo;
    }

    public String getIncomeBankName() {
        return incomeBankName;
    }

    public void setIncomeBankName(String incomeBankName) {
        this.incomeBankName = incomeBankName;
    }

    public String getIncomeCnaps() {
        return incomeCnaps;
    }

    public void setIncomeCnaps(String incomeCnaps) {
        this.incomeCnaps = incomeCnaps;
    }

    public PaymentState getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(PaymentState paymentState) {
        this.paymentState = paymentState;
    }

    public String getPaymentStateMsg() {
        return paymentStateMsg;
    }

    public void setPaymentStateMsg(String paymentStateMsg) {
        this.paymentStateMsg = paymentStateMsg;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankMsg() {
        return bankMsg;
    }

    public void setBankMsg(String bankMsg) {
        this.bankMsg = bankMsg;
    }
}
