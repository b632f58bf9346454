/*
 * Sends one same-bank payment to this bank as a TXAC21 XML request and turns the bank's reply into
 * a payment state. The framework selects the class through match, calls pack to build the request
 * string, and after sending it passes the reply to parse; both methods read the same
 * BankPayRequest. pack only reads the first PaymentInfo, which the batch size of one keeps
 * consistent. Later status checks go through CompanyPayQueryImpl.
 */
package kd.ebg.aqap.banks.cbhb.dc.services.payment.company.inner;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cbhb.dc.services.Packer;
import kd.ebg.aqap.banks.cbhb.dc.services.Parser;
import kd.ebg.aqap.banks.cbhb.dc.services.Utils;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class CompanyPayImpl extends AbstractPayImpl implements IPay {

    /**
     * Each request carries exactly one payment, because pack reads only element zero of the
     * payment array.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return CompanyPayQueryImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    /**
     * This is the same code pack writes into the request head, so change both together.
     */
    @Override
    public String getBizCode() {
        return "TXAC21";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("对公支付", "CompanyPayImpl_0",
                "ebg-aqap-banks-cbhb-dc", new Object[0]);
    }

    /**
     * Accepts three cases, all requiring a same-bank receiver: capital allocation to a
     * non-individual, salary to an individual, or plain pay to anyone. The subtype compare ignores
     * case, so "PAY" with is2SameBank true matches here, while the same payment to another bank
     * fails here and goes to the outer class.
     */
    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return ("pay_for_capital_allocation".equalsIgnoreCase(paymentInfo.getSubBizType())
                && !paymentInfo.is2Individual()
                && paymentInfo.is2SameBank())
                ||
                ("pay_for_salary".equalsIgnoreCase(paymentInfo.getSubBizType())
                        && paymentInfo.is2Individual()
                        && paymentInfo.is2SameBank()
                )
                ||
                "pay".equalsIgnoreCase(paymentInfo.getSubBizType())
                        && paymentInfo.is2SameBank()
                ;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
        Element root = JDomUtils.createRoot("CBHB");

        // The head carries the transaction code and the first payment's bank batch sequence id.
        Element head = Packer.createCommonHead("TXAC21", paymentInfos[0].getBankBatchSeqId());
        JDomUtils.addChild(root, head);

        Element body = JDomUtils.addChild(root, "body");
        JDomUtils.addChild(body, "PayAccNo", paymentInfos[0].getAccNo());
        JDomUtils.addChild(body, "Ccy", paymentInfos[0].getCurrency());
        JDomUtils.addChild(body, "Amt", paymentInfos[0].getAmount().toString());
        // TransUse is filled from Utils.getExplanationForSalary(payment), not from a raw memo
        // field.
        JDomUtils.addChild(body, "TransUse", Utils.getExplanationForSalary(paymentInfos[0]));
        JDomUtils.addChild(body, "RecvAccName", paymentInfos[0].getIncomeAccName());
        JDomUtils.addChild(body, "RecvAccNo", paymentInfos[0].getIncomeAccNo());
        // The request is serialised with the request-context charset, and parse decodes the reply
        // with that same charset.
        return JDomUtils.root2String(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String rspStr) {
        PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());

        BankResponse bankResponse = Parser.parseHeader(root);
        // Any header code other than "000000" sets the payment to UNKNOWN, not FAIL. The bank's
        // own code and message are kept, so a rejected header leaves the outcome open for the
        // query class.
        if (!"000000".equalsIgnoreCase(bankResponse.getResponseCode())) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(),
                    bankResponse.getResponseMessage());
        } else { //成功响应码
            Element body = root.getChild("body");
            // The status is trimmed, so a padded value such as " 0 " still matches below. A
            // missing TransStatus gives null, which matches no branch and ends in UNKNOWN.
            String rspSts = body.getChildTextTrim("TransStatus");

            //付款受理中~非受理结果
            if ("0".equalsIgnoreCase(rspSts)
                    || "9".equalsIgnoreCase(rspSts)
                    || "H".equalsIgnoreCase(rspSts)) // 已提交
            {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, "",
                    rspSts, ResManager.loadKDString("提交银行成功", "CompanyPayImpl_2",
                            "ebg-aqap-banks-cbhb-dc", new Object[0]));
            } else if ("2".equalsIgnoreCase(rspSts)) // 交易失败
            {
                // Only "2" is a definite failure; the status code is stored with an empty message.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, "",
                        rspSts, "");
            } else { //状态未知
                // Every other status, including an empty or missing one, leaves the payment
                // UNKNOWN with the raw status kept.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "",
                        rspSts, "");
            }
        }
        // Wraps the request's original payment list rather than the array built above.
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }
}
