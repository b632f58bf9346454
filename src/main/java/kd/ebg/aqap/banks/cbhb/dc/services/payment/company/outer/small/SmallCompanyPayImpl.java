/*
 * Builds TXAC31 requests for one payment to another bank and parses replies with the same status
 * rules as the TXAC32 class. The body has the same payer, amount, memo and receiver fields, but no
 * urgency flag. match returns false for every payment, so the matching rule never selects this
 * class. Status queries use the same-bank CompanyPayQueryImpl.
 */
package kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer.small;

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

public class SmallCompanyPayImpl extends AbstractPayImpl implements IPay{
	
	/**
	 * One payment per request; pack reads only element zero.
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
		return "TXAC31";
	}

	/**
	 * The description is the bare code string, with no localized text.
	 */
	@Override
	public String getBizDesc() {
		return "TXAC31";
	}

	/**
	 * Returns false for any input, so no payment is routed here by matching.
	 */
	@Override
	public boolean match(PaymentInfo paymentInfo) {
		return false;
	}

	@Override
	public String pack(BankPayRequest bankPayRequest) {
		PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
		Element root = JDomUtils.createRoot("CBHB");
		// The head code must equal getBizCode's value.
		Element head = Packer.createCommonHead("TXAC31",paymentInfos[0].getBankBatchSeqId());
		JDomUtils.addChild(root, head);
		
		Element body = JDomUtils.addChild(root, "body");
		// Unlike TXAC32, the body has no TransUrgency element, so is2Urgent has no effect here.
		JDomUtils.addChild(body, "PayAccName", paymentInfos[0].getAccName());
		JDomUtils.addChild(body, "PayAccNo", paymentInfos[0].getAccNo());
		JDomUtils.addChild(body, "Ccy", paymentInfos[0].getCurrency());
		JDomUtils.addChild(body, "Amt", paymentInfos[0].getAmount().toString());
		JDomUtils.addChild(body, "TransMemo", Utils.getExplanationForSalary(paymentInfos[0]));
		JDomUtils.addChild(body, "RecvAccName", paymentInfos[0].getIncomeAccName());
		JDomUtils.addChild(body, "RecvAccNo", paymentInfos[0].getIncomeAccNo());
		JDomUtils.addChild(body, "RecvBankName", paymentInfos[0].getIncomeBankName());
		// The receiving bank number comes from the payment's CNAPS code.
		JDomUtils.addChild(body, "RecvBankNo", paymentInfos[0].getIncomeCnaps());
		return JDomUtils.root2String(root, RequestContextUtils.getCharset());
	}

	@Override
	public EBBankPayResponse parse(BankPayRequest bankPayRequest, String rspStr) {
		PaymentInfo[] paymentInfos = Utils.listToArray(bankPayRequest.getPaymentInfos());
		Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
		
		BankResponse bankResponse=Parser.parseHeader(root);
		// A header code other than "000000" marks the payment UNKNOWN, keeping the bank's code and
		// message.
		if (!"000000".equalsIgnoreCase(bankResponse.getResponseCode())) {
			EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(),
					bankResponse.getResponseMessage());
		} else { //成功响应码
			Element body = root.getChild("body");
			// The status is trimmed, and a missing element gives null, which reaches the UNKNOWN
			// branch.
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
				// Only "2" is a definite failure.
				EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, "", 
						rspSts, "");
			}else{ //状态未知
				// All remaining statuses stay UNKNOWN for later querying.
				EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", 
						rspSts, "");
			}
		}
		return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
	}
}
