/*
 * Reads the parts that every reply from this bank shares.
 */
package kd.ebg.aqap.banks.cbhb.dc.services;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

public class Parser {

    /**
     * Reads the reply head: RspCode, where "000000" is success, and RspMsg.
     */
    public static BankResponse parseHeader(Element root) {
        Element head = root.getChild("head");
        BankResponse bankResponse = new BankResponse();
        bankResponse.setResponseCode(head.getChildTextTrim("RspCode"));
        bankResponse.setResponseMessage(head.getChildTextTrim("RspMsg"));
        return bankResponse;
    }
}
