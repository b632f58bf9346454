/*
 * Sends one payment to an account at another bank as a TXAC32 XML request and turns the bank's
 * reply into a payment state. It follows the same pack, send, parse sequence as the same-bank
 * class, and its match rules are the mirror of that class on the bank test. pack adds an urgency
 * flag, the payer name, and the receiving bank's name and CNAPS number. parse applies identical
 * status rules, and follow-up queries reuse the same-bank CompanyPayQueryImpl.
 */
package kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cbhb.dc.services.Packer;
import kd.ebg.aqap.banks.cbhb.dc.services.Parser;
import kd.ebg.aqap.banks.cbhb.dc.services.Utils;
import kd.ebg.aqap.banks.cbhb.dc.services.payment.company.inner.CompanyPayQueryImpl;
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

public class CompanyPayImpl extends AbstractPayImpl implements IPay{
	
	/**
	 * One payment per request, because pack reads only the first array element.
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

	@Override
	public String getBizCode() {
		// Must equal the code pack puts in the head.
		return "TXAC32";
	}

	@Override
	public String getBizDesc() {
		return ResManager.loadKDString("对公支付", "CompanyPayImpl_0",
				"ebg-aqap-banks-cbhb-dc", new Object[0]);
	}

	/**
	 * Uses the same three subtype rules as the same-bank class but requires !is2SameBank, so a
	 * payment matches at most one of the two. For example, salary to an individual at another bank
	 * matches here. && binds tighter than ||, so each line group forms one case.
	 */
	@Override
	public boolean match(PaymentInfo paymentInfo) {
		return "pay_for_capital_allocation".equalsIgnoreCase(paymentInfo.getSubBizType()) 
				&& !paymentInfo.is2Individual()
				&& !paymentInfo.is2SameBank()
				||
				
				"pay_for_salary".equalsIgnoreCase(paymentInfo.getSubBizType()) 
				&& paymentInfo.is2Individual()
				&& !paymentInfo.is2SameBank()
				||
				
				"pay".equalsIgnoreCase(paymentInfo.getSubBizType())
				&& !paymentInfo.is2SameBank();
	}

	@Override
	public String pack(BankPayRequest bankPayRequest) {
		PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
		Element root = JDomUtils.createRoot("CBHB");
		Element head = Packer.createCommonHead("TXAC32",paymentInfos[0].getBankBatchSeqId());
		JDomUtils.addChild(root, head);
		
		Element body = JDomUtils.addChild(root, "body");
		// Sends "1" when is2Urgent is true and "0" otherwise.
		JDomUtils.addChild(body, "TransUrgency", paymentInfos[0].is2Urgent() ? "1" : "0");
		JDomUtils.addChild(body, "PayAccName", paymentInfos[0].getAccName());
		JDomUtils.addChild(body, "PayAccNo", paymentInfos[0].getAccNo());
		JDomUtils.addChild(body, "Ccy", paymentInfos[0].getCurrency());
		JDomUtils.addChild(body, "Amt", paymentInfos[0].getAmount().toString());
		JDomUtils.addChild(body, "TransMemo", Utils.getExplanationForSalary(paymentInfos[0]));
		JDomUtils.addChild(body, "RecvAccName", paymentInfos[0].getIncomeAccName());
		JDomUtils.addChild(body, "RecvAccNo", paymentInfos[0].getIncomeAccNo());
		JDomUtils.addChild(body, "RecvBankName", paymentInfos[0].getIncomeBankName());
		// The receiving bank number is the payment's CNAPS code.
		JDomUtils.addChild(body, "RecvBankNo", paymentInfos[0].getIncomeCnaps());
		return JDomUtils.root2String(root, RequestContextUtils.getCharset());
	}

	@Override
	public EBBankPayResponse parse(BankPayRequest bankPayRequest, String rspStr) {
		PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
		Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
		
		BankResponse bankResponse=Parser.parseHeader(root);
		// Any header code other than "000000" gives UNKNOWN with the bank's code and message,
		// never FAIL.
		if (!"000000".equalsIgnoreCase(bankResponse.getResponseCode())) {
			EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(),
					bankResponse.getResponseMessage());
		} else { //成功响应码
			Element body = root.getChild("body");
			// The status is trimmed before comparing. A missing element yields null and falls
			// through to UNKNOWN.
			String rspSts=body.getChildTextTrim("TransStatus");
			
			//付款受理中~非受理结果
			if("0".equalsIgnoreCase(rspSts)
					||"9".equalsIgnoreCase(rspSts)
					||"H".equalsIgnoreCase(rspSts)) // 已提交
			{
				EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, "", 
						rspSts, ResManager.loadKDString("提交银行成功", "CompanyPayImpl_2",
								"ebg-aqap-banks-cbhb-dc", new Object[0]));
			}else if("2".equalsIgnoreCase(rspSts)) // 交易失败
			{
				EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, "", 
						rspSts, "");
			}else{ //状态未知
				// Unrecognised statuses stay UNKNOWN so the query class can settle them later.
				EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", 
						rspSts, "");
			}
		}
		return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
	}
}
