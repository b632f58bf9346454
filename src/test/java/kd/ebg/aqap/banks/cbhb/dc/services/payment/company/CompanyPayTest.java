/*
 * Checks the three pay classes through the IPay interface only: which of them accepts a payment,
 * what XML each packs, and which state each parse writes. payment builds one fixed payment that
 * varies only in subtype and in the individual and same-bank flags. reply builds a bank reply from
 * a RspCode and an optional TransStatus. pack and parse wrap the calls, so each test asserts on
 * plain elements and on the PaymentInfo that was passed in.
 */
package kd.ebg.aqap.banks.cbhb.dc.services.payment.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;
import java.util.Collections;

import kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer.small.SmallCompanyPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class CompanyPayTest {

    /**
     * JUnit makes a fresh test object for each test method, so each test gets its own three
     * instances.
     */
    private final IPay inner = new kd.ebg.aqap.banks.cbhb.dc.services.payment.company.inner.CompanyPayImpl();
    private final IPay outer = new kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer.CompanyPayImpl();
    private final IPay small = new SmallCompanyPayImpl();

    @Test
    void matchRoutesByBankAndSubtype() {
        // takers joins the codes of every class that accepts, so a single code means exactly one
        // taker and "" means none. In these cases the same-bank flag decides between TXAC21 and
        // TXAC32, and a salary payment to a company at another bank finds no taker.
        assertEquals("TXAC21", takers(payment("pay_for_capital_allocation", false, true)));
        assertEquals("TXAC32", takers(payment("pay_for_capital_allocation", false, false)));
        assertEquals("TXAC21", takers(payment("pay_for_salary", true, true)));
        assertEquals("TXAC32", takers(payment("pay_for_salary", true, false)));
        assertEquals("TXAC21", takers(payment("PAY", true, true)));
        assertEquals("TXAC32", takers(payment("PAY", false, false)));
        assertEquals("", takers(payment("pay_for_salary", false, false)));
    }

    @Test
    void txac21PacksAndParses() {
        Element root = pack(inner, payment("pay", false, true));
        assertEquals("TXAC21", root.getChild("head").getChildText("TransCode"));
        // TransSeqNo carries the payment's bankBatchSeqId, SEQ1, and Amt keeps the BigDecimal's
        // two-decimal scale as 100.50.
        assertEquals("SEQ1", root.getChild("head").getChildText("TransSeqNo"));
        Element body = root.getChild("body");
        assertEquals("100.50", body.getChildText("Amt"));
        // This class puts the explanation in TransUse, where TXAC32 uses TransMemo.
        assertEquals("工资", body.getChildText("TransUse"));
        assertEquals("李四", body.getChildText("RecvAccName"));
        assertEquals("6222", body.getChildText("RecvAccNo"));
        // RspCode 000000 with TransStatus 0 yields SUBMITED, the status itself as bank code, and a
        // fixed bank message instead of the reply's RspMsg.
        assertState(parse(inner, reply("000000", "0")), PaymentState.SUBMITED, "0", "提交银行成功");
    }

    @Test
    void txac32PacksUrgencyAndCnapsAndParses() {
        PaymentInfo payment = payment("pay", false, false);
        payment.setIs2Urgent(true);
        Element root = pack(outer, payment);
        assertEquals("TXAC32", root.getChild("head").getChildText("TransCode"));
        Element body = root.getChild("body");
        // Urgency is written as "1" or "0" from is2Urgent, and RecvBankNo comes from incomeCnaps.
        assertEquals("1", body.getChildText("TransUrgency"));
        assertEquals("102110000015", body.getChildText("RecvBankNo"));
        assertEquals("工资", body.getChildText("TransMemo"));
        payment.setIs2Urgent(false);
        assertEquals("0", pack(outer, payment).getChild("body").getChildText("TransUrgency"));
        assertState(parse(outer, reply("000000", "9")), PaymentState.SUBMITED, "9", "提交银行成功");
    }

    @Test
    void txac31PacksWithoutUrgencyAndParses() {
        Element root = pack(small, payment("pay", false, false));
        assertEquals("TXAC31", root.getChild("head").getChildText("TransCode"));
        // TXAC31 leaves the TransUrgency element out altogether rather than sending "0".
        assertNull(root.getChild("body").getChild("TransUrgency"));
        assertEquals("102110000015", root.getChild("body").getChildText("RecvBankNo"));
        assertState(parse(small, reply("000000", "H")), PaymentState.SUBMITED, "H", "提交银行成功");
    }

    @Test
    void parseRules() {
        // A non-success RspCode gives UNKNOWN, with the RspCode and RspMsg as bank code and
        // message, even though TransStatus is 0.
        assertState(parse(inner, reply("E1001", "0")), PaymentState.UNKNOWN, "E1001", "余额不足");
        // Spaces around the status are trimmed before it is compared and stored.
        assertState(parse(inner, reply("000000", " 0 ")), PaymentState.SUBMITED, "0", "提交银行成功");
        // Status 2 is a failure with an empty message, while 0, 9 and H all count as submitted.
        assertState(parse(inner, reply("000000", "2")), PaymentState.FAIL, "2", "");
        // Without a TransStatus element the state is UNKNOWN and the bank code stays null.
        assertState(parse(inner, reply("000000", null)), PaymentState.UNKNOWN, null, "");
    }

    private String takers(PaymentInfo payment) {
        String codes = "";
        for (IPay pay : new IPay[] {inner, outer, small}) {
            codes += pay.match(payment) ? pay.getBizCode() : "";
        }
        return codes;
    }

    private static PaymentInfo payment(String subBizType, boolean individual, boolean sameBank) {
        PaymentInfo payment = new PaymentInfo();
        payment.setSubBizType(subBizType);
        payment.setIs2Individual(individual);
        payment.setIs2SameBank(sameBank);
        payment.setBankBatchSeqId("SEQ1");
        payment.setAmount(new BigDecimal("100.50"));
        payment.setExplanation("工资");
        payment.setIncomeAccName("李四");
        payment.setIncomeAccNo("6222");
        payment.setIncomeCnaps("102110000015");
        return payment;
    }

    private static BankPayRequest request(PaymentInfo payment) {
        BankPayRequest request = new BankPayRequest();
        request.setPaymentInfos(Collections.singletonList(payment));
        return request;
    }

    private static Element pack(IPay pay, PaymentInfo payment) {
        // string2Root turns the packed string back into elements, throwing
        // IllegalArgumentException if pack did not yield readable XML.
        return JDomUtils.string2Root(pay.pack(request(payment)), "UTF-8");
    }

    /**
     * RspMsg is the same for every code, so only the error case shows it. A null status drops the
     * TransStatus element entirely instead of leaving it empty.
     */
    private static String reply(String code, String status) {
        return "<CBHB><head><RspCode>" + code + "</RspCode><RspMsg>余额不足</RspMsg></head><body>"
                + (status == null ? "" : "<TransStatus>" + status + "</TransStatus>") + "</body></CBHB>";
    }

    /**
     * assertSame proves parse returns the request's own PaymentInfo, so states are read straight
     * from the object that was passed in. The payment is always the same-bank one, whichever class
     * parses.
     */
    private static PaymentInfo parse(IPay pay, String reply) {
        PaymentInfo payment = payment("pay", false, true);
        assertSame(payment, pay.parse(request(payment), reply).getPaymentInfos().get(0));
        return payment;
    }

    private static void assertState(PaymentInfo payment, PaymentState state, String bankCode, String bankMsg) {
        assertEquals(state, payment.getPaymentState());
        assertEquals(bankCode, payment.getBankCode());
        assertEquals(bankMsg, payment.getBankMsg());
    }
}
