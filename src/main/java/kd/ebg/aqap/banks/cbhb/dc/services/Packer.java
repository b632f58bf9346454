/*
 * Builds the parts that every request to this bank shares.
 */
package kd.ebg.aqap.banks.cbhb.dc.services;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    /**
     * The request head: the transaction code and the payment's bank batch sequence id.
     */
    public static Element createCommonHead(String transCode, String bankBatchSeqId) {
        Element head = new Element("head");
        JDomUtils.addChild(head, "TransCode", transCode);
        JDomUtils.addChild(head, "TransSeqNo", bankBatchSeqId);
        return head;
    }
}
