/*
 * Small helpers shared by this bank's pay classes.
 */
package kd.ebg.aqap.banks.cbhb.dc.services;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class Utils {

    /**
     * The same PaymentInfo objects as the list, so states set on the array show in the list.
     */
    public static PaymentInfo[] listToArray(List<PaymentInfo> paymentInfos) {
        return paymentInfos.toArray(new PaymentInfo[0]);
    }

    /**
     * The payment's explanation, sent as TransUse or TransMemo.
     */
    public static String getExplanationForSalary(PaymentInfo paymentInfo) {
        return paymentInfo.getExplanation();
    }
}
